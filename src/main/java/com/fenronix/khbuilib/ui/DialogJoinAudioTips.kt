/*
 * Asks whether to join the meeting audio, with a cancel and a join button, and passes the join
 * click to the listener set beforehand.
 */
package com.fenronix.khbuilib.ui

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import android.view.View

/**
 * Offers to join the meeting's audio; the join button goes to the given listener.
 */
class DialogJoinAudioTips : DialogFragment() {
    private var mOnJoinAudioClickListener: View.OnClickListener? = null

    fun setMOnJoinAudioClickListener(listener: View.OnClickListener) {
        mOnJoinAudioClickListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AlertDialog.Builder(requireContext()).setMessage("是否加入会议音频？")
            .setNegativeButton("取消", null).setPositiveButton("加入音频", null).create()
        // The join button's click is set in the show listener because AlertDialog buttons exist
        // only once the dialog is shown. The listener runs first, then the dialog is dismissed.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { v ->
                mOnJoinAudioClickListener?.onClick(v)
                dismiss()
            }
        }
        return dialog
    }
}
