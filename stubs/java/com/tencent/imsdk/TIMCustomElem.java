package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK's custom element: bytes the app gives its own meaning (the
 * app sends JSON call signals in it).
 */
public class TIMCustomElem extends TIMElem {

    private byte[] data = new byte[0];

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Custom;
    }
}
