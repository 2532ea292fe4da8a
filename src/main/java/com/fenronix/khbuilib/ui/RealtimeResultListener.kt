/*
 * Receives recognition callbacks from the AAI client and keeps the running text in
 * activity.resMap, keyed by sequence number. Each slice or segment result overwrites the entry for
 * its seq and rebuilds the whole message with activity.buildMessage, so later partial text
 * replaces earlier text for that seq. Display updates are posted to activity.handler rather than
 * done on the callback thread. dontHaveResult decides when the first non-empty text of a segment
 * is logged for timing.
 */
package com.fenronix.khbuilib.ui

import android.text.TextUtils
import android.util.Log

import com.tencent.aai.exception.ClientException
import com.tencent.aai.exception.ServerException
import com.tencent.aai.listener.AudioRecognizeResultListener
import com.tencent.aai.log.AAILogger
import com.tencent.aai.model.AudioRecognizeRequest
import com.tencent.aai.model.AudioRecognizeResult

import java.text.SimpleDateFormat
import java.util.Date

/**
 * 回调监听器，实现AudioRecognizeResultlistener中的方法。
 */
class RealtimeResultListener
/**
 * @param activity 所在的Activity实例
 */
internal constructor(
    /**
     * 所在的Activity。
     */
    val activity: KHBActivity) : AudioRecognizeResultListener {
    // Starts true, becomes false at the first non-empty slice, and is reset to true by each
    // segment success, so timing is logged once per segment.
    var dontHaveResult = true

    /**
     * 每一个分片的识别结果，接口返回是离散的，需要调用者进行拼接。
     * request 对应的request对象
     * result  分片的识别结果
     * seq     分片所在语音流的序号
     */
    override fun onSliceSuccess(request: AudioRecognizeRequest, result: AudioRecognizeResult, seq: Int) {
        // Example: slices for seq 3 with texts "", "he" and "hello" log timing only on "he". Later
        // slices skip this block until onSegmentSuccess resets the flag.
        if (dontHaveResult && !TextUtils.isEmpty(result.text)) {
            dontHaveResult = false
            val currentTime = Date()
            val timeformat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS")
            val time = timeformat.format(currentTime)
            val resultTime = String.format("voice flow order = %d, receive first response in %s, result is = %s",
                seq, time, result.text)
            Log.i(activity.PERFORMANCE_TAG, resultTime)
        }
        AAILogger.info(activity.logger3, "分片on slice success..")
        AAILogger.info(activity.logger3, "分片slice seq = {}, voiceid = {}, result = {},startTime = {},endTime = {}", seq, result.voiceId, result.text, result.startTime, result.endTime)

        // Keys are seq as a String, so repeated slices of one seq keep a single entry holding the
        // newest text.
        activity.resMap.put(seq.toString(), result.text)
        var msg = activity.buildMessage(activity.resMap)
        AAILogger.info(activity.logger3, "分片slice msg=$msg")
        // The message is built here and passed in, so the runnable shows exactly this snapshot.
        // handler must be non-null or !! throws.
        this.activity.handler!!.post(RealtimeSliceSuccessRunnable(this, msg))
    }

    /**
     * 一个语音流识别完成的数据回包。
     * request 对应的request对象
     * result  语音流的识别结果
     * seq     一个语音流的序号
     */
    override fun onSegmentSuccess(request: AudioRecognizeRequest, result: AudioRecognizeResult, seq: Int) {
        dontHaveResult = true
        AAILogger.info(activity.logger3, "语音流on segment success")
        AAILogger.info(activity.logger3, "语音流segment seq = {}, voiceid = {}, result = {},startTime = {},endTime = {}", seq, result.voiceId, result.text, result.startTime, result.endTime)

        activity.resMap.put(seq.toString(), result.text)
        var msg = activity.buildMessage(activity.resMap)
        AAILogger.info(activity.logger3, "语音流segment msg=$msg")
        this.activity.handler!!.post(RealtimeSegmentSuccessRunnable(this, msg))
        // The finished segment is handed to the room (sent, and kept as shorthand).
        this.activity.handler!!.post { activity.onRecognized(result.text) }
    }

    // The final result string is only logged; what is shown comes from the slice and segment
    // callbacks.
    override fun onSuccess(request: AudioRecognizeRequest, result: String) {
        AAILogger.info(activity.logger3, "识别结束, onSuccess..")
        AAILogger.info(activity.logger3, "识别结束, result = {}", result)
    }

    override fun onFailure(request: AudioRecognizeRequest, clientException: ClientException?, serverException: ServerException?, response: String) {
        AAILogger.info(activity.logger3, "onFailure response.. :$response")
        AAILogger.info(activity.logger3, "onFailure..:$clientException")
        AAILogger.info(activity.logger3, "onFailure..:$serverException")
        // The posted runnable logs only the client exception, and the result button is left as it
        // was.
        this.activity.handler!!.post(RealtimeResultFailureRunnable(this, clientException, serverException))
    }


}
