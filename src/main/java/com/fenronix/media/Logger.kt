package com.fenronix.media

import android.util.Log

/**
 * Tagged log of the meeting library. LOG_ENABLE switches the debug lines off (the app does so in
 * release use); errors are always written.
 */
class Logger(private val tag: String) {

    /**
     * Nothing is written while LOG_ENABLE is false.
     */
    fun debug(msg: String) {
        if (LOG_ENABLE) Log.d(tag, msg)
    }

    fun error(msg: String) {
        Log.e(tag, msg)
    }

    companion object {
        /**
         * One switch for the whole process, read on every debug call. error() ignores it.
         */
        var LOG_ENABLE = true

        fun getLogger(tag: String): Logger = Logger(tag)
    }
}
