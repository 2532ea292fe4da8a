package com.fenronix.media;

import org.webrtc.MediaStreamTrack;

/**
 * One media stream of a user (mediasoup v2 model): a {@link Producer} sent by this client, a
 * {@link Consumer} received from another, or a {@link DefaultContent} placeholder.
 */
public interface IContent {

    String getID();

    IUser user();

    /** "audio", "video" or "screen". */
    String getIKind();

    ContentAppData getContentAppData();

    MediaStreamTrack getMediaTrack();

    /**
     * In Consumer this is true when it is paused locally or remotely.
     */
    boolean paused();

    boolean localPaused();

    boolean remotePaused();

    boolean closed();

    /** Whether the video is shown mirrored (the local front camera). */
    boolean mirror();

    /** appData is the content's own {@link ContentAppData} or a Gson JsonObject sent along. */
    void resume(Object appData);

    /**
     * Takes the same appData forms as resume().
     */
    void pause(Object appData);
}
