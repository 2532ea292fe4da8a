// Stand-in for Tencent Cloud speech recognition (com.tencent.aai, not on Maven Central): the members this app calls.
package com.tencent.aai.listener;

import com.tencent.aai.model.AudioRecognizeRequest;

/** Told of the recording's state during a recognition: its start and stop, each voice flow, the audio. */
public interface AudioRecognizeStateListener {
    void onStartRecord(AudioRecognizeRequest request);

    void onStopRecord(AudioRecognizeRequest request);

    void onVoiceFlowStart(AudioRecognizeRequest request, int seq);

    void onVoiceFlowStartRecognize(AudioRecognizeRequest request, int seq);

    void onVoiceFlowFinishRecognize(AudioRecognizeRequest request, int seq);

    void onVoiceFlowFinish(AudioRecognizeRequest request, int seq);

    void onVoiceVolume(AudioRecognizeRequest request, int volume);

    /** The recorded 16-bit samples, readBufferLength of them. */
    void onNextAudioData(short[] audioDatas, int readBufferLength);
}
