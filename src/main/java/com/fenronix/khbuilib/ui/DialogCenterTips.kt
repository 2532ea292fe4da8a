/*
 * Shows a plain alert with one message. showContent stores the text before showing, and
 * onCreateDialog reads it when the dialog is built.
 */
package com.fenronix.khbuilib.ui

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * A short notice in the middle of the room screen.
 */
class DialogCenterTips : DialogFragment() {
    private var content = ""

    fun showContent(fragmentManager: FragmentManager, content: String) {
        this.content = content
        show(fragmentManager, "DialogCenterTips")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setMessage(content).create()
}
