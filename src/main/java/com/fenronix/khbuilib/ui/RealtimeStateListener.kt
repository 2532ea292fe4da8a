package com.fenronix.khbuilib.ui

import com.tencent.aai.listener.AudioRecognizeStateListener
import java.io.DataOutputStream

/**
 * State of a realtime recognition's recording: the stream its PCM data goes to and the file that
 * becomes the WAV recording.
 */
class RealtimeStateListener(val activity: KHBActivity) : AudioRecognizeStateListener {
    var dataOutputStream: DataOutputStream? = null
    var filePath: String? = null
    var fileName: String? = null
}
