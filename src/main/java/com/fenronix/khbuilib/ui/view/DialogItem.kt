package com.fenronix.khbuilib.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * An item of the share picker: its label, shown as selected for the share that is on.
 */
class DialogItem(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    fun setSelectStatus(selected: Boolean) {
        // Sets the selected state, which state-list drawables and colours of the item follow.
        isSelected = selected
    }
}
