// Stand-in for Tencent Cloud speech recognition (com.tencent.aai, not on Maven Central): the members this app calls.
package com.tencent.aai.model.type;

/** Silence detection and volume callback timing of a recognition. */
public class AudioRecognizeConfiguration {
    private boolean silentDetectTimeOut;
    private int audioFlowSilenceTimeOut, minAudioFlowSilenceTime, minVolumeCallbackTime;

    public static class Builder {
        private final AudioRecognizeConfiguration configuration = new AudioRecognizeConfiguration();

        public Builder setSilentDetectTimeOut(boolean value) {
            configuration.silentDetectTimeOut = value;
            return this;
        }

        public Builder audioFlowSilenceTimeOut(int ms) {
            configuration.audioFlowSilenceTimeOut = ms;
            return this;
        }

        public Builder minAudioFlowSilenceTime(int ms) {
            configuration.minAudioFlowSilenceTime = ms;
            return this;
        }

        public Builder minVolumeCallbackTime(int ms) {
            configuration.minVolumeCallbackTime = ms;
            return this;
        }

        public AudioRecognizeConfiguration build() {
            return configuration;
        }
    }
}
