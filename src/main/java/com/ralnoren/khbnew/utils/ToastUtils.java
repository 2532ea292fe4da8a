/*
 * Shows short toasts. The error variant stays silent when the message is null or empty, so a
 * request that fails without text shows nothing.
 */
package com.ralnoren.khbnew.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages to the user.
 */
public class ToastUtils {

    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * A request's error message.
     */
    public static void showErrorStatus(Context context, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
