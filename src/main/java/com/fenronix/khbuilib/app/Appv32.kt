package com.fenronix.khbuilib.app

import android.media.MediaRecorder
import android.os.SystemClock
import com.fenronix.media.app.listener.KHBAudioRecordCallback
import com.fenronix.media.handlers.webRtc.AudioFileExtension

/**
 * The room's media client as the library's screens reach it. Local audio recording works here;
 * the voice and media calls act on the room's media session, which the room client brings.
 */
class Appv32 {

    private var recorder: MediaRecorder? = null
    private var recordFile = ""
    private var recordExtension = AudioFileExtension.AMR
    private var recordStart = 0L
    private var recordCallback: KHBAudioRecordCallback? = null

    /** Starts recording the microphone to filePath + fileName + the extension's suffix. */
    fun startRecordAudio(filePath: String, fileName: String, extension: AudioFileExtension,
                         callback: KHBAudioRecordCallback): Boolean {
        if (recorder != null) return false
        recordFile = filePath + fileName + extension.suffix
        return try {
            recorder = MediaRecorder().apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.AMR_NB)
                setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
                setOutputFile(recordFile)
                prepare()
                start()
            }
            recordExtension = extension
            recordStart = SystemClock.elapsedRealtime()
            recordCallback = callback
            true
        } catch (e: Exception) {
            recorder?.release()
            recorder = null
            false
        }
    }

    /** Stops the recording; with isSave the callback gets the file and its length. */
    fun stopRecordAudio(isSave: Boolean) {
        val r = recorder ?: return
        recorder = null
        try {
            r.stop()
        } catch (e: RuntimeException) {
            // stopped before any audio was written: there is nothing to save
            r.release()
            return
        }
        r.release()
        if (isSave) recordCallback?.onRecorded(recordFile, recordExtension, SystemClock.elapsedRealtime() - recordStart)
    }

    fun disconnectVoice() {
    }

    fun connectVoice() {
    }

    fun produceAudio() {
    }

    fun initLocalMedia(audioBroadcast: Boolean, videoBroadcast: Boolean) {
    }
}
