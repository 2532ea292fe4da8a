package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

/**
 * Stand-in for the Tencent IM UI kit's entry class (the kit is not served by a public registry).
 * It keeps the application context that the kit is initialised with, logs in to the IM
 * ({@link TIMManager}) and keeps the app's flag that a call screen is present; the members are
 * those the app calls.
 */
public class TUIKit {

    private static Context appContext;
    private static boolean isPresence;

    public static void init(Context context, int sdkAppID) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void login(String userid, String usersig, IUIKitCallBack callback) {
        TIMManager.getInstance().login(userid, usersig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callback.onError("TUIKit", code, desc);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess(null);
            }
        });
    }

    public static boolean isIsPresence() {
        return isPresence;
    }

    public static void setIsPresence(boolean presence) {
        isPresence = presence;
    }
}
