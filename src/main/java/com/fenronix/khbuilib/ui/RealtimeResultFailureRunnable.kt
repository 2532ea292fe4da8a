/*
 * Logs a recognition failure on the thread it is posted to. RealtimeResultListener.onFailure
 * creates it with both exceptions after logging them itself.
 */
package com.fenronix.khbuilib.ui

import com.tencent.aai.exception.ClientException
import com.tencent.aai.exception.ServerException
import com.tencent.aai.log.AAILogger

/**
 * 识别失败后在主线程记录客户端异常。
 */
internal class RealtimeResultFailureRunnable
/**
 * @param outer 外部类实例。
 */
(
    /**
     * 外部类实例。
     */
    private val outer: RealtimeResultListener, private val clientException: ClientException?, private val serverException: ServerException?) : Runnable {
    override fun run() {
        // Only the client exception is logged here. A failure that carries only a server exception
        // adds nothing beyond what onFailure already logged.
        if (clientException != null) {
            AAILogger.info(outer.activity.logger3, "识别状态：失败,  $clientException")
        }
    }
}
