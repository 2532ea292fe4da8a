package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.khbuse.CustomMessage;
import com.tencent.qcloud.tim.uikit.khbuse.NewMessageEvent;
import com.tencent.qcloud.tim.uikit.khbuse.SendNotifyEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Stand-in for the Tencent IM UI kit's entry class (the kit is not served by a public registry).
 * It keeps the application context that the kit is initialised with, logs in to the IM
 * ({@link TIMManager}), hands the messages that reach the user to the app on EventBus and keeps
 * the app's flag that a call screen is present; the members are those the app calls.
 */
public class TUIKit {

    private static Context appContext;
    private static boolean isPresence;

    /**
     * As the app's build of the kit does: each message that reaches the user is handed to the app
     * as a SendNotifyEvent, and a call signal (a CustomMessage of type mainCall) also as a
     * NewMessageEvent.
     */
    private static final TIMManager.TIMMessageListener messageListener = (message, group) -> {
        EventBus.getDefault().post(new SendNotifyEvent(message, group));
        TIMElem elem = message.getElement(0);
        if (elem instanceof TIMCustomElem) {
            CustomMessage custom = new Gson().fromJson(new String(((TIMCustomElem) elem).getData()), CustomMessage.class);
            if (custom != null && "mainCall".equals(custom.getType())) {
                EventBus.getDefault().post(new NewMessageEvent(message.getSender(), custom));
            }
        }
    };

    public static void init(Context context, int sdkAppID) {
        appContext = context.getApplicationContext();
        TIMManager.getInstance().addMessageListener(messageListener);
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void login(String userid, String usersig, IUIKitCallBack callback) {
        TIMManager.getInstance().login(userid, usersig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callback.onError("TUIKit", code, desc);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess(null);
            }
        });
    }

    public static boolean isIsPresence() {
        return isPresence;
    }

    public static void setIsPresence(boolean presence) {
        isPresence = presence;
    }
}
