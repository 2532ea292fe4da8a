/*
 * Reads and writes int settings in the private prefs file "khb_lib".
 */
package com.fenronix.khbuilib.utils

import android.content.Context

/**
 * The library's own settings (prefs "khb_lib").
 */
object SPUtils {

    /**
     * An unset key gives defValue.
     */
    fun getInt(context: Context, key: String, defValue: Int): Int =
        context.getSharedPreferences("khb_lib", Context.MODE_PRIVATE).getInt(key, defValue)

    fun putInt(context: Context, key: String, value: Int) {
        // apply() updates memory at once and writes to disk in the background.
        context.getSharedPreferences("khb_lib", Context.MODE_PRIVATE).edit().putInt(key, value).apply()
    }
}
