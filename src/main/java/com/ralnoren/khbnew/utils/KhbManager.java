/*
 * Starts conferences through KHBEngine. The public startConf overloads first drop taps that come
 * within a second of the previous one. On API 23 and up, unless CommonDataUrl.ISCHENGXUN is set,
 * they ask for permissions through BaseActivity, then call a private start. The six-argument start
 * first checks real-name status with isReal, while the seven-argument one goes straight to
 * fetching the conference config. After a successful config, either an entry prompt or enterConf
 * follows, which handles locked rooms and passwords. saveConfId then pushes the config, the
 * feature switches and a KhbConfActionListener into the engine before startConf or startWaitConf.
 * State is shared through static fields, so the outcome of one call carries into the next.
 */
package com.ralnoren.khbnew.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.fenronix.khbuilib.engine.KHBConfConfig;
import com.fenronix.khbuilib.engine.KHBEngine;
import com.fenronix.khbuilib.engine.KHBNotificationConfig;
import com.fenronix.khbuilib.ui.bean.ConfExtraData;
import com.fenronix.khbuilib.ui.bean.ConfFunction;
import com.fenronix.media.Logger;
import com.fenronix.media.utils.Utils;
import com.google.gson.Gson;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.api.ApiManager;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.bean.ConfDeploy;
import com.ralnoren.khbnew.bean.ConfPsdVerification;
import com.ralnoren.khbnew.bean.IsRealBean;
import com.ralnoren.khbnew.ui.contact_all.activity.VideoOneToOneReceiveActivity;
import com.ralnoren.khbnew.ui.home_all.bean.ConfIdBean;
import com.ralnoren.khbnew.ui.login.event.FinishWebEvent;
import com.ralnoren.khbnew.ui.my_all.dialog.ZhuxiaoDialog;
import com.ralnoren.khbnew.ui.yingjian.ActivityShenFenRenZheng;
import com.ralnoren.khbnew.web.FinishActivityEvent;
import com.ralnoren.khbnew.widget.Dialog.InConfDialog2;
import com.ralnoren.khbnew.widget.Dialog.MProgressDialog;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class KhbManager {
    /**
     * Time of the previous isFastClick call, shared by every caller of this class.
     */
    private static long lastClickTime;
    /**
     * Rewritten on every successful config fetch and read by saveConfId as the camera flag for
     * KHBConfConfig.
     */
    public static boolean isOpenCamNew = true;
    /**
     * Read by saveConfId as the microphone flag for KHBConfConfig; nothing in this class changes
     * its initial false.
     */
    public static boolean isOpenMicNew = false;
    /**
     * Static, so the dialog created by one six-argument start may be dismissed by a later config
     * subscriber from either start path.
     */
    private static MProgressDialog mProgressDialog;
    /**
     * Debounce window in milliseconds.
     */
    private static final int MIN_DELAY_TIME= 1000;
    /**
     * Set to 1 on each successful config and passed to the engine as the "private" entry of the
     * function map.
     */
    private static int sharetype;


    /**
     * Returns true when less than MIN_DELAY_TIME has passed since the previous call. lastClickTime
     * is updated even for rejected calls, so calls at 0 ms, 600 ms and 1700 ms give false, true,
     * false: 600 is too close to 0, and 1700 is 1100 after 600.
     */
    public static boolean isFastClick() {
        boolean flag = true;
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = false;
        }
        lastClickTime = currentTime;
        return flag;
    }

    /**
     * Skips both the debounce and the permission request, and calls startMeet directly.
     */
    public static void startMeetConf(FragmentActivity context) {
        startMeet(context);

    }

    /**
     * Defaults to joining with the camera on and the microphone off.
     */
    public static void startConf(FragmentActivity context, String nickName, String userId, String roomId) {
        Log.v("khbManager","startConf");
        startConf(context, nickName, userId, roomId, true, false);
    }

    public static void startConf(FragmentActivity context, String nickName, String userId, String roomId, boolean isOpenCam, boolean isOpenMic) {
        // A rejected fast tap still resets the debounce clock.
        if (isFastClick()) {
            return;
        }
        if(!CommonDataUrl.ISCHENGXUN){
            if(Build.VERSION.SDK_INT>=23){
                // The context must be a BaseActivity here, or the cast throws; the listener set
                // next replaces any earlier one, so only the latest request is answered.
                BaseActivity baseActivity = (BaseActivity) context;
                baseActivity.setConfPermissionsListener(new BaseActivity.ConfPermissionsListener() {
                    @Override
                    public void onConfPermissionsSuccess() {
                        // The conference is started only after permissions are granted.
                        start(context, nickName, userId, roomId, isOpenCam, isOpenMic);
                    }

                    @Override
                    public void onConfPermissionsError() {
                        // When permissions are refused, a toast is the only result and no
                        // conference starts.
                        ToastUtils.showShort(context, "未获得权限，无法入会");
                    }
                });
                baseActivity.requestConfPermissions();
            }else{
                start(context, nickName, userId, roomId, isOpenCam, isOpenMic);
            }
        }else{
            start(context, nickName, userId, roomId, isOpenCam, isOpenMic);
        }

    }


    /**
     * Same gating as the six-argument overload; isNoProgress only selects the start overload that
     * skips the real-name check and the progress dialog.
     */
    public static void startConf(FragmentActivity context, String nickName, String userId, String roomId, boolean isOpenCam, boolean isOpenMic, boolean isNoProgress) {
        if (isFastClick()) {
            return;
        }
        if(!CommonDataUrl.ISCHENGXUN){
            if(Build.VERSION.SDK_INT>=23){
                BaseActivity baseActivity = (BaseActivity) context;
                baseActivity.setConfPermissionsListener(new BaseActivity.ConfPermissionsListener() {
                    @Override
                    public void onConfPermissionsSuccess() {
                        start(context, nickName, userId, roomId, isOpenCam, isOpenMic, isNoProgress);
                    }

                    @Override
                    public void onConfPermissionsError() {
                        ToastUtils.showShort(context, "未获得权限，无法入会");
                    }
                });
                baseActivity.requestConfPermissions();
            }else{
                start(context, nickName, userId, roomId, isOpenCam, isOpenMic, isNoProgress);
            }
        }else{
            start(context, nickName, userId, roomId, isOpenCam, isOpenMic, isNoProgress);
        }


    }



    private static void startMeet(FragmentActivity context) {

        // Engine logging is switched off before each init.
        Logger.Companion.setLOG_ENABLE(false);
        Log.e("KhbManager", "" + SpUtils.getBianMaSetting(context));
        // The engine is initialised with the application context and the stored getBianMaSetting
        // value, and then the meeting conference is opened.
        KHBEngine.Companion.getInstance().init(context.getApplicationContext(), SpUtils.getBianMaSetting(context));

        KHBEngine.Companion.getInstance().startMeetConf(context);
    }





    /**
     * Gates entry on real-name status before fetching the conference config.
     */
    private static void start(FragmentActivity context, String nickName, String userId, String roomId, boolean isOpenCam, boolean isOpenMic) {
        Logger.Companion.setLOG_ENABLE(false);
        Log.e("KhbManager", "" + SpUtils.getBianMaSetting(context));
        // init runs on every start, before the notification config is set and before any request
        // is made.
        KHBEngine.Companion.getInstance().init(context.getApplicationContext(), SpUtils.getBianMaSetting(context));

        // The notification uses the app name, the consultation-progress text and the launcher
        // icon.
        KHBNotificationConfig notificationConfig = new KHBNotificationConfig(
                context.getResources().getString(R.string.application_name),
                context.getResources().getString(R.string.consultation_progress),
                R.drawable.icon_launcher);
        KHBEngine.Companion.getInstance().setNotificationConfig(notificationConfig);

        // Asks the server whether this token's user meets the real-name requirement for roomId.
        ApiManager.getInstance().isReal(SpUtils.getToken(context), roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<IsRealBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(IsRealBean isRealBean) {
                        // Only a realname value of "1" continues to the config fetch; any other
                        // value, for example "0", opens the dialog below.
                        if (isRealBean.getData().getRealname().equals("1")){

                            // The progress dialog is shown only when both CommonDataUrl flags are
                            // false.
                            if(!CommonDataUrl.ISSHUIWUJU &&!CommonDataUrl.ISCHENGXUN) {
                                mProgressDialog = new MProgressDialog.Builder(context)
                                        .build();
                                mProgressDialog.show();
                            }

                            //得到会议配置
                            ApiManager.getInstance().config(SpUtils.getToken(context), roomId)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<ConfDeploy>() {
                                        // In RxJava, onCompleted follows onNext and onError
                                        // replaces it, so the dialog is dismissed on either
                                        // outcome.
                                        @Override
                                        public void onCompleted() {
                                            if (null != mProgressDialog) {
                                                mProgressDialog.dismiss();
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            e.printStackTrace();
                                            if (null != mProgressDialog) {
                                                mProgressDialog.dismiss();
                                            }
                                            Log.v("khbmanager", CommonDataUrl.getMainUrl());
                                            // The isFinishing check keeps the error dialog from
                                            // being attached to an activity that is closing.
                                            if (context instanceof Activity) {
                                                if (!((Activity) context).isFinishing()) {
                                                    ((Activity) context).runOnUiThread(() -> new InConfDialog2(context, e.getMessage()).show());
                                                }
                                            }

                                        }

                                        @Override
                                        public void onNext(ConfDeploy confDeploy) {
                                            // The cast to Activity inside this branch assumes a
                                            // FragmentActivity, which the parameter type already
                                            // guarantees.
                                            if (confDeploy.isSuccess()) {
                                                ((Activity) context).runOnUiThread(() -> {
                                                    String address = confDeploy.getData().getAddress();
                                                    String name = confDeploy.getData().getName();
                                                    // Always 1 on this path, whatever sharetype the
                                                    // server sent.
                                                    sharetype = 1  ;
                                                    //打开摄像头时判断是否支持视频，true入会打开摄像头，false不打开摄像头
                                                    if (isOpenCam&&(confDeploy.getData().getParticipantVideo()==1)){
                                                        isOpenCamNew=true;
                                                    }else{
                                                        isOpenCamNew=false;
                                                    }
                                                    // Any value other than "entry", including null,
                                                    // shows the entry prompt, and enterConf then runs
                                                    // only when its enter button is pressed.
                                                    if (!"entry".equals(confDeploy.getData().getEntery_msg())){
                                                        ConfDeploy.DataBean.EnteryDataBean enteryDataBean = confDeploy.getData().getEntery_data();
                                                        ConfDialogNew confDialogNew = new ConfDialogNew(context,enteryDataBean.getPrompt_title(),enteryDataBean.getPrompt_text(),enteryDataBean.getIllustration(),enteryDataBean.getButtons());
                                                        confDialogNew.setEnterOnclickListener(()->{
                                                            enterConf(context,roomId,address,nickName,userId,name,confDeploy.getData());
                                                        });
                                                        confDialogNew.show();
                                                    }else {
                                                        enterConf(context,roomId,address,nickName,userId,name,confDeploy.getData());
                                                    }
                                                });
                                            } else {
                                                Log.v("khbmanager", CommonDataUrl.getMainUrl());
                                                context.runOnUiThread(() -> {
                                                    // A message containing "5000" shows only the text
                                                    // after the first colon, so "5000:Room closed" shows
                                                    // "Room closed". Without a colon, the whole message
                                                    // is shown.
                                                    if (confDeploy.getMsg().contains("5000")) {
                                                        if (confDeploy.getMsg().split(":").length > 1) {
                                                            new InConfDialog2(context, confDeploy.getMsg().split(":")[1]).show();
                                                        } else {
                                                            new InConfDialog2(context, confDeploy.getMsg()).show();
                                                        }
                                                    } else {
                                                        new InConfDialog2(context, confDeploy.getMsg()).show();
                                                    }
                                                });
                                            }
                                        }
                                    });
                        }else{
                                // Not real-name verified: the dialog offers the verification
                                // screen and shows the server's title and remark.
                                final ZhuxiaoDialog dialog = new ZhuxiaoDialog(context);
                                dialog.setYesOnclickListener(() -> {
                                    // The realname value is passed on as isrealtype, and the
                                    // dialog closes once the verification activity is launched.
                                    context.startActivity(new Intent(context, ActivityShenFenRenZheng.class).putExtra("isrealtype",isRealBean.getData().getRealname()));
                                    dialog.dismiss();
                                });
                                dialog.setNoOnclickListener(() -> dialog.dismiss());
                                dialog.setContent(isRealBean.getData().getTitle(),isRealBean.getData().getRemark());
                                dialog.show();
                        }
                    }

                });




    }

    /**
     * Skips the real-name check and the progress dialog, but otherwise follows the same config
     * flow.
     */
    private static void start(FragmentActivity context, String nickName, String userId, String roomId, boolean isOpenCam, boolean isOpenMic, boolean isNoProgress) {
        Logger.Companion.setLOG_ENABLE(false);
        Log.e("KhbManager", "" + SpUtils.getBianMaSetting(context));
        KHBEngine.Companion.getInstance().init(context.getApplicationContext(), SpUtils.getBianMaSetting(context));

        KHBNotificationConfig notificationConfig = new KHBNotificationConfig(
                context.getResources().getString(R.string.application_name),
                context.getResources().getString(R.string.consultation_progress),
                R.drawable.icon_launcher);
        KHBEngine.Companion.getInstance().setNotificationConfig(notificationConfig);

        //得到会议配置
        ApiManager.getInstance().config(SpUtils.getToken(context), roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ConfDeploy>() {
                    @Override
                    public void onCompleted() {
                        if (null != mProgressDialog) {
                            mProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (null != mProgressDialog) {
                            mProgressDialog.dismiss();
                        }
                        Log.v("khbmanager", CommonDataUrl.getMainUrl());
                        if (context instanceof Activity) {
                            if (!((Activity) context).isFinishing()) {
                                context.runOnUiThread(() -> new InConfDialog2(context, e.getMessage()).show());
                            }
                        }

                    }

                    @Override
                    public void onNext(ConfDeploy confDeploy) {
                        if (confDeploy.isSuccess()) {
                            // Always 1 on this path; the log line shows it next to the server's
                            // sharetype.
                            sharetype = 1  ;
                            Log.v("KhbManager","onLocalSpeak2=="+sharetype+"***"+confDeploy.getData().getSharetype());
                            ((Activity) context).runOnUiThread(() -> {
                                String address = confDeploy.getData().getAddress();
                                String name = confDeploy.getData().getName();
                                //打开摄像头时判断是否支持视频，true入会打开摄像头，false不打开摄像头
                                if (isOpenCam&&(confDeploy.getData().getParticipantVideo()==1)){
                                    isOpenCamNew=true;
                                }else{
                                    isOpenCamNew=false;
                                }
                                if (!"entry".equals(confDeploy.getData().getEntery_msg())){
                                    ConfDeploy.DataBean.EnteryDataBean enteryDataBean = confDeploy.getData().getEntery_data();
                                    ConfDialogNew confDialogNew = new ConfDialogNew(context,enteryDataBean.getPrompt_title(),enteryDataBean.getPrompt_text(),enteryDataBean.getIllustration(),enteryDataBean.getButtons());
                                    confDialogNew.setEnterOnclickListener(()->{
                                        enterConf(context,roomId,address,nickName,userId,name,confDeploy.getData());
                                    });
                                    confDialogNew.show();
                                }else {
                                    enterConf(context,roomId,address,nickName,userId,name,confDeploy.getData());
                                }
                            });
                        } else {
                            Log.v("khbmanager", CommonDataUrl.getMainUrl());
                            // Unlike the six-argument path, the server message is shown unchanged,
                            // with no colon splitting.
                            context.runOnUiThread(() -> new InConfDialog2(context, confDeploy.getMsg()).show());
                        }
                    }
                });


    }

    /**
     * Decides whether the user may enter and whether a password is needed, then hands off to
     * saveConfId and the engine.
     */
    private static void enterConf(Context context , String roomId, String address, String nickName, String userId, String name, ConfDeploy.DataBean dataBean){
        //是否锁定
        if (dataBean.getLock() == 1) {
            // A locked room stops everyone except its creator, with a lock dialog.
            if(dataBean.getIsCreateUser() == 0) {
                new InConfDialog2(context, context.getString(R.string.lock_meet)).show();
                return;
            }
        }
        //是否需要密码
        if (dataBean.getNeednormalPassword() == 1) {
            //获取会议密码对话框
            EditText editText = new EditText(context);
            // The visible-password input type shows the typed text instead of masking it.
            editText.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            editText.setTextColor(context.getResources().getColor(R.color.largeTextColor));
            AlertDialog dialog2 = new AlertDialog.Builder(context).setTitle(context.getString(R.string.please_input_password))
                    .setPositiveButton(R.string.certain_, (dialog, which) -> {
                        // The password is read when the positive button is pressed, not when the
                        // dialog opens.
                        String password = editText.getText().toString();
                        // An empty entry shows a toast and posts FinishWebEvent; the dialog is not
                        // reopened for another try.
                        if (TextUtils.isEmpty(password)) {
                            ToastUtils.showShort(context, context.getString(R.string.password_not_null));
                            EventBus.getDefault().post(new FinishWebEvent());
                        } else {
                            //验证密码，成功开始会议
                            ApiManager.getInstance().verify(roomId, password)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<ConfPsdVerification>() {
                                        @Override
                                        public void onCompleted() {
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            Log.v("khbmanager", CommonDataUrl.getMainUrl());
                                            ((Activity) context).runOnUiThread(() -> new InConfDialog2(context, e.getMessage()).show());
                                        }

                                        @Override
                                        public void onNext(ConfPsdVerification verification) {
                                            // On success, saveConfId runs first because it
                                            // installs the config and listeners that the engine's
                                            // start calls use.
                                            if (verification.isSuccess()) {
                                                ((Activity) context).runOnUiThread(() -> {
                                                        // After the config is saved, the user goes to the
                                                        // waiting room or straight into the conference.
                                                        saveConfId(address, nickName, userId, roomId, context,name,dataBean);
                                                    // The waiting room is used only when iswait is
                                                    // neither 2 nor 0 and the user is not the creator:
                                                    // iswait 1 with isCreateUser 0 waits, and iswait 1
                                                    // with isCreateUser 1 enters directly.
                                                    if(dataBean.getIswait() != 2 && dataBean.getIswait() != 0 && dataBean.getIsCreateUser() != 1) {
                                                        KHBEngine.Companion.getInstance().startWaitConf(context);
                                                    }else {
                                                        KHBEngine.Companion.getInstance().startConf(context);
                                                    }
                                                    // Runs after the conference has started and stores
                                                    // the password that was accepted in the room last
                                                    // loaded, when one is.
                                                    if (KHBApplication.getApp().getConfDetailBean() != null) {
                                                        KHBApplication.getApp().getConfDetailBean().getData().setNormalPassword(password);
                                                    }
                                                    // Closes any open VideoOneToOneReceiveActivity once
                                                    // the conference has been launched.
                                                    AppManager.getAppManager().finishActivity(VideoOneToOneReceiveActivity.class);
                                                });
                                            } else {
                                                Log.v("khbmanager", CommonDataUrl.getMainUrl());
                                                ((Activity) context).runOnUiThread(() -> new InConfDialog2(context, verification.getMsg()).show());
                                            }
                                        }
                                    });

                        }

                    }).setNegativeButton(R.string.cancel_, (dialog, which) -> {
                        // Cancelling posts FinishWebEvent and does not enter.
                        EventBus.getDefault().post(new FinishWebEvent());
                    }).create();

            // The EditText is added with horizontal padding of 60 and top padding of 20 before the
            // dialog is shown.
            dialog2.setView(editText, 60, 20, 60, 0);
            dialog2.show();
        } else {

            //无密码直接开启会议
            saveConfId(address, nickName, userId, roomId, context,name,dataBean);
            // The same waiting-room rule as the password path, applied when no password is needed.
            if(dataBean.getIswait() != 2 && dataBean.getIswait() != 0 && dataBean.getIsCreateUser() != 1) {
                KHBEngine.Companion.getInstance().startWaitConf(context);
            }else {
                KHBEngine.Companion.getInstance().startConf(context);
            }
            AppManager.getAppManager().finishActivity(VideoOneToOneReceiveActivity.class);
        }

    }


    /**
     * 保存会议号到本地，方便呼叫
     * 同时初始化埋点监听参数
     * @param roomId
     */
    private static void saveConfId(String address, String nickName, String userId, String roomId, Context context,String name,ConfDeploy.DataBean bean) {
        // Posted first, before any engine setup, with the whole config bean logged as JSON.
        EventBus.getDefault().post(new FinishActivityEvent());
        Log.i("KhbManager", new Gson().toJson(bean));

        // Joins the IM group for roomId, which KhbConfActionListener later sends voice messages
        // to. This runs only with a token and the isIm switch on, and the result is ignored.
        if (!TextUtils.isEmpty(SpUtils.getToken(context))) {
            if (SpUtils.getSwitches(context).isIm()) {
                Log.i("KHBManager", SpUtils.getUserInfo(context).getUsername());
                ApiManager.getInstance().add_group_member(SpUtils.getToken(context), roomId, SpUtils.getUserInfo(context).getUsername())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<BaseBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(BaseBean baseBean) {

                            }
                        });
            }

        }
        // A JSON round trip copies the bean into ConfExtraData by matching field names.
        ConfExtraData confExtraData = new Gson().fromJson(new Gson().toJson(bean), ConfExtraData.class);

        String address1 = address;
        if (address1 == null) {
            address1 = "http://";
        }

        // The setWeChat flag comes from the invitation switches.
        KHBEngine.Companion.getInstance().setWeChat(SpUtils.getSwitches(context).getInvitation().isWechat());
        // The second user id gets "-" and a random number appended. The web URL is sent only when
        // document sharing is switched on. The first derived boolean is true unless iswait is 2 or
        // 0 or the user is the creator, and the second is true unless iswait is 2 or 0, so iswait
        // 1 with the creator gives false, true.
        KHBConfConfig config = new KHBConfConfig(address1, userId, SpUtils.getUserInfo(context).getUsername(),
                SpUtils.getToken(context), bean.getVrurl(),
                bean.isIsfree(), bean.getFreemeetingduration(),
                bean.getFreemeetingtip(), bean.getEnter_time(),
                SpUtils.getSwitches(context).isShareDocument() ? bean.getWebUrl() : "", AppUtils.getLanguage(),
                nickName, userId+"-"+ Utils.INSTANCE.randomNumber(), roomId,isOpenCamNew,(bean.getIswait() == 2 || bean.getIswait() == 0 || bean.getIsCreateUser() == 1)?false:true,(bean.getIswait() == 2 || bean.getIswait() == 0)?false:true,isOpenMicNew,false,confExtraData,"","",6815872);
        // Must be set before startConf or startWaitConf, which the callers of this method run
        // right after it returns.
        KHBEngine.Companion.getInstance().setConfig(config);

        HashMap<String, Boolean> functionSwitches = new HashMap<>();
        HashMap<String, Integer> function = new HashMap<>();

        // With ISWEIHAI set, only "private" is switched on.
        if (KHBApplication.ISWEIHAI) {
            functionSwitches.put("private", true);
        }else {
                // Any cloud version other than "public" also gets only "private". "public" turns
                // "private" off and turns on the three translation and shorthand features.
                if (!"public".equals(SpUtils.getcloudversion(context))){
                    functionSwitches.put("private", true);
                }else {
                    functionSwitches.put("private", false);
                    functionSwitches.put("aiTranslate", true);
                    functionSwitches.put("chineseShorthand", true);
                    functionSwitches.put("multilingual", true);
                }
            }
        // documentShare follows the stored switch, and whiteboard sharing is always on.
        functionSwitches.put("documentShare", SpUtils.getSwitches(context).isShareDocument());
        functionSwitches.put("whiteboardShare", true);

        // Carries sharetype, which is 1 on every path that reaches here.
        function.put("private", sharetype);

        Log.v("KhbManager", "onLocalSpeak==" + sharetype);

        ConfFunction confFunction = new ConfFunction();
        confFunction.setFunction(function);
        confFunction.setFunctions(functionSwitches);

        // The function map is set first, and then a new KhbConfActionListener for this room and
        // context replaces the engine's listener.
        KHBEngine.Companion.getInstance().setConfFunction(confFunction);



        //初始化埋点监听
        KHBEngine.Companion.getInstance().setConfActionListener(new KhbConfActionListener(context, roomId));

        // The id 888888888 is never stored; any other room is saved with its name.
        if (!roomId.equals("888888888")) {
            ConfIdBean bean1 = new ConfIdBean();
            bean1.setConfId("" + roomId);
            bean1.setConfName(name);
            if (!TextUtils.isEmpty(SpUtils.getToken(context))) {
                // Logged-in users are stored under their uid, and anyone else under "-1".
                bean1.setUserId(SpUtils.getUserInfo(context).getUid());
            } else {
                bean1.setUserId("-1");
            }
            LogUtils.e("save conf id：" + bean1.getConfId() + "；" + bean1.getUserId());
            // Persists the entry locally through ConfIdBean.save.
            bean1.save();
        }

    }


}
