// Stand-in for WebRTC (org.webrtc, native and EGL-bound, not on Maven Central): the members this app calls.
package org.webrtc;

/** Makes the encoders of the codecs it supports. */
public interface VideoEncoderFactory {

    VideoEncoder createEncoder(VideoCodecInfo info);

    VideoCodecInfo[] getSupportedCodecs();
}
