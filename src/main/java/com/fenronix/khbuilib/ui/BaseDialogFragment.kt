package com.fenronix.khbuilib.ui

import android.app.DialogFragment
import com.fenronix.media.Logger

/**
 * Base of the room's menu dialogs, which show one another through their own fragmentManager.
 */
open class BaseDialogFragment : DialogFragment() {

    /**
     * A new Logger each call, named after the concrete dialog class.
     */
    fun logger(): Logger = Logger(javaClass.simpleName)
}
