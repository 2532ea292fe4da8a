package com.ralnoren.khbnew.base;

import android.app.Application;

import com.ralnoren.khbnew.utils.SpUtils;
import com.tencent.qcloud.tim.uikit.TUIKit;

/**
 * The application: holds the app-wide state the screens share, and starts the SDKs once the user
 * has agreed to the privacy terms.
 */
public class KHBApplication extends Application {

    public static boolean ISZHIFA = false;
    public static boolean ISWEIHAI = false;

    private static KHBApplication app;

    /** 0 while a plan or service is being paid, 1 for a terminal order. */
    public int status = 0;

    public static KHBApplication getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        if (SpUtils.getYinsixieyi(this)) {
            initsdk();
        }
    }

    /**
     * Starts the SDKs; called only after the privacy terms are agreed.
     */
    public void initsdk() {
        TUIKit.init(this, CommonData.IM_APPID);
    }
}
