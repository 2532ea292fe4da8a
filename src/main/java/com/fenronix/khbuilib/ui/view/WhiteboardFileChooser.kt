package com.fenronix.khbuilib.ui.view

/** Picks the files a whiteboard page uploads. */
interface WhiteboardFileChooser
