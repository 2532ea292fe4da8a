package com.fenronix.khbuilib.ui.view

/**
 * Told of the whiteboard page: loaded, an operation on it (3 opens a file), a click outside it.
 */
interface WhiteboardClickListener {
    fun onWhiteboardLoaded() {}

    /**
     * All three have empty defaults. WhiteboardWebView calls them on the main thread.
     */
    fun onWhiteboardClick(opertion: Int, data: String) {}

    fun onClickParent() {}
}
