// Stand-in for Tencent Cloud speech recognition (com.tencent.aai, not on Maven Central): the members this app calls.
package com.tencent.aai;

import com.tencent.aai.exception.ClientException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.listener.AudioRecognizeTimeoutListener;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.type.AudioRecognizeConfiguration;

/**
 * The speech recognition client. The recognition service can't be reached from here: a start
 * fails at once through the result listener, and there is never a task to stop or cancel.
 */
public class AAIClient {

    public void startAudioRecognize(AudioRecognizeRequest request, AudioRecognizeResultListener resultListener,
                                    AudioRecognizeStateListener stateListener, AudioRecognizeTimeoutListener timeoutListener,
                                    AudioRecognizeConfiguration configuration) {
        resultListener.onFailure(request, new ClientException("speech recognition service not reachable"), null, "");
    }

    public void startAudioRecognizeForDevice(AudioRecognizeRequest request, AudioRecognizeResultListener resultListener,
                                             AudioRecognizeStateListener stateListener, AudioRecognizeTimeoutListener timeoutListener,
                                             AudioRecognizeConfiguration configuration) {
        startAudioRecognize(request, resultListener, stateListener, timeoutListener, configuration);
    }

    public boolean stopAudioRecognize(int requestId) {
        return false;
    }

    public boolean cancelAudioRecognize(int requestId) {
        return false;
    }
}
