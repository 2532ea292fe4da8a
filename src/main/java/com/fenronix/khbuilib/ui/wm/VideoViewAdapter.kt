/*
 * A pager adapter over a fixed list of video layouts. Each page is the root view of one layout,
 * and that view is also the key the pager keeps for the page.
 */
package com.fenronix.khbuilib.ui.wm

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Pages of the room's video pager: one per video layout.
 */
class VideoViewAdapter(private val views: ArrayList<KHBVideoView>) : PagerAdapter() {

    override fun getCount(): Int = views.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = views[position].view()
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
