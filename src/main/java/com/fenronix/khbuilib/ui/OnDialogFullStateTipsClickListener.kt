package com.fenronix.khbuilib.ui

/** Told of a click on a full-screen state tip. */
interface OnDialogFullStateTipsClickListener {
    fun onClick()
}
