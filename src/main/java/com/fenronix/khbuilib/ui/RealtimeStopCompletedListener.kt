/*
 * Receives SpeechManager callbacks started from the stop button. Each one only writes a debug
 * line, with any text, to activity.logger, and no state changes.
 */
package com.fenronix.khbuilib.ui

import com.fenronix.khbuilib.ui.wm.OnCompletedListener

class RealtimeStopCompletedListener internal constructor(private val outer: RealtimeStopClickListener) : OnCompletedListener<Void> {

    override fun onStartCompleted(taskResult: Void) {
        outer.activity.logger.debug("OnCompletedListener start")
    }

    override fun onStopCompleted(taskResult: Void) {
        outer.activity.logger.debug("OnCompletedListener stop")
    }

    override fun onRecognizing(result: String) {
        outer.activity.logger.debug("OnCompletedListener onRecognizing result = $result")
    }

    /**
     * Unlike RealtimeResultListener, which passes its text to activity.onRecognized, this callback
     * only logs the recognized text.
     */
    override fun onRecognized(result: String) {
        outer.activity.logger.debug("OnCompletedListener onRecognized result = $result")
    }
}
