/*
 * Shows a notice whose title, texts and button labels all come from setters called before show.
 * The left (negative) button sends a share message of type application with the two stored peer
 * ids. The right (positive) button only closes the dialog.
 */
package com.fenronix.khbuilib.ui

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import com.fenronix.media.handlers.dcenter.MsgSendTransferStation

/**
 * The doc server's notice before a screen share: the left button takes note of it and starts the
 * share, the right one closes it.
 */
class DialogShareTips : BaseDialogFragment() {
    private var btnleft: String? = null
    private var btnright: String? = null
    private var title: String? = null
    private var content1: String? = null
    private var content3: String? = null
    /**
     * peerId starts as an empty string and currentpeerid as null; both go into the share message
     * as they stand.
     */
    private var peerId = ""
    private var currentpeerid: String? = null

    fun setBtnleft(text: String?) { btnleft = text }
    fun setBtnright(text: String?) { btnright = text }
    fun setTitle(text: String?) { title = text }
    fun setContent1(text: String?) { content1 = text }
    fun setContent3(text: String?) { content3 = text }
    fun setPeerId(id: String) { peerId = id }
    fun setCurrentpeerid(id: String) { currentpeerid = id }

    /**
     * The fields are read once, when the dialog is built. A null content1 or content3 is dropped
     * before joining, so a single text gets no stray line break.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(listOfNotNull(content1, content3).joinToString("\n"))
            .setNegativeButton(btnleft) { _, _ ->
                MsgSendTransferStation.instance.shareWhiteboardMsg("application", peerId, currentpeerid)
            }
            .setPositiveButton(btnright, null)
            .create()
}
