/*
 * Shares a meeting room through several channels. Most entry points build the same invitation text
 * from the room bean with invitation() and hand it to CommonUtils, an Intent chooser or the IM
 * SDK. The WeChat entries instead send a web-page message holding the URL, title and text through
 * the app-wide WeChat API in KHBApplication.mWxapi, after checking that the API exists and WeChat
 * is installed.
 */
package com.ralnoren.khbnew.utils;

import android.content.Context;
import android.content.Intent;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.ui.home_all.bean.ConfDetailBean;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/**
 * 分享: a meeting invitation or a web page, by WeChat (WeChat's SDK), SMS, e-mail, the
 * clipboard, an IM message or any app that takes text.
 */
public class OneShareUtils {

    /**
     * The invitation text of a room: its name, number, password and link.
     */
    private static String invitation(Context context, ConfDetailBean.ConfdetailBean data) {
        // getName, getCid, the password and getRoomUrl fill share_invitation's four format
        // arguments in that order; a null normal password becomes an empty string so the text
        // never reads null.
        return context.getString(R.string.share_invitation, data.getName(), data.getCid(),
                data.getNormalPassword() == null ? "" : data.getNormalPassword(), data.getRoomUrl());
    }

    public static void shareByWeChat(Context context, ConfDetailBean.ConfdetailBean data) {
        // The room URL becomes the page link, the room name its title and the full invitation its
        // description.
        shareByWeChat(context, data.getRoomUrl(), data.getName(), invitation(context, data));
    }

    public static void shareByWeChat(Context context, String url, String title, String text) {
        shareToWeChat(context, url, title, text, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * img (the page's picture) is not sent: WeChat takes a thumbnail only as bytes
     */
    public static void shareByWeChat(Context context, String url, String title, String text, String img) {
        shareToWeChat(context, url, title, text, SendMessageToWX.Req.WXSceneSession);
    }

    public static void shareByWeChatMoments(Context context, String url, String title, String text, String img) {
        // The same page message as a chat share, but posted to Moments (WXSceneTimeline) instead
        // of a single chat.
        shareToWeChat(context, url, title, text, SendMessageToWX.Req.WXSceneTimeline);
    }

    private static void shareToWeChat(Context context, String url, String title, String text, int scene) {
        // Without the API object or the WeChat app there is nothing to send to, so the user gets a
        // toast and no request is built.
        if (KHBApplication.mWxapi == null || !KHBApplication.mWxapi.isWXAppInstalled()) {
            ToastUtils.showShort(context, context.getString(R.string.wechat_not_installed));
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = text;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string is built from the current time in milliseconds to label this
        // request.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        KHBApplication.mWxapi.sendReq(req);
    }

    public static void shareByEmail(Context context, ConfDetailBean.ConfdetailBean data) {
        CommonUtils.sendEmail(context, data.getName(), invitation(context, data));
    }

    public static void shareBySMS(Context context, ConfDetailBean.ConfdetailBean data) {
        // An empty number gives the URI smsto: with no recipient, so the user picks one in the SMS
        // app.
        CommonUtils.sendSms(context, "", invitation(context, data));
    }

    /**
     * 复制邀请
     */
    public static void shareByPainter(Context context, ConfDetailBean.ConfdetailBean data) {
        CommonUtils.copyPaintString(context, invitation(context, data));
    }

    /**
     * 诚讯分享: hands the invitation to an app the user picks
     */
    public static void shareChengxun(Context context, ConfDetailBean.ConfdetailBean data) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, invitation(context, data));
        // The room name serves as the chooser's title.
        context.startActivity(Intent.createChooser(intent, data.getName()));
    }

    /**
     * 企业通讯录: the invitation as an IM text message to the user
     */
    public static void shareByIm(Context context, ConfDetailBean.ConfdetailBean data, String user) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(invitation(context, data));
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        // Sends to the one-to-one (C2C) conversation identified by user. Only failures give
        // feedback, as a toast with the SDK's description; success is silent.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, user).sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtils.showErrorStatus(context, desc);
            }

            @Override
            public void onSuccess(TIMMessage value) {
            }
        });
    }
}
