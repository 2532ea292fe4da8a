package com.fenronix.media;

/**
 * A meeting participant as the layouts see it: the local peer ({@link LPeer}) or a remote one
 * ({@link Peer}).
 */
public interface IUser {

    String getID();

    String getINickname();

    /** The user's screen-share content, or null when the user shares no screen. */
    IContent getScreen();

    /** The placeholder shown for the user while none of its videos is on. */
    IContent getDefaultVideoContent();

    /**
     * Every stream of the user: LPeer returns a new copy of its producers, while Peer returns its
     * own list.
     */
    Iterable<IContent> getContents();
}
