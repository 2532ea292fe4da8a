/*
 * Builds a dialog with a masked text field. On confirm, it sends the typed text as a host request
 * for the local user through MsgSendTransferStation.
 */
package com.fenronix.khbuilib.ui

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import com.fenronix.khbuilib.R
import com.fenronix.media.handlers.dcenter.MsgSendTransferStation

/**
 * Asks an attendee of a room without host for the host password, and applies for host with it.
 */
class DialogInputPassword : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val password = EditText(activity)
        password.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        return AlertDialog.Builder(activity)
            .setTitle(R.string.user_list_bottom_apply_host)
            .setView(password)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ ->
                ConfRoom.instance.localUser?.let {
                    // Nothing is sent while the room has no local user. An unknown current host
                    // goes out as an empty id. The field is read only when the button is pressed.
                    MsgSendTransferStation.instance.applyHost("user", it.id, password.text.toString(), ConfRoom.instance.currentHostPeerId ?: "")
                }
            }
            .create()
    }
}
