package com.fenronix.khbuilib.ui

import androidx.appcompat.app.AppCompatActivity
import com.fenronix.media.Logger

/**
 * Base of the library's screens.
 */
open class BaseActivity : AppCompatActivity() {

    /**
     * A new Logger each call, named after the concrete screen class.
     */
    fun createLogger(): Logger = Logger(javaClass.simpleName)
}
