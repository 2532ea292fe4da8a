package com.ralnoren.khbnew.base;

import android.app.Application;

import com.ralnoren.khbnew.ui.home_all.bean.ConfDetailBean;
import com.ralnoren.khbnew.ui.home_all.bean.HomeBean;
import com.ralnoren.khbnew.utils.SpUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.TUIKit;

import java.util.List;

/**
 * The application: holds the app-wide state the screens share, and starts the SDKs once the user
 * has agreed to the privacy terms.
 */
public class KHBApplication extends Application {

    public static boolean ISZHIFA = false;
    public static boolean ISWEIHAI = false;

    /**
     * Set in onCreate, which runs before any activity, so getApp is non-null once screens run.
     */
    private static KHBApplication app;

    /** WeChat's API for paying and sharing; made by initsdk. */
    public static IWXAPI mWxapi;

    /** The home and service entries of the cloud config (see ShowActivity). */
    private List<HomeBean> indexConfList;
    private List<HomeBean> serverConfList;

    /** The meeting room last loaded, which the invitation and the room password refer to. */
    private ConfDetailBean confDetailBean;

    /** 0 while a plan or service is being paid, 1 for a terminal order. */
    public int status = 0;

    public static KHBApplication getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so code run from initsdk and later can already reach the app through getApp.
        app = this;
        // Until the terms are agreed nothing is started here, and mWxapi stays null.
        if (SpUtils.getYinsixieyi(this)) {
            initsdk();
        }
    }

    /**
     * Starts the SDKs; called only after the privacy terms are agreed.
     */
    public void initsdk() {
        // TUIKit and WeChat are started from the same call, so both start together.
        TUIKit.init(this, CommonData.IM_APPID);
        // registerApp below needs the API that this call creates, so the order must stay.
        mWxapi = WXAPIFactory.createWXAPI(this, CommonData.WX_APPID, true);
        mWxapi.registerApp(CommonData.WX_APPID);
    }

    public void setIndexConfList(List<HomeBean> indexConfList) {
        this.indexConfList = indexConfList;
    }

    public List<HomeBean> getIndexConfList() {
        return indexConfList;
    }

    public void setServerConfList(List<HomeBean> serverConfList) {
        this.serverConfList = serverConfList;
    }

    public ConfDetailBean getConfDetailBean() {
        return confDetailBean;
    }

    public void setConfDetailBean(ConfDetailBean confDetailBean) {
        this.confDetailBean = confDetailBean;
    }
}
