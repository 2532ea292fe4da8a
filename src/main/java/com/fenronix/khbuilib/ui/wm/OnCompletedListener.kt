package com.fenronix.khbuilib.ui.wm

/**
 * Told how speech recognition goes: started, stopped, a partial result and a final one.
 */
interface OnCompletedListener<T> {
    /**
     * SpeechManager uses T = Void, so taskResult there is always null.
     */
    fun onStartCompleted(taskResult: T)
    fun onStopCompleted(taskResult: T)
    fun onRecognizing(result: String)
    fun onRecognized(result: String)
}
