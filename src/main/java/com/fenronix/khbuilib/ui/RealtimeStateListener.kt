/*
 * Receives recording callbacks from the Tencent speech recognizer and forwards each one as a
 * runnable posted to activity.handler, so the follow-up work runs on that handler's thread rather
 * than the recognizer's. Each callback requires activity.handler to be set, since the !! throws
 * otherwise. The stream, path and name are state shared between this listener and the runnables it
 * posts. onNextAudioData opens the PCM file lazily on the first buffer of a recording.
 * onStopRecord then picks the saving runnable or a no-op depending on whether that file was
 * opened.
 */
package com.fenronix.khbuilib.ui

import com.tencent.aai.audio.utils.WavCache
import com.tencent.aai.listener.AudioRecognizeStateListener
import com.tencent.aai.model.AudioRecognizeRequest
import java.io.DataOutputStream

/**
 * State of a realtime recognition's recording: it marks the host recording from start to stop and,
 * while isSaveAudioRecordFiles is on, writes the audio to a PCM file (filePath/fileName) that
 * becomes the WAV recording when the recording stops.
 */
class RealtimeStateListener(val activity: KHBActivity) : AudioRecognizeStateListener {
    /**
     * Null from the start of each recording until the first buffer is saved; its presence at stop
     * decides whether a file is produced.
     */
    var dataOutputStream: DataOutputStream? = null
    var filePath: String? = null
    var fileName: String? = null

    override fun onStartRecord(request: AudioRecognizeRequest) {
        activity.currentRequestId = request.requestId
        activity.isRecording = true
        // Cleared so the first buffer of this recording opens a new file instead of appending to
        // the previous one.
        dataOutputStream = null
        activity.handler!!.post(RealtimeStartRecordNoopRunnable)
    }

    override fun onStopRecord(request: AudioRecognizeRequest) {
        activity.isRecording = false
        // With saving off, onNextAudioData never opens a stream, so stop posts the no-op runnable;
        // with saving on and at least one buffer received, the save runnable gets this listener to
        // reach the stream, path and name.
        activity.handler!!.post(if (dataOutputStream != null) RealtimeStopRecordSaveRunnable(this) else RealtimeStopRecordNoopRunnable)
    }

    override fun onVoiceFlowStart(request: AudioRecognizeRequest, seq: Int) {
        activity.handler!!.post(RealtimeVoiceFlowStartNoopRunnable)
    }

    override fun onVoiceFlowStartRecognize(request: AudioRecognizeRequest, seq: Int) {
        activity.handler!!.post(RealtimeVoiceFlowStartRecognizeNoopRunnable)
    }

    override fun onVoiceFlowFinishRecognize(request: AudioRecognizeRequest, seq: Int) {
        activity.handler!!.post(RealtimeVoiceFlowFinishRecognizeNoopRunnable)
    }

    override fun onVoiceFlowFinish(request: AudioRecognizeRequest, seq: Int) {
        activity.handler!!.post(RealtimeVoiceFlowFinishNoopRunnable)
    }

    override fun onVoiceVolume(request: AudioRecognizeRequest, volume: Int) {
        activity.handler!!.post(RealtimeVoiceVolumeNoopRunnable)
    }

    override fun onNextAudioData(audioDatas: ShortArray, readBufferLength: Int) {
        // Returns before creating anything, so no file appears while saving is off.
        if (!activity.isSaveAudioRecordFiles) return
        if (dataOutputStream == null) {
            // getExternalFilesDir returns null when external storage is unavailable; the app's
            // internal files directory is used then.
            filePath = (activity.getExternalFilesDir("audio") ?: activity.filesDir).absolutePath
            fileName = "realtime" + System.currentTimeMillis()
            dataOutputStream = WavCache.creatPmcFileByPath(filePath, fileName)
        }
        // The buffer and its valid length are written by the posted runnable on the handler's
        // thread, not here.
        activity.handler!!.post(RealtimeNextAudioDataRunnable(this, audioDatas, readBufferLength))
    }
}
