/*
 * A single shared instance whose run returns at once and changes no state.
 */
package com.fenronix.khbuilib.ui

/**
 * 开始录音时投递到主线程的任务，不做任何事。
 */
internal object RealtimeStartRecordNoopRunnable : Runnable {
    override fun run() {
    }
}
