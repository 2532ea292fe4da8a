// Stand-in for Tencent Cloud speech recognition (com.tencent.aai, not on Maven Central): the members this app calls.
package com.tencent.aai.model;

/** A recognised piece of speech: its text, voice id and time span. */
public class AudioRecognizeResult {
    private final String text;
    private final String voiceId;
    private final long startTime;
    private final long endTime;

    public AudioRecognizeResult(String text, String voiceId, long startTime, long endTime) {
        this.text = text;
        this.voiceId = voiceId;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getText() {
        return text;
    }

    public String getVoiceId() {
        return voiceId;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
