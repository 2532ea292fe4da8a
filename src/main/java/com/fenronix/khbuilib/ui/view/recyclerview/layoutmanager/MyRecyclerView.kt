package com.fenronix.khbuilib.ui.view.recyclerview.layoutmanager

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** The gallery's list of video tiles. */
class MyRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs)
