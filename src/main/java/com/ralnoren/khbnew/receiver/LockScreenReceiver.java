package com.ralnoren.khbnew.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 锁屏监听: follows the screen turning off and on (registered by MainActivity), so that messages
 * arriving meanwhile are shown as notifications.
 */
public class LockScreenReceiver extends BroadcastReceiver {

    /**
     * The flag is static so it can be read without the receiver instance. It stays false until the
     * first screen-off broadcast.
     */
    private static boolean screenOff;

    public static boolean isScreenOff() {
        return screenOff;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action leaves the flag as it was.
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            screenOff = true;
        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            screenOff = false;
        }
    }
}
