/*
 * A stateless object; its run body is empty, so posting it has no effect.
 */
package com.fenronix.khbuilib.ui

/**
 * 语音流识别结束时投递到主线程的任务，不做任何事。
 */
internal object RealtimeVoiceFlowFinishRecognizeNoopRunnable : Runnable {
    override fun run() {
    }
}
