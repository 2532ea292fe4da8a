package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK's message element kinds, the ones the app tells apart.
 */
public enum TIMElemType {
    Text,
    Sound,
    Custom
}
