/*
 * Passes conference events from KHBEngine on to the backend and to the room's IM group. Each
 * shorthand result is posted through ApiManager.shorthandRecord on an io thread, and any failure
 * shows as an error toast on the main thread. When the local user starts speaking and a token is
 * stored, an AMR recording is started in external storage. When that recording completes, the file
 * is sent as a voice message to the group conversation whose id is roomId. Stopping speech stops
 * the recording. KhbManager.saveConfId creates one instance per conference entry, and its context
 * and roomId are fixed at construction.
 */
package com.ralnoren.khbnew.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.fenronix.khbuilib.engine.ConfActionListener;
import com.fenronix.khbuilib.engine.KHBEngine;
import com.fenronix.khbuilib.engine.bean.ShorthandContent;
import com.fenronix.media.handlers.webRtc.AudioFileExtension;
import com.ralnoren.khbnew.api.ApiManager;
import com.ralnoren.khbnew.base.BaseBean;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageOfflinePushSettings;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMValueCallBack;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class KhbConfActionListener implements ConfActionListener {

    /**
     * Used for the stored token and user info, and as the host for toasts.
     */
    final Context context;
    /**
     * Conference id, also used as the IM group id that recorded voice messages are sent to.
     */
    final String roomId;

    KhbConfActionListener(Context context, String roomId) {
        this.context = context;
        this.roomId = roomId;
    }

    @Override
    public void onStartShorthand() {

    }


    @Override
    public void onStopShorthand() {

    }

    @Override
    public void onShorthand(ShorthandContent content) {
        // Each ShorthandContent field is sent as its own argument, with the stored token; the
        // request runs on an io thread and the result is handled on the main thread.
        ApiManager.getInstance().shorthandRecord(SpUtils.getToken(context), content.getConfId(), content.getUserId(), content.getUserNickname(), content.getSrcContent(), content.getSrcLanguage(), content.getTargetContent(), content.getTargetLanguage(), content.getTs())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure shows the exception message; a reply the server
                        // rejects is handled in onNext.
                        ToastUtils.showErrorStatus(context, e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        // Only a reply with isSuccess false shows anything, using the server's
                        // message; success is silent.
                        if (!baseBean.isSuccess()) {

                            ToastUtils.showErrorStatus(context, baseBean.getMsg());

                        }
                    }
                });
    }


    @Override
    public void onLocalSpeak(boolean isSpeaking) {
        Log.i("KhbManager", "onLocalSpeak==" + isSpeaking);
        // Recording happens only when a token is stored, so sessions without a login never record
        // or send voice messages.
        if (!SpUtils.getToken(context).equals("")) {
            if (isSpeaking) {
                // Each start gets a new file name made from the current millisecond time, so
                // recordings do not overwrite each other; the callback receives the finished
                // file's path, extension and duration.
                KHBEngine.Companion.getInstance().startRecordAudio(Environment.getExternalStorageDirectory().getAbsolutePath() + "/", "khbSaveAudio" + System.currentTimeMillis(), AudioFileExtension.AMR, (path, extention, duration) -> {
                    TIMMessage msg = new TIMMessage();
                    TIMSoundElem elem = new TIMSoundElem();
                    elem.setPath(path);//设置录音文件路径
                    // The duration is cast to int before the integer division, so the result is
                    // truncated: 3500 gives 3, and anything under 1000 gives 0.
                    elem.setDuration(((int) duration) / 1000 );//设置录音时长，单位秒，,用户需要自己算好秒
                    //将elem添加到消息
                    if(msg.addElement(elem) != 0) {
                        // A non-zero result from addElement means the sound element was not
                        // attached, so nothing is sent.
                        return;
                    }
                    TIMMessageOfflinePushSettings sed = new TIMMessageOfflinePushSettings();
                    // The offline push text is built from the sender's stored nickname, and the
                    // Android notify mode is Custom.
                    sed.setDescr("[" + SpUtils.getUserInfo(context).getNickname() + "发送了一条语音消息]");
                    TIMMessageOfflinePushSettings.AndroidSettings settings = new TIMMessageOfflinePushSettings.AndroidSettings();
                    settings.setNotifyMode(TIMMessageOfflinePushSettings.NotifyMode.Custom);
                    sed.setAndroidSettings(settings);
                    msg.setOfflinePushSettings(sed);

                    // The group conversation is looked up by roomId; send errors and successes are
                    // both ignored.
                    TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, roomId);
                    conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
                        @Override
                        public void onError(int i, String s) {

                        }

                        @Override
                        public void onSuccess(TIMMessage timMessage) {

                        }
                    });
                });
            } else {
                // Ends the recording begun when speaking started.
                KHBEngine.Companion.getInstance().stopRecordAudio(true);
            }
        }
    }
}
