package com.fenronix.khbuilib.ui

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.fenronix.media.handlers.KHBLib

/**
 * A short toast from any thread, on the library's application context.
 */
object ToastUtil {
    fun showToast(msg: String) {
        // If the library has no application context, no toast is shown.
        val context = KHBLib.getInstance().appContext ?: return
        // Posting to the main looper lets callers on any thread show a toast.
        Handler(Looper.getMainLooper()).post { Toast.makeText(context, msg, Toast.LENGTH_SHORT).show() }
    }
}
