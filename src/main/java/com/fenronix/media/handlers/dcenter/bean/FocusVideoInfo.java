package com.fenronix.media.handlers.dcenter.bean;

/**
 * Which video is focused (pinned) in the room: the peer, its device and the producer and consumer
 * of that video.
 */
public class FocusVideoInfo {

    private final String peerId;
    private final String deviceId;
    private final String producerId;
    private final String consumerId;

    /**
     * All fields are final, so a change of focus needs a new instance. Nothing here checks the ids
     * for null.
     */
    public FocusVideoInfo(String peerId, String deviceId, String producerId, String consumerId) {
        this.peerId = peerId;
        this.deviceId = deviceId;
        this.producerId = producerId;
        this.consumerId = consumerId;
    }

    public String getPeerId() {
        return peerId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getProducerId() {
        return producerId;
    }

    public String getConsumerId() {
        return consumerId;
    }
}
