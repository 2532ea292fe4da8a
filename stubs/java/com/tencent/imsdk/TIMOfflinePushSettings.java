package com.tencent.imsdk;

import android.net.Uri;

/**
 * Stand-in for the Tencent IM SDK's account-wide offline push settings. There is no push service
 * here; the settings are only kept.
 */
public class TIMOfflinePushSettings {

    private boolean enabled;
    private Uri c2cMsgRemindSound;
    private Uri groupMsgRemindSound;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setC2cMsgRemindSound(Uri sound) {
        this.c2cMsgRemindSound = sound;
    }

    public void setGroupMsgRemindSound(Uri sound) {
        this.groupMsgRemindSound = sound;
    }
}
