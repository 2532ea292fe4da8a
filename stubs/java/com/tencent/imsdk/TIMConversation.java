package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK's conversation: sending hands the message, as the logged-in
 * user's, to the in-process IM ({@link TIMManager#deliver}, or {@link TIMManager#deliverC2C} for
 * a one-to-one conversation), which delivers it to the other users in the conversation.
 */
public class TIMConversation {

    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public void sendMessage(TIMMessage message, TIMValueCallBack<TIMMessage> callBack) {
        TIMManager manager = TIMManager.getInstance();
        String self = manager.getLoginUser();
        if (self == null) {
            TIMManager.post(() -> callBack.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
        } else if (message.getElementCount() == 0) {
            TIMManager.post(() -> callBack.onError(TIMManager.ERR_INVALID_PARAMETERS, "message has no elements"));
        } else if (type == TIMConversationType.C2C) {
            manager.deliverC2C(self, peer, message);
            TIMManager.post(() -> callBack.onSuccess(message));
        } else {
            manager.deliver(self, peer, message);
            TIMManager.post(() -> callBack.onSuccess(message));
        }
    }
}
