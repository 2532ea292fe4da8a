/*
 * Shows a text in a plain alert dialog whose one button reports the tap to an optional listener.
 * The text is held only in a field, so showContent sets it before show, and onCreateDialog reads
 * it when the fragment manager builds the dialog.
 */
package com.fenronix.khbuilib.ui

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * A notice of the room's state (muted by the host, moved to the waiting room ...).
 */
class DialogFullStateTips : DialogFragment() {
    private var content = ""
    private var listener: OnDialogFullStateTipsClickListener? = null

    fun setListener(listener: OnDialogFullStateTipsClickListener) {
        this.listener = listener
    }

    fun showContent(fragmentManager: FragmentManager, content: String) {
        this.content = content
        show(fragmentManager, "DialogFullStateTips")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setMessage(content).setPositiveButton("知道了") { _, _ -> listener?.onClick() }.create()
}
