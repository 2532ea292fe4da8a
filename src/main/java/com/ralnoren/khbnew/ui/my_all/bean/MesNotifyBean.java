/*
 * Holds four independent on/off switches for message notification, shake, voice and contact
 * display. Each is a plain boolean that reads false until its setter is called, and the class
 * stands alone without extending BaseBean.
 */
package com.ralnoren.khbnew.ui.my_all.bean;

public class MesNotifyBean {
    private boolean mesNotify;
    private boolean shake;
    private boolean voice;
    private boolean showContact;

    public boolean isMesNotify() {
        return mesNotify;
    }

    public void setMesNotify(boolean mesNotify) {
        this.mesNotify = mesNotify;
    }

    public boolean isShake() {
        return shake;
    }

    public void setShake(boolean shake) {
        this.shake = shake;
    }

    public boolean isVoice() {
        return voice;
    }

    public void setVoice(boolean voice) {
        this.voice = voice;
    }

    public boolean isShowContact() {
        return showContact;
    }

    public void setShowContact(boolean showContact) {
        this.showContact = showContact;
    }
}
