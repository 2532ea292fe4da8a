// Stand-in for WebRTC (org.webrtc, native and EGL-bound, not on Maven Central): the members this app calls.
package org.webrtc;

/**
 * A camera or screen capture feeding a video track. No device is read: starting the capture, or
 * changing its format or its frames' rotation while it runs, hands the track one blank frame of
 * that size and rotation.
 */
public class VideoCapturer {

    private final VideoTrack track;
    private int width;
    private int height;
    private int framerate;
    private int rotation;
    private boolean capturing;

    /**
     * Unlike WebRTC's interface, this class sends frames straight to the track given here.
     */
    public VideoCapturer(VideoTrack track) {
        this.track = track;
    }

    public void startCapture(int width, int height, int framerate) {
        capturing = true;
        changeCaptureFormat(width, height, framerate);
    }

    public void changeCaptureFormat(int width, int height, int framerate) {
        this.width = width;
        this.height = height;
        this.framerate = framerate;
        capture();
    }

    /** The rotation (degrees) its frames carry. */
    public void setRotation(int rotation) {
        if (this.rotation == rotation) return;
        this.rotation = rotation;
        capture();
    }

    private void capture() {
        if (capturing) track.onFrame(new VideoFrame(width, height, rotation));
    }
}
