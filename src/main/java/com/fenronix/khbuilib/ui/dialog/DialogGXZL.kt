package com.fenronix.khbuilib.ui.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import com.fenronix.khbuilib.ui.BaseDialogFragment

/**
 * The screen-share limit notice of the doc server. Each button hands its text to the listener;
 * while share time is left (time > 0) the right button starts the share through listener1 instead.
 */
class DialogGXZL : BaseDialogFragment() {
    private var btnleft: String? = null
    private var btnright: String? = null
    private var title: String? = null
    private var content1: String? = null
    /**
     * Seconds of share time left. At 0 or below, the right button calls listener with its text
     * instead of starting the share.
     */
    private var time = 0
    /**
     * Empty until setPeerid is called; listener1 gets it as it stands.
     */
    private var peerid = ""
    private var listener: ((String) -> Unit)? = null
    private var listener1: ((String) -> Unit)? = null

    fun setBtnleft(text: String?) { btnleft = text }
    fun getBtnleft(): String? = btnleft
    fun setBtnright(text: String?) { btnright = text }
    fun getBtnright(): String? = btnright
    fun setTitle(text: String) { title = text }
    fun setContent1(text: String?) { content1 = text }
    fun setTime(seconds: Int) { time = seconds }
    fun setPeerid(id: String) { peerid = id }
    fun setListener(l: (String) -> Unit) { listener = l }
    fun setListener1(l: (String) -> Unit) { listener1 = l }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The left button's listener gets btnleft, or "" when it was never set.
        val builder = AlertDialog.Builder(activity).setTitle(title).setMessage(content1)
            .setNegativeButton(btnleft) { _, _ -> listener?.invoke(btnleft ?: "") }
        // Without btnright the dialog has no right button at all.
        if (btnright != null) builder.setPositiveButton(btnright) { _, _ ->
            if (time > 0) listener1?.invoke(peerid) else listener?.invoke(btnright ?: "")
        }
        return builder.create()
    }
}
