/*
 * Stops the current recognition on a worker thread. If the stop did not succeed, it posts a task
 * that shows the cant_stop string on the result button.
 */
package com.fenronix.khbuilib.ui

import android.widget.Button

import com.fenronix.khbuilib.R

/**
 * 在子线程中停止当前识别任务，失败时在界面上提示。
 */
internal class RealtimeStopRunnable
/**
 * @param outer 外部类实例。
 */
(private val outer: RealtimeStopClickListener) : Runnable {

    override fun run() {
        val cancelSuccess: Boolean
        // A missing client counts as a failed stop, so the user still sees the message.
        if (outer.activity.aaiClient != null) {
            cancelSuccess = outer.activity.aaiClient!!
                .stopAudioRecognize(outer.activity.currentRequestId)
        } else {
            cancelSuccess = false
        }

        // 停止识别任务失败
        if (!cancelSuccess) {
            // Posted to handler because this code runs on the thread started by
            // RealtimeStopClickListener, not the handler's thread.
            outer.activity.handler!!.post(object :Runnable{
                override fun run() {
                    val httpText = outer.activity.findViewById<Button>(R.id.recognizeResult) as Button
                    httpText.text = outer.activity.getString(R.string.cant_stop)
                }
            })
        }
    }
}
