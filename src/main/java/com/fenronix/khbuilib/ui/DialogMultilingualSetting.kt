package com.fenronix.khbuilib.ui

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * Settings of the speech features, opened from the "more" menu: from 1 multilingual interpreting
 * and shorthand, 2 Chinese shorthand, 3 recognition and translation, 4 subtitles. It switches the
 * feature on or off.
 */
class DialogMultilingualSetting : DialogFragment() {
    private var mDialogMultilingualSettingListener: DialogMultilingualSettingListener? = null
    /**
     * 1 to 4 only: any other value makes the title lookup below throw
     * ArrayIndexOutOfBoundsException.
     */
    private var from = 1

    fun setMDialogMultilingualSettingListener(listener: DialogMultilingualSettingListener) {
        mDialogMultilingualSettingListener = listener
    }

    fun setFrom(from: Int) {
        this.from = from
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without a listener the feature counts as off; the button offers the opposite of the
        // current state.
        val on = mDialogMultilingualSettingListener?.isOn(from) == true
        return AlertDialog.Builder(requireContext())
            .setTitle(arrayOf("多语同传及速记", "AI中文会议速记", "AI识别翻译", "字幕")[from - 1])
            .setPositiveButton(if (on) "关闭" else "开启") { _, _ -> mDialogMultilingualSettingListener?.onSwitch(from, !on) }
            .setNegativeButton("取消", null)
            .create()
    }
}
