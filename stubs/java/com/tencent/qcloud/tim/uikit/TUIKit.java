package com.tencent.qcloud.tim.uikit;

import android.content.Context;

/**
 * Stand-in for the Tencent IM UI kit's entry class (the kit is not served by a public registry).
 * It keeps the application context that the kit is initialised with; the members are those the
 * app calls.
 */
public class TUIKit {

    private static Context appContext;

    public static void init(Context context, int sdkAppID) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
