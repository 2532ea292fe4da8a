package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK's per-message offline push settings: the text a push shows and
 * how Android notifies. There is no push service here; the settings only travel with the message.
 */
public class TIMMessageOfflinePushSettings {

    public enum NotifyMode {
        Custom
    }

    public static class AndroidSettings {
        private NotifyMode notifyMode;

        public void setNotifyMode(NotifyMode notifyMode) {
            this.notifyMode = notifyMode;
        }
    }

    private String descr;
    private AndroidSettings androidSettings;

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public void setAndroidSettings(AndroidSettings androidSettings) {
        this.androidSettings = androidSettings;
    }
}
