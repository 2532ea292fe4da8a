/*
 * Sets the recognizeResult button to the message built when onSliceSuccess posted it. Each new
 * slice post replaces the text shown before.
 */
package com.fenronix.khbuilib.ui

import android.view.View
import android.widget.Button

import com.fenronix.khbuilib.R

/**
 * 分片识别成功后在主线程显示拼接好的结果。
 */
internal class RealtimeSliceSuccessRunnable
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
