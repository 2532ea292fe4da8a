package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK's message element: one piece of a message, of one kind.
 */
public abstract class TIMElem {

    public abstract TIMElemType getType();
}
