package com.fenronix.media;

import org.webrtc.MediaStreamTrack;

/**
 * A stream received from another peer's producer. It is paused locally (this client stops
 * receiving it) or remotely (its producer is paused); the preferred profile picks the simulcast
 * layer ("low", "medium", "high", "default").
 */
public class Consumer implements IContent {

    private final String id;
    private final Peer peer;
    private final String producerId;
    private final String kind;
    private final ContentAppData appData;
    private final MediaStreamTrack track;
    private boolean localPaused;
    private boolean remotePaused;
    private boolean closed;
    /**
     * "default" until set. The profile is stored as given, with no check against the known names.
     */
    private String preferredProfile = "default";

    public Consumer(String id, Peer peer, String producerId, String kind, ContentAppData appData, MediaStreamTrack track) {
        this.id = id;
        this.peer = peer;
        this.producerId = producerId;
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
        // Needs a peer: a null peer throws here.
        return peer.getID();
    }

    public String getProducerId() {
        return producerId;
    }

    @Override
    public String getIKind() {
        return kind;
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
        // Paused if either side paused it. resume() clears only the local flag, so a remotely
        // paused consumer stays paused.
        return localPaused || remotePaused;
    }

    @Override
    public boolean localPaused() {
        return localPaused;
    }

    @Override
    public boolean remotePaused() {
        return remotePaused;
    }

    @Override
    public boolean closed() {
        return closed;
    }

    @Override
    public boolean mirror() {
        // Received video is never mirrored.
        return false;
    }

    @Override
    public void pause(Object appData) {
        // appData is ignored here; only the local flag changes.
        localPaused = true;
    }

    @Override
    public void resume(Object appData) {
        localPaused = false;
    }

    public void setPreferredProfile(String profile) {
        preferredProfile = profile;
    }

    public String getPreferredProfile() {
        return preferredProfile;
    }

    /** Its producer was paused or resumed by its peer. */
    public void setRemotePaused(boolean remotePaused) {
        this.remotePaused = remotePaused;
    }

    /** Its producer was closed, or its peer left. */
    public void close() {
        // Only marks the consumer closed: the track and both pause flags are left as they are.
        closed = true;
    }
}
