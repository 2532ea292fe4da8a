package com.mob;

import android.content.Context;

/**
 * Stand-in for MobSDK (not served by a public registry), the base of the ShareSDK share sheet.
 * It keeps the context it is started with; the privacy consent is not sent anywhere.
 */
public class MobSDK {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void submitPolicyGrantResult(boolean granted, Object callback) {
    }

    public static Context getContext() {
        return context;
    }
}
