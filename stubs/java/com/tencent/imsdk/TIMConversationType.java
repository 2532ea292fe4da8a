package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK's conversation kinds: the app talks in group conversations (one
 * per meeting room) and one to one (invitations sent to colleagues).
 */
public enum TIMConversationType {
    C2C,
    Group
}
