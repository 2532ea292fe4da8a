package com.fenronix.khbuilib.ui.wm

/**
 * Told of a click on a video layout: the clicked view, 2 or 3 (a share or a document opened on the
 * whiteboard) or null.
 */
interface LocalClickListener {
    /**
     * Check the type of data before use: it is a View, an Int (2 or 3), or null.
     */
    fun onClick(data: Any?)
}
