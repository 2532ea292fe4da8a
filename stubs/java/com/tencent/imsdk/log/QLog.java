package com.tencent.imsdk.log;

import android.util.Log;

/**
 * Stand-in for the Tencent IM SDK's logger: writes to the Android log.
 */
public class QLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
