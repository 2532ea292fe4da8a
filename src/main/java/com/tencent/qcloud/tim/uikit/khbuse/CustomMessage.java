package com.tencent.qcloud.tim.uikit.khbuse;

/**
 * The app's custom IM message (JSON in a custom element): a call signal of type mainCall,
 * calledCancel, calledCall or mainCancel, with the room and the caller's nickname.
 */
public class CustomMessage {

    /**
     * No setters, so values come from the JSON by field name, and a missing key leaves its field
     * null.
     */
    private String type;
    private String confId;
    private String nickname;

    public String getType() {
        return type;
    }

    public String getConfId() {
        return confId;
    }

    public String getNickname() {
        return nickname;
    }
}
