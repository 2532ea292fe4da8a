/*
 * Calls the client's start method on the worker thread made by RealtimeStartClickListener. It
 * passes that listener's request, configuration and three callbacks straight through.
 */
package com.fenronix.khbuilib.ui

import com.tencent.aai.model.AudioRecognizeRequest
import com.tencent.aai.model.type.AudioRecognizeConfiguration

/**
 * 在子线程中启动语音识别，按是否使用设备鉴权选择启动方式。
 */
internal class RealtimeStartRunnable
/**
 * @param request 识别请求
 * @param configuration 识别参数配置
 */
    (
    /**
     * 外部类实例。
     */
    private val outer: RealtimeStartClickListener, private val request: AudioRecognizeRequest,
    private val configuration: AudioRecognizeConfiguration
) : Runnable {

    override fun run() {
        // switchToDeviceAuth picks startAudioRecognizeForDevice. Both branches pass identical
        // arguments, so only the client method differs.
        if (outer.activity.switchToDeviceAuth) {
            // aaiClient must be set before start is clicked. A null client throws here on the
            // worker thread, not in onClick.
            outer.activity.aaiClient!!.startAudioRecognizeForDevice(request,
                outer.audioRecognizeResultlistener,
                outer.audioRecognizeStateListener,
                outer.audioRecognizeTimeoutListener, configuration)
        } else {
            outer.activity.aaiClient!!.startAudioRecognize(request,
                outer.audioRecognizeResultlistener,
                outer.audioRecognizeStateListener,
                outer.audioRecognizeTimeoutListener, configuration)
        }
    }
}
