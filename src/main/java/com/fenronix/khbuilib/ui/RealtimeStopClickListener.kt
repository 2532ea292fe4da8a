/*
 * Handles the stop button. It sends the stop call to a new thread through RealtimeStopRunnable,
 * and at once starts a SpeechManager session in zh-CN that reports to a
 * RealtimeStopCompletedListener.
 */
package com.fenronix.khbuilib.ui

import android.view.View

import com.fenronix.khbuilib.ui.wm.SpeechManager
import com.tencent.aai.log.AAILogger

/**
 * 停止按钮点击监听器。会调用aaiClient.stopAudioRecognize()来停止本次任务，并启动SpeechManager。
 */
internal class RealtimeStopClickListener
/**
 * @param activity 所在的Activity。
 */
(
    /**
     * 所在的Activity。
     */
    val activity: KHBActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        AAILogger.info(activity.logger3, "stop button is clicked..")
        Thread(RealtimeStopRunnable(this)).start()

        // Runs right after the thread starts without waiting for the stop, so the two may overlap.
        SpeechManager.getInstance().start(RealtimeStopCompletedListener(this),"zh-CN")
    }
}
