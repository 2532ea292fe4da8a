package com.fenronix.khbuilib.ui

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle

/**
 * Tells the user, in place of the share picker, that someone else is sharing now.
 */
class DialogShareTip(private val dialogShare: DialogShare) : BaseDialogFragment() {

    /**
     * Only informs: its button just closes the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(activity)
            .setMessage("当前已有人在共享，请等待对方结束共享")
            .setPositiveButton("知道了", null)
            .create()
}
