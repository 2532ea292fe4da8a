/*
 * A single shared instance whose run returns at once and changes no state.
 */
package com.fenronix.khbuilib.ui

/**
 * 音量回调时投递到主线程的任务，不做任何事。
 */
internal object RealtimeVoiceVolumeNoopRunnable : Runnable {
    override fun run() {
    }
}
