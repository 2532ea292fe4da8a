// Stand-in for WebRTC (org.webrtc, native and EGL-bound, not on Maven Central): the members this app calls.
package org.webrtc;

/** The software (native) encoders; without WebRTC's native code there are none. */
public class SoftwareVideoEncoderFactory implements VideoEncoderFactory {

    @Override
    public VideoEncoder createEncoder(VideoCodecInfo info) {
        return null;
    }

    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        // Unlike WebRTC's factory, this one lists no codecs.
        return new VideoCodecInfo[0];
    }
}
