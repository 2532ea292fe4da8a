package com.fenronix.khbuilib.ui

/**
 * Told which item of the "more" menu was clicked, by its tag.
 */
interface DialogMoreOnClickListener {
    /**
     * The tag of the clicked item.
     */
    fun onClick(tag: String)
}
