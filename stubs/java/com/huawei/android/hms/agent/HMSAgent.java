package com.huawei.android.hms.agent;

import android.app.Activity;

/**
 * Stand-in for the Huawei HMS agent (not served by a public registry). There are no Huawei Mobile
 * Services here: connecting and asking for a push token answer {@link #NO_HMS} at once.
 */
public class HMSAgent {

    /** Result code: Huawei Mobile Services are not available. */
    public static final int NO_HMS = -1;

    public interface ConnectHandler {
        void onConnect(int rst);
    }

    public static void connect(Activity activity, ConnectHandler handler) {
        handler.onConnect(NO_HMS);
    }

    public static class Push {

        public interface GetTokenHandler {
            void onResult(int rst);
        }

        public static void getToken(GetTokenHandler handler) {
            handler.onResult(NO_HMS);
        }
    }
}
