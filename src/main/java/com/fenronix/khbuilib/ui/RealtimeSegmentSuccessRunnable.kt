/*
 * Sets the recognizeResult button to a message fixed when onSegmentSuccess posted it. A later post
 * overwrites it, so the newest queued message wins.
 */
package com.fenronix.khbuilib.ui

import android.view.View
import android.widget.Button

import com.fenronix.khbuilib.R

/**
 * 语音流识别成功后在主线程显示拼接好的结果。
 */
internal class RealtimeSegmentSuccessRunnable
/**
 * @param outer 外部类实例。
 */
(
    /**
     * 外部类实例。
     */
    private val outer: RealtimeResultListener, private val msg: String) : Runnable {
    override fun run() {
        // The cast throws if the view is missing or is not a Button.
        val httpText = outer.activity.findViewById<View>(R.id.recognizeResult) as Button
        httpText.text = msg
    }
}
