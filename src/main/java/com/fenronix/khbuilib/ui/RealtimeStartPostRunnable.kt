/*
 * Posted to activity.handler by RealtimeStartClickListener.onClick. As an object, one instance
 * serves every post.
 */
package com.fenronix.khbuilib.ui

/**
 * 点击开始按钮后投递到主线程的任务，不做任何事。
 */
internal object RealtimeStartPostRunnable : Runnable {
    override fun run() {
    }
}
