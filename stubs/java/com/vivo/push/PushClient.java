package com.vivo.push;

import android.content.Context;

/**
 * Stand-in for the vivo push client (not served by a public registry). There is no vivo push
 * service here: turning push on answers {@link #NO_PUSH_SERVICE} and there is no registration id.
 */
public class PushClient {

    /** State code: the vivo push service is not available. */
    public static final int NO_PUSH_SERVICE = -1;

    public interface StateListener {
        void onStateChanged(int state);
    }

    private static final PushClient instance = new PushClient();

    public static PushClient getInstance(Context context) {
        return instance;
    }

    public void turnOnPush(StateListener listener) {
        listener.onStateChanged(NO_PUSH_SERVICE);
    }

    public String getRegId() {
        return null;
    }
}
