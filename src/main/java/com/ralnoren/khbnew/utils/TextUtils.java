package com.ralnoren.khbnew.utils;

/**
 * String helpers of the app.
 */
public class TextUtils {

    /**
     * null and "" are empty
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
