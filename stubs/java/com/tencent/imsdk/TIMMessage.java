package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Tencent IM SDK's message: its elements, its offline-push text and, once it
 * has been sent, its sender.
 */
public class TIMMessage {

    private final List<TIMElem> elements = new ArrayList<>();
    private TIMMessageOfflinePushSettings offlinePushSettings;
    private String sender;

    /** Returns 0 when the element was added, an error code otherwise. */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return TIMManager.ERR_INVALID_PARAMETERS;
        }
        elements.add(elem);
        return 0;
    }

    public TIMElem getElement(int index) {
        return elements.get(index);
    }

    int getElementCount() {
        return elements.size();
    }

    public void setOfflinePushSettings(TIMMessageOfflinePushSettings settings) {
        this.offlinePushSettings = settings;
    }

    /** The sender's user id; null until the message has been sent. */
    public String getSender() {
        return sender;
    }

    void setSender(String sender) {
        this.sender = sender;
    }

    public void getSenderProfile(TIMValueCallBack<TIMUserProfile> callBack) {
        if (sender == null) {
            TIMManager.post(() -> callBack.onError(TIMManager.ERR_INVALID_PARAMETERS, "message not sent"));
            return;
        }
        TIMUserProfile profile;
        synchronized (TIMManager.getInstance()) {
            profile = TIMManager.getInstance().profileOf(sender);
        }
        TIMManager.post(() -> callBack.onSuccess(profile));
    }
}
