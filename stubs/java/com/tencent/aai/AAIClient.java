// Stand-in for Tencent Cloud speech recognition (com.tencent.aai, not on Maven Central): the members this app calls.
package com.tencent.aai;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.aai.exception.ClientException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.listener.AudioRecognizeTimeoutListener;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;
import com.tencent.aai.model.type.AudioRecognizeConfiguration;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The speech recognition client. There is no recognition service here: a recognition records
 * what the speaker says into the microphone (speak(), the test's call) and hands on, as its
 * results, the words given with it. startAudioRecognize runs the recognition on the calling
 * thread until it is stopped or cancelled; without the microphone permission it fails at once.
 */
public class AAIClient {

    private static final Object STOP = new Object();
    private static final Object CANCEL = new Object();

    private final Context context;
    private final BlockingQueue<Object> microphone = new LinkedBlockingQueue<>();
    private volatile int running = -1;

    public AAIClient(Context context) {
        this.context = context;
    }

    /**
     * The speaker says something: its 16 kHz samples, and the words as the recognizer hears them
     * grow (each one a slice result, the last one the voice flow's result).
     */
    public void speak(short[] audio, String... words) {
        microphone.add(new Object[]{audio, words});
    }

    public void startAudioRecognize(AudioRecognizeRequest request, AudioRecognizeResultListener resultListener,
                                    AudioRecognizeStateListener stateListener, AudioRecognizeTimeoutListener timeoutListener,
                                    AudioRecognizeConfiguration configuration) {
        if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            resultListener.onFailure(request, new ClientException("没有录音权限"), null, "");
            return;
        }
        microphone.clear();
        running = request.getRequestId();
        stateListener.onStartRecord(request);
        StringBuilder text = new StringBuilder();
        long ms = 0;
        Object heard;
        for (int seq = 0; ; seq++) {
            try {
                heard = microphone.take();
            } catch (InterruptedException e) {
                heard = CANCEL;
            }
            if (!(heard instanceof Object[])) break;
            short[] audio = (short[]) ((Object[]) heard)[0];
            String[] words = (String[]) ((Object[]) heard)[1];
            long end = ms + audio.length / 16;
            int volume = 0;
            for (short s : audio) volume = Math.max(volume, Math.abs(s) * 100 / 32768);
            stateListener.onVoiceFlowStart(request, seq);
            stateListener.onNextAudioData(audio, audio.length);
            stateListener.onVoiceVolume(request, volume);
            stateListener.onVoiceFlowStartRecognize(request, seq);
            String voiceId = request.getRequestId() + "-" + seq;
            for (int i = 0; i < words.length - 1; i++) {
                resultListener.onSliceSuccess(request, new AudioRecognizeResult(words[i], voiceId, ms, end), seq);
            }
            resultListener.onSegmentSuccess(request, new AudioRecognizeResult(words[words.length - 1], voiceId, ms, end), seq);
            stateListener.onVoiceFlowFinishRecognize(request, seq);
            stateListener.onVoiceFlowFinish(request, seq);
            text.append(words[words.length - 1]);
            ms = end;
        }
        running = -1;
        stateListener.onStopRecord(request);
        if (heard == STOP) resultListener.onSuccess(request, text.toString());
    }

    public void startAudioRecognizeForDevice(AudioRecognizeRequest request, AudioRecognizeResultListener resultListener,
                                             AudioRecognizeStateListener stateListener, AudioRecognizeTimeoutListener timeoutListener,
                                             AudioRecognizeConfiguration configuration) {
        startAudioRecognize(request, resultListener, stateListener, timeoutListener, configuration);
    }

    /** Ends the running recognition with its result; false when that one does not run. */
    public boolean stopAudioRecognize(int requestId) {
        return end(requestId, STOP);
    }

    public boolean cancelAudioRecognize(int requestId) {
        return end(requestId, CANCEL);
    }

    private boolean end(int requestId, Object how) {
        if (requestId != running) return false;
        microphone.add(how);
        return true;
    }
}
