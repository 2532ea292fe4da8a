// Stand-in for Tencent Cloud speech recognition (com.tencent.aai, not on Maven Central): the members this app calls.
package com.tencent.aai.model;

import com.tencent.aai.audio.data.AudioRecordDataSource;
import com.tencent.aai.model.type.AudioRecognizeTemplate;

/** What to recognise: the audio source, the engine template and the text filters. */
public class AudioRecognizeRequest {
    private static int lastId;
    private final int requestId = ++lastId;
    private AudioRecordDataSource dataSource;
    private AudioRecognizeTemplate template;
    private int filterDirty, filterModal, filterPunc, convertNumMode, needVad;

    public int getRequestId() {
        return requestId;
    }

    public static class Builder {
        private final AudioRecognizeRequest request = new AudioRecognizeRequest();

        public Builder pcmAudioDataSource(AudioRecordDataSource source) {
            request.dataSource = source;
            return this;
        }

        public Builder template(AudioRecognizeTemplate template) {
            request.template = template;
            return this;
        }

        public Builder setFilterDirty(int value) {
            request.filterDirty = value;
            return this;
        }

        public Builder setFilterModal(int value) {
            request.filterModal = value;
            return this;
        }

        public Builder setFilterPunc(int value) {
            request.filterPunc = value;
            return this;
        }

        public Builder setConvert_num_mode(int value) {
            request.convertNumMode = value;
            return this;
        }

        public Builder setNeedvad(int value) {
            request.needVad = value;
            return this;
        }

        public AudioRecognizeRequest build() {
            return request;
        }
    }
}
