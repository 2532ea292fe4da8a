package com.fenronix.khbuilib.ui.dialog.listener

import android.app.Dialog

/** A click on one of a dialog's buttons. */
fun interface OnBtnClickL {
    /**
     * dia is the dialog itself. NormalDialog does not dismiss for the listener, so call
     * dia.dismiss().
     */
    fun onBtnClick(dia: Dialog)
}
