package com.tencent.qcloud.tim.uikit.khbuse;

import com.tencent.imsdk.TIMMessage;

/**
 * EventBus event: an IM message arrived, from a user or a group, to be shown as a notification.
 */
public class SendNotifyEvent {

    private final TIMMessage timMessage;
    private final boolean group;

    /**
     * group is true when the message came from a group conversation and false when it came from a
     * single user.
     */
    public SendNotifyEvent(TIMMessage timMessage, boolean group) {
        this.timMessage = timMessage;
        this.group = group;
    }

    public TIMMessage getTimMessage() {
        return timMessage;
    }

    public boolean isGroup() {
        return group;
    }
}
