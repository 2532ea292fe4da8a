// Stand-in for WebRTC (org.webrtc, native and EGL-bound, not on Maven Central): the members this app calls.
package org.webrtc;

/** A video encoder. */
public interface VideoEncoder {
}
