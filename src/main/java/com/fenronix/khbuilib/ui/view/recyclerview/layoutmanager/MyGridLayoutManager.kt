package com.fenronix.khbuilib.ui.view.recyclerview.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/** The grid of the gallery's video tiles. */
class MyGridLayoutManager(context: Context?, spanCount: Int, orientation: Int, reverseLayout: Boolean) :
    GridLayoutManager(context, spanCount, orientation, reverseLayout)
