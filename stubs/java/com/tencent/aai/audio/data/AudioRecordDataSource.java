// Stand-in for Tencent Cloud speech recognition (com.tencent.aai, not on Maven Central): the members this app calls.
package com.tencent.aai.audio.data;

/** The microphone as a recognition's audio source; isSaveAudioRecordFiles keeps a copy. */
public class AudioRecordDataSource {
    private final boolean isSaveAudioRecordFiles;

    public AudioRecordDataSource(boolean isSaveAudioRecordFiles) {
        this.isSaveAudioRecordFiles = isSaveAudioRecordFiles;
    }
}
