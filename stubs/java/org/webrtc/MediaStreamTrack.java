// Stand-in for WebRTC (org.webrtc, native and EGL-bound, not on Maven Central): the members this app calls.
package org.webrtc;

/** A media track; here it carries no media, only its id, state and enabled flag. */
public class MediaStreamTrack {

    public enum State { LIVE, ENDED }

    private final String id;
    private boolean enabled = true;
    private State state = State.LIVE;

    public MediaStreamTrack(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }

    public State state() {
        return state;
    }

    public boolean enabled() {
        return enabled;
    }

    public boolean setEnabled(boolean enable) {
        enabled = enable;
        return true;
    }

    public void dispose() {
        state = State.ENDED;
    }
}
