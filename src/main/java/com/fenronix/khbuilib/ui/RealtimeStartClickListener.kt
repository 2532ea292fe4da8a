/*
 * Starts a new realtime recognition when the start button is clicked. It refuses while
 * activity.isRecording is set, cancels any task under activity.currentRequestId, and clears
 * resMap. It then builds a request that reads live recording with the 16k engine model and VAD on,
 * plus a configuration with silence timeouts. The start call itself runs on a new thread through
 * RealtimeStartRunnable, which reads the three listeners from this object.
 */
package com.fenronix.khbuilib.ui

import android.view.View
import android.widget.Toast

import com.tencent.aai.audio.data.AudioRecordDataSource
import com.tencent.aai.listener.AudioRecognizeResultListener
import com.tencent.aai.listener.AudioRecognizeStateListener
import com.tencent.aai.listener.AudioRecognizeTimeoutListener
import com.tencent.aai.log.AAILogger
import com.tencent.aai.model.AudioRecognizeRequest
import com.tencent.aai.model.type.AudioRecognizeConfiguration
import com.tencent.aai.model.type.AudioRecognizeTemplate
import com.tencent.aai.model.type.EngineModelType

/**
 * 开始按钮点击监听器：
 * 1.取消上一次识别任务
 * 2.创建 request 和识别参数配置，并在子线程中启动识别
 */
internal class RealtimeStartClickListener
/**
 *
 * @param activity Activity 所在的Activity
 * @param listener AudioRecognizeResultListener
 * @param stateListener AudioRecognizeStateListener
 * @param timeoutListener AudioRecognizeTimeoutListener
 */
    (
    /**
     * 所在的Activity。
     */
    val activity: KHBActivity,
    // 用于获取语音识别结果
    val audioRecognizeResultlistener: AudioRecognizeResultListener,
    // 用于获取语音识别状态信息
    val audioRecognizeStateListener: AudioRecognizeStateListener,
    // 用于获取语音识别超时信息
    val audioRecognizeTimeoutListener: AudioRecognizeTimeoutListener) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Returns early with a toast, so a second recognition is not started over a running one.
        if (activity.isRecording) {
            Toast.makeText(activity.applicationContext, "请先停止上一次识别", Toast.LENGTH_SHORT).show()
            return
        }
        // 取消上一次识别任务
        if (activity.aaiClient != null) {
            // taskExist is only logged; the start goes on whether or not a task was cancelled.
            val taskExist = activity.aaiClient!!
                .cancelAudioRecognize(activity.currentRequestId)
            AAILogger.info(activity.logger3, "taskExist=$taskExist")
        }
        AAILogger.info(activity.logger3, "the start button has clicked..")
        // Clearing before the new task means seq keys from the previous run cannot mix into the
        // next buildMessage result.
        activity.resMap.clear()
        activity.handler!!.post(RealtimeStartPostRunnable)
        // Set just before the builder reads it, so the data source is always created with false.
        activity.isSaveAudioRecordFiles = false
        //语音数据源来自实时录音
        val request = AudioRecognizeRequest.Builder()
            .pcmAudioDataSource(AudioRecordDataSource(activity.isSaveAudioRecordFiles))
            .template(AudioRecognizeTemplate(EngineModelType.EngineModelType16K.type, 0))
            .setFilterDirty(0)//0 ：默认状态 不过滤脏词 1：过滤脏词 2：将脏词替换为 * 
            .setFilterModal(0)//0 ：默认状态 不过滤语气词  1：部分过滤 2：严格过滤 
            .setFilterPunc(0)//0 ：默认状态 不过滤标点符号 1：过滤句末的句号 2：过滤所有标点
            .setConvert_num_mode(1)//1：默认状态 根据场景智能转换为阿拉伯数字；0：全部转为中文数字。
            .setNeedvad(1)//0：关闭 vad，1：开启 vad
            .build()

        //语音识别参数配置
        val configuration = AudioRecognizeConfiguration.Builder()
            .setSilentDetectTimeOut(true)//是否需要语音检测超时功能开启
            .audioFlowSilenceTimeOut(5000)//语音流识别过程中的静音超时时长
            .minAudioFlowSilenceTime(2000)//语音流识别时的断句检测阈值
            .minVolumeCallbackTime(80)//语音音量回调间隔
            .build()

        //启动识别
        Thread(RealtimeStartRunnable(this, request, configuration)).start()
    }
}
