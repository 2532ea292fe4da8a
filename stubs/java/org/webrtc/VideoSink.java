// Stand-in for WebRTC (org.webrtc, native and EGL-bound, not on Maven Central): the members this app calls.
package org.webrtc;

/** Something that video frames are drawn to. */
public interface VideoSink {

    void onFrame(VideoFrame frame);
}
