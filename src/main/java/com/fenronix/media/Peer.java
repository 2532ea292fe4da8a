/*
 * Holds a remote participant's id, nickname and received streams. getContents returns the live
 * list itself, so streams are added and removed through it. getDefaultVideoContent always returns
 * the one DefaultContent built with this peer at construction.
 */
package com.fenronix.media;

import java.util.ArrayList;
import java.util.List;

/**
 * A remote participant and the streams received from it.
 */
public class Peer implements IUser {

    private final String id;
    private final String nickname;
    private final List<IContent> contents = new ArrayList<>();
    private final DefaultContent defaultContent = new DefaultContent(this);

    public Peer(String id, String nickname) {
        this.id = id;
        this.nickname = nickname;
    }

    @Override
    public String getID() {
        return id;
    }

    @Override
    public String getINickname() {
        return nickname;
    }

    @Override
    public IContent getScreen() {
        // Scans in list order and returns the first content whose app data source equals "screen",
        // or null if none does.
        for (IContent content : contents) {
            if ("screen".equals(content.getContentAppData().getSource())) return content;
        }
        return null;
    }

    @Override
    public IContent getDefaultVideoContent() {
        return defaultContent;
    }

    @Override
    public List<IContent> getContents() {
        return contents;
    }
}
