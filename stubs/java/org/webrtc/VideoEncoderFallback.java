// Stand-in for WebRTC (org.webrtc, native and EGL-bound, not on Maven Central): the members this app calls.
package org.webrtc;

/** An encoder that uses the primary encoder and falls back to the other when it fails. */
public class VideoEncoderFallback implements VideoEncoder {

    private final VideoEncoder fallback;
    private final VideoEncoder primary;

    /**
     * This stub encodes nothing and never falls back.
     */
    public VideoEncoderFallback(VideoEncoder fallback, VideoEncoder primary) {
        this.fallback = fallback;
        this.primary = primary;
    }
}
