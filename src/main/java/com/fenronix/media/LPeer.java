/*
 * The local peer: its ID and nickname, its role flags and its live list of producers. It answers
 * the IUser calls from that list, so it has a screen once a producer with source "screen" is in
 * it.
 */
package com.fenronix.media;

import java.util.ArrayList;
import java.util.List;

/**
 * The local participant: its producers and its role in the room (OW = the room's owner account,
 * host, joint host).
 */
public class LPeer implements IUser {

    private final String id;
    private final String nickName;
    private final List<Producer> producers = new ArrayList<>();
    /**
     * One placeholder is made for each peer, so getDefaultVideoContent always returns the same
     * instance.
     */
    private final DefaultContent defaultContent = new DefaultContent(this);
    private boolean ow;
    private boolean host;
    private boolean jointHost;

    public LPeer(String id, String nickName) {
        this.id = id;
        this.nickName = nickName;
    }

    @Override
    public String getID() {
        return id;
    }

    @Override
    public String getINickname() {
        return nickName;
    }

    public String getNickName() {
        return nickName;
    }

    public boolean isOW() {
        return ow;
    }

    public void setOW(boolean ow) {
        this.ow = ow;
    }

    public boolean isHost() {
        return host;
    }

    public void setHost(boolean host) {
        this.host = host;
    }

    public boolean isJointHost() {
        return jointHost;
    }

    public void setJointHost(boolean jointHost) {
        this.jointHost = jointHost;
    }

    /**
     * This is the live list, and changes to it change getScreen and getContents.
     */
    public List<Producer> producers() {
        return producers;
    }

    @Override
    public IContent getScreen() {
        // The first producer whose source is "screen" wins, and null means no screen share.
        for (Producer producer : producers) {
            if ("screen".equals(producer.getAppData().getSource())) return producer;
        }
        return null;
    }

    @Override
    public IContent getDefaultVideoContent() {
        return defaultContent;
    }

    @Override
    public List<IContent> getContents() {
        // This is a new list on each call, so changing it does not change the producers.
        return new ArrayList<IContent>(producers);
    }
}
