package com.tencent.qcloud.tim.uikit.modules.chat;

/**
 * Stand-in for the Tencent IM UI kit's one-to-one chat manager. The app only creates it after
 * logging in; the kit's chat screens are not part of this app, so it holds nothing.
 */
public class C2CChatManagerKit {

    private static final C2CChatManagerKit instance = new C2CChatManagerKit();

    public static C2CChatManagerKit getInstance() {
        return instance;
    }
}
