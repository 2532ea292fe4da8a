package com.tencent.qcloud.tim.uikit.khbuse;

/**
 * EventBus event: a call signal arrived from a user.
 */
public class NewMessageEvent {

    private final String sender;
    private final CustomMessage data;

    /**
     * Immutable. Subscribers read the call type, room and nickname from data, and the signal's
     * origin from sender.
     */
    public NewMessageEvent(String sender, CustomMessage data) {
        this.sender = sender;
        this.data = data;
    }

    public String getSender() {
        return sender;
    }

    public CustomMessage getData() {
        return data;
    }
}
