/*
 * A pager that ignores touches while setNoScroll(true) holds. It still moves between pages when
 * code selects them.
 */
package com.fenronix.khbuilib.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager whose swiping can be switched off (setNoScroll(true)); pages still change from code.
 */
class NoTouchViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    private var noScroll = false

    fun setNoScroll(noScroll: Boolean) {
        this.noScroll = noScroll
    }

    /**
     * When noScroll is set, super is never called, so the pager neither starts a drag nor takes
     * touches from its children.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = !noScroll && super.onInterceptTouchEvent(ev)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean = !noScroll && super.onTouchEvent(ev)
}
