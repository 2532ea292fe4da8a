package com.huawei.android.hms.agent;

import com.tencent.imsdk.TIMManager;

/**
 * Stand-in for the helper that hands a maker's push token to the Tencent IM (neither is served by
 * a public registry). There is no push service here: it keeps the token, and marks it set once it
 * has been handed over while a user is logged in to the IM.
 */
public class ThirdPushTokenMgr {

    private static final ThirdPushTokenMgr instance = new ThirdPushTokenMgr();

    public boolean mIsTokenSet;
    private String thirdPushToken;

    public static ThirdPushTokenMgr getInstance() {
        return instance;
    }

    public void setThirdPushToken(String token) {
        this.thirdPushToken = token;
    }

    public void setPushTokenToTIM() {
        if (thirdPushToken != null && !thirdPushToken.isEmpty() && TIMManager.getInstance().getLoginUser() != null) {
            mIsTokenSet = true;
        }
    }
}
