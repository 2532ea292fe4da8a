// Stand-in for Tencent Cloud speech recognition (com.tencent.aai, not on Maven Central): the members this app calls.
package com.tencent.aai.listener;

/** Told of the recording's state during a recognition. */
public interface AudioRecognizeStateListener {
}
