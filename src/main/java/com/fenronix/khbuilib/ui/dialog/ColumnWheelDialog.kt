/*
 * A dialog with up to two scrolling columns and an OK button, built in code with no layout file.
 * The caller sets the items, can set the starting picks, then sets OK with a callback. Each
 * column's picker value is an index into the array stored for that column, and OK turns those
 * indices back into items. A column with no items is hidden, so a one-column picker passes null as
 * its second array.
 */
package com.fenronix.khbuilib.ui.dialog

import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.NumberPicker

/**
 * A picker of up to two columns of items (shown by their text); OK hands the picked items to the
 * callback, which returns true to keep the dialog open.
 */
class ColumnWheelDialog<A, B>(context: Context) : Dialog(context) {
    private val columnA = NumberPicker(context)
    private val columnB = NumberPicker(context)
    private val ok = Button(context)
    /**
     * The items are kept because the pickers only hold their text labels, and OK maps the picker
     * value back to the item.
     */
    private var itemsA: Array<A>? = null
    private var itemsB: Array<B>? = null

    init {
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        val columns = LinearLayout(context)
        columns.addView(columnA)
        columns.addView(columnB)
        root.addView(columns)
        root.addView(ok)
        setContentView(root)
    }

    fun setItemVerticalSpace(space: Int) {
        // The space is split evenly above and below each column; an odd value loses one pixel,
        // e.g. 5 gives 2 and 2.
        columnA.setPadding(0, space / 2, 0, space / 2)
        columnB.setPadding(0, space / 2, 0, space / 2)
    }

    fun setTextSize(size: Float) {
        // Only the OK button changes, to half the given size, e.g. 32f gives 16f.
        ok.textSize = size / 2
    }

    fun setOKButton(text: String, callBack: OnClickCallBack<A, B>) {
        ok.text = text
        ok.setOnClickListener {
            // getOrNull yields null for a column with no items, so the callback gets null for it.
            val a = itemsA?.getOrNull(columnA.value)
            val b = itemsB?.getOrNull(columnB.value)
            if (!callBack.callBack(a, b)) dismiss()
        }
    }

    fun setItems(itemsA: Array<A>, itemsB: Array<B>?) {
        this.itemsA = itemsA
        this.itemsB = itemsB
        fill(columnA, itemsA)
        fill(columnB, itemsB)
    }

    /**
     * Call this after setItems, which sets each column's range; the second column is left alone
     * when it has no items.
     */
    fun setSelected(indexA: Int, indexB: Int) {
        columnA.value = indexA
        if (itemsB != null) columnB.value = indexB
    }

    private fun fill(column: NumberPicker, items: Array<*>?) {
        column.visibility = if (items.isNullOrEmpty()) android.view.View.GONE else android.view.View.VISIBLE
        // An empty or null array only hides the column and keeps its old labels and range.
        if (items.isNullOrEmpty()) return
        // The old labels are cleared first, since they may be fewer than the new range; the new
        // labels are set last, once the range is 0 to size - 1.
        column.displayedValues = null
        column.minValue = 0
        column.maxValue = items.size - 1
        column.displayedValues = Array(items.size) { items[it].toString() }
    }

    interface OnClickCallBack<A, B> {
        fun callBack(selectedA: A?, selectedB: B?): Boolean
    }
}
