package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK's conversation kinds; the app only talks in group conversations
 * (one per meeting room).
 */
public enum TIMConversationType {
    Group
}
