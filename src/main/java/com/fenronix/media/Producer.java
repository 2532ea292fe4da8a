package com.fenronix.media;

import org.webrtc.MediaStreamTrack;

/**
 * A stream this client sends. Pausing it stops its track; closing it ends it.
 */
public class Producer implements IContent {

    private final String id;
    private final LPeer peer;
    private final String kind;
    private final ContentAppData appData;
    private final MediaStreamTrack track;
    private boolean paused;
    private boolean closed;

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

    /** The local camera is shown as in a mirror. */
    @Override
    public boolean mirror() {
        return "video".equals(kind);
    }

    public void pause() {
        pause(appData);
    }

    @Override
    public void pause(Object appData) {
        paused = true;
        if (track != null) track.setEnabled(false);
    }

    @Override
    public void resume(Object appData) {
        paused = false;
        if (track != null) track.setEnabled(true);
    }

    public void close(Object appData) {
        closed = true;
        pause(appData);
        peer.producers().remove(this);
    }
}
