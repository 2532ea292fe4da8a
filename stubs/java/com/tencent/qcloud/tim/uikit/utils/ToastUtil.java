package com.tencent.qcloud.tim.uikit.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.qcloud.tim.uikit.TUIKit;

/**
 * Stand-in for the Tencent IM UI kit's toast helper: a short toast in the kit's application
 * context, shown on the main thread.
 */
public class ToastUtil {

    public static void toastShortMessage(String message) {
        new Handler(Looper.getMainLooper()).post(
                () -> Toast.makeText(TUIKit.getAppContext(), message, Toast.LENGTH_SHORT).show());
    }
}
