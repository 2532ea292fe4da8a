package com.ralnoren.khbnew.utils;

import android.util.Log;

/**
 * The app's log, under one tag.
 */
public class LogUtils {

    /**
     * One tag, so the app's log can be filtered with it.
     */
    private static final String TAG = "khb";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
