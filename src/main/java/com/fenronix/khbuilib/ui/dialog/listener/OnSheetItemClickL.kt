package com.fenronix.khbuilib.ui.dialog.listener

/** A click on an item of an action sheet, by its position. */
fun interface OnSheetItemClickL {
    /**
     * position indexes the sheet's items; the sheet dismisses itself afterwards.
     */
    fun onOperItemClick(position: Int)
}
