// Stand-in for Tencent Cloud speech recognition (com.tencent.aai, not on Maven Central): the members this app calls.
package com.tencent.aai.model.type;

/** The engine model and result format of a recognition. */
public class AudioRecognizeTemplate {
    private final int engineModelType;
    private final int resType;

    public AudioRecognizeTemplate(int engineModelType, int resType) {
        this.engineModelType = engineModelType;
        this.resType = resType;
    }
}
