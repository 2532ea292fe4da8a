package com.fenronix.media;

import org.webrtc.MediaStreamTrack;

/**
 * The placeholder video of a user who shows no video: no track, never paused.
 */
public class DefaultContent implements IContent {

    private final IUser user;

    public DefaultContent(IUser user) {
        this.user = user;
    }

    public IUser getUser() {
        return user;
    }

    @Override
    public String getID() {
        // The ID is derived from the user's, so user "42" gives "default-42".
        return "default-" + user.getID();
    }

    @Override
    public IUser user() {
        return user;
    }

    @Override
    public String getIKind() {
        return "video";
    }

    @Override
    public ContentAppData getContentAppData() {
        // Callers reading the source must handle null here.
        return null;
    }

    @Override
    public MediaStreamTrack getMediaTrack() {
        return null;
    }

    @Override
    public boolean paused() {
        return false;
    }

    @Override
    public boolean localPaused() {
        return false;
    }

    @Override
    public boolean remotePaused() {
        return false;
    }

    @Override
    public boolean closed() {
        return false;
    }

    @Override
    public boolean mirror() {
        return false;
    }

    /**
     * Nothing is stored, so paused() stays false after pause.
     */
    @Override
    public void resume(Object appData) {
    }

    @Override
    public void pause(Object appData) {
    }
}
