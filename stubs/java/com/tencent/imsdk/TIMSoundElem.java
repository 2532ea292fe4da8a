package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK's voice element: the recorded file and its length in seconds.
 */
public class TIMSoundElem extends TIMElem {

    private String path;
    private long duration;

    public void setPath(String path) {
        this.path = path;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Sound;
    }
}
