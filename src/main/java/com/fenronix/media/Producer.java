/*
 * Represents a stream this client sends, with paused and closed flags. pause disables the track,
 * resume enables it again unless the producer is closed, and close disables the track and removes
 * the producer from its LPeer's producers list. Each of these calls runs onStateChanged once when
 * it changes state, while a repeat call returns early without running it. paused and localPaused
 * report the same flag.
 */
package com.fenronix.media;

import org.webrtc.MediaStreamTrack;

/**
 * A stream this client sends. Pausing it stops its track; closing it ends it. Each change of its
 * state is told to the listener that the room client sets (which tells the server).
 */
public class Producer implements IContent {

    private final String id;
    private final LPeer peer;
    private final String kind;
    private final ContentAppData appData;
    private final MediaStreamTrack track;
    private boolean paused;
    private boolean closed;
    private boolean mirror;
    private Runnable onStateChanged;

    public Producer(String id, LPeer peer, String kind, ContentAppData appData, MediaStreamTrack track) {
        this.id = id;
        this.peer = peer;
        this.kind = kind;
        this.appData = appData;
        this.track = track;
    }

    @Override
    public String getID() {
        return id;
    }

    @Override
    public IUser user() {
        return peer;
    }

    public String getPeerId() {
        return peer.getID();
    }

    public String kind() {
        return kind;
    }

    @Override
    public String getIKind() {
        return kind;
    }

    public ContentAppData getAppData() {
        return appData;
    }

    @Override
    public ContentAppData getContentAppData() {
        return appData;
    }

    @Override
    public MediaStreamTrack getMediaTrack() {
        return track;
    }

    @Override
    public boolean paused() {
        return paused;
    }

    @Override
    public boolean localPaused() {
        return paused;
    }

    @Override
    public boolean remotePaused() {
        return false;
    }

    @Override
    public boolean closed() {
        return closed;
    }

    /** The local camera is shown as in a mirror while the room's mirror setting is on. */
    @Override
    public boolean mirror() {
        return mirror;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setOnStateChanged(Runnable onStateChanged) {
        this.onStateChanged = onStateChanged;
    }

    /**
     * Passes the producer's own appData along to pause(Object), so both forms behave the same way.
     */
    public void pause() {
        pause(appData);
    }

    @Override
    public void pause(Object appData) {
        if (paused) return;
        paused = true;
        if (track != null) track.setEnabled(false);
        if (onStateChanged != null) onStateChanged.run();
    }

    @Override
    public void resume(Object appData) {
        // Resume is refused once the producer is closed, so after close the track stays disabled
        // and no callback runs.
        if (!paused || closed) return;
        paused = false;
        if (track != null) track.setEnabled(true);
        if (onStateChanged != null) onStateChanged.run();
    }

    public void close(Object appData) {
        if (closed) return;
        closed = true;
        if (track != null) track.setEnabled(false);
        // Takes this producer out of the owning LPeer's list before the callback runs, so the
        // listener already sees the list without it.
        peer.producers().remove(this);
        if (onStateChanged != null) onStateChanged.run();
    }
}
