package com.tencent.imsdk;

import java.util.HashMap;

/**
 * Stand-in for the Tencent IM SDK's profile manager: the logged-in user's profile changes are
 * stored in the in-process IM ({@link TIMManager}) and read back through message senders'
 * profiles.
 */
public class TIMFriendshipManager {

    private static final TIMFriendshipManager instance = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    public void modifySelfProfile(HashMap<String, Object> profile, TIMCallBack callBack) {
        TIMManager manager = TIMManager.getInstance();
        String self = manager.getLoginUser();
        if (self == null) {
            TIMManager.answerError(callBack, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        synchronized (manager) {
            manager.profileOf(self).putAll(profile);
        }
        TIMManager.post(callBack::onSuccess);
    }
}
