/*
 * A single shared instance whose run returns at once and changes no state.
 */
package com.fenronix.khbuilib.ui

/**
 * 语音流结束时投递到主线程的任务，不做任何事。
 */
internal object RealtimeVoiceFlowFinishNoopRunnable : Runnable {
    override fun run() {
    }
}
