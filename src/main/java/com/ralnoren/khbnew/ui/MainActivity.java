/*
 * Hosts the app's bottom-tab screen. A RadioGroup picks which fragment fills frame_main, and the
 * stored switches plus the cloud version decide which tabs appear. initView builds all of this and
 * runs from onCreate, onNewIntent, orientation changes and RefreshMain events, each time rebinding
 * views and re-registering the screen receiver. Presenters fetch user info, an update check and an
 * entry prompt, and the user-info reply drives the IM login and push setup. EventBus events from
 * the IM side either open the incoming-call screen while the app is in front or post a
 * notification while it is in the background or locked.
 */
package com.ralnoren.khbnew.ui;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.ThirdPushTokenMgr;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.bean.AdsBean;
import com.ralnoren.khbnew.bean.UpdateAppBean;
import com.ralnoren.khbnew.bean.UserDataBean;
import com.ralnoren.khbnew.dialog.DialogDownProgress;
import com.ralnoren.khbnew.enevt.NetMonitoring;
import com.ralnoren.khbnew.enevt.RefreshMain;
import com.ralnoren.khbnew.presenter.CommonPresenter;
import com.ralnoren.khbnew.presenter.RegisterPresenter;
import com.ralnoren.khbnew.presenter.UserInfoPresenter;
import com.ralnoren.khbnew.receiver.LockScreenReceiver;
import com.ralnoren.khbnew.ui.contact_all.ContactAllFragment;
import com.ralnoren.khbnew.ui.contact_all.activity.VideoOneToOneReceiveActivity;
import com.ralnoren.khbnew.ui.home_all.HomeAllFragment;
import com.ralnoren.khbnew.ui.login.CollectUserInfoActivity;
import com.ralnoren.khbnew.ui.meeting_all.MeetingAllFragment;
import com.ralnoren.khbnew.ui.my_all.MyAllFragment;
import com.ralnoren.khbnew.ui.yingjian.FragmentYingList;
import com.ralnoren.khbnew.utils.AppUtils;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.ConfDialogNew;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.LogUtils;
import com.ralnoren.khbnew.utils.PictrueUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.utils.YaoQingBroadcastReceiver;
import com.ralnoren.khbnew.view.common.GetCheckVersionView;
import com.ralnoren.khbnew.view.regitser.AdsView;
import com.ralnoren.khbnew.view.userinfo.UserInfoView;
import com.ralnoren.khbnew.widget.AlertView.AlertView;
import com.ralnoren.khbnew.widget.BadgeView;
import com.mob.MobSDK;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushSettings;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.log.QLog;
import com.tencent.imsdk.utils.IMFunc;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;
import com.tencent.qcloud.tim.uikit.khbuse.CustomMessage;
import com.tencent.qcloud.tim.uikit.khbuse.NewMessageEvent;
import com.tencent.qcloud.tim.uikit.khbuse.SendNotifyEvent;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.vivo.push.PushClient;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Passed as the view to the three presenters in onCreate and registered as the IM unread watcher,
 * so the overridden callbacks below run when those report back.
 */
public class MainActivity extends BaseActivity implements UserInfoView, RadioGroup.OnCheckedChangeListener, GetCheckVersionView, AdsView, ConversationManagerKit.MessageUnreadWatcher {


    private RegisterPresenter mRegisterPresenter;
    private CommonPresenter commonPresenter;
    /**
     * Created in onCreate, which always precedes onStart and the network event that both call
     * index on it.
     */
    private UserInfoPresenter mUserInfoPresenter;


    /**
     * Bound by ButterKnife.bind in initView; after setContentView swaps the layout on rotation,
     * these fields are rebound to the new views.
     */
    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_contact)
    RadioButton rbContact;
    @BindView(R.id.rb_meeting)
    RadioButton rbMeeting;
    @BindView(R.id.rb_message)
    RadioButton rbMessage;
    @BindView(R.id.rb_my)
    RadioButton rbmy;
    @BindView(R.id.rg)
    RadioGroup radioGroup;

    //消息总数
    @BindView(R.id.btn_message_num)
    Button btnMessageNum;
    @BindView(R.id.btn_contact)
    Button btnContact;
    /**
     * Rebuilt on every initView because btnMessageNum may then be a new view; updateUnread is what
     * turns it on and off.
     */
    private BadgeView badgeView;


    /**
     * Each tab switch puts a new instance in the matching field; FragmentManagerUtil is given only
     * that instance's class.
     */
    private HomeAllFragment homeAllFragment;
    private FragmentYingList messageAllFragment;
    private MeetingAllFragment meetingAllFragment;
    private MyAllFragment myAllFragment;
    private ContactAllFragment contactAllFragment;

    /**
     * Null until the user accepts an update, which is why setDialogProgress and
     * DismissDialogProgress check it.
     */
    private DialogDownProgress dialogDownProgress;

    /**
     * onDestroy unregisters whichever instance is current at that moment.
     */
    private LockScreenReceiver screenReceiver;


    /**
     * Kept from the update response so onRequestPermissionsResult can start the download once
     * storage permission is granted; empty until then.
     */
    private String downloadUrl = "";
    /**
     * Registered once in onCreate and released in onDestroy, unlike the screen receiver, which
     * initView replaces.
     */
    private YaoQingBroadcastReceiver dynamicReceiver = new YaoQingBroadcastReceiver();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first. MAIN-mode events posted from other threads are queued on the main
        // looper and run only after onCreate returns, and by then the presenters below exist.
        EventBus.getDefault().register(this);
        // The layout must be set before initView, which binds views and calls findViewById on it.
        setContentView(R.layout.activity_main);
        initView("");
        MobSDK.init(this);
        // Submits a granted policy result straight after the SDK is initialised.
        MobSDK.submitPolicyGrantResult(true, null);


        //邀请用的广播监听
        IntentFilter dynamic_filter = new IntentFilter();
        // A custom action string; only broadcasts carrying this action reach the receiver.
        dynamic_filter.addAction("com.xiao.qaoqing");
        registerReceiver(dynamicReceiver, dynamic_filter);


        // Tags crash reports with the uid from the locally stored profile, which may be older than
        // the fetch made in onStart.
        CrashReport.setUserId(SpUtils.getUserInfo(mContext).getUid());
        //腾讯im未读消息监听
        ConversationManagerKit.getInstance().addUnreadWatcher(this);


        mUserInfoPresenter = new UserInfoPresenter(mContext, this);
        commonPresenter = new CommonPresenter(mContext, this);
        mRegisterPresenter = new RegisterPresenter(mContext, this);
        //入口提示: the server's prompt for this account arrives in onSuccess(AdsBean)
        mRegisterPresenter.adsIndex(SpUtils.getToken(mContext));
        // The version code and the application's process name are both sent to the server as
        // strings.
        int versionCode = AppUtils.getVersionCode();
        String processName = getApplicationInfo().processName;
        commonPresenter.update(versionCode + "", processName);

        CrashReport.initCrashReport(getApplicationContext(), CommonDataUrl.buglyId, false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The tagId extra may be absent. A null tagId matches neither branch at the end of
        // initView, so only the default tab setup runs.
        initView(intent.getStringExtra("tagId"));
    }

    @Override
    protected void onStart() {
        super.onStart();
        //获取用户信息
        mUserInfoPresenter.index(SpUtils.getToken(mContext));
        // Reads the stored profile, not the reply to the request just sent. The collect screen
        // opens only when the saved nickname is empty and the stored company entry has is_owner
        // equal to 1.
        if ((TextUtils.isEmpty(SpUtils.getUserInfo(mContext).getNickname()) && SpUtils.getUserInfo(mContext).getCompany_list().getIs_owner() == 1)) {
            startActivity(new Intent(mContext, CollectUserInfoActivity.class));
        }


    }

    /**
     * Builds the tab bar for the current layout. tagId picks an initial tab, "contact" or "my";
     * any other value, including empty or null, keeps the default chosen by the switches below.
     */
    private void initView(String tagId) {
        // initView runs again on rotation and refresh, so drop the previously registered receiver first
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
        }
        // A new receiver on each call, registered for both screen-off and screen-on.
        screenReceiver = new LockScreenReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(screenReceiver, filter);
        // Must come after setContentView so the bound fields point at the views of the current
        // layout.
        ButterKnife.bind(this);

        // The badge is anchored to the message-count button, and its styling values are fixed
        // here.
        badgeView = BadgeView.build(btnMessageNum);
        badgeView.setBadgeAnchorPosition(2)
                .setBadgeBgcolor(getResources().getColor(android.R.color.holo_red_light))
                .setBadgeBordercolor(getResources().getColor(android.R.color.white))
                .setBorderWidth(1).setMarginHorizon(20).setMarginVertical(2)
                .setBadgeTextSize(4)
                .setPaddingH(12)
                .setPaddingV(7);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            ((BaseActivity) mContext).setConfPermissionsListener(new BaseActivity.ConfPermissionsListener() {
                @Override
                public void onConfPermissionsError() {

                }

                @Override
                public void onConfPermissionsSuccess() {

                }
            });
        }


        // Set before the tab logic below so that programmatic checks later in this method reach
        // onCheckedChanged.
        radioGroup.setOnCheckedChangeListener(this);

        // The first and third branches do the same thing, as do the second and fourth, so the
        // result depends only on the address_book switch. Either the contact tab is visible with
        // btnContact INVISIBLE, which keeps its space, or both are GONE.
        if (SpUtils.getSwitches(mContext).isAddress_book() && SpUtils.getSwitches(mContext).isIm()) {
            rbContact.setVisibility(View.VISIBLE);
            btnContact.setVisibility(View.INVISIBLE);
        } else if (!SpUtils.getSwitches(mContext).isAddress_book() && SpUtils.getSwitches(mContext).isIm()) {
            rbContact.setVisibility(View.GONE);
            btnContact.setVisibility(View.GONE);
        } else if (SpUtils.getSwitches(mContext).isAddress_book() && !SpUtils.getSwitches(mContext).isIm()) {
            rbContact.setVisibility(View.VISIBLE);
            btnContact.setVisibility(View.INVISIBLE);
        } else if (!SpUtils.getSwitches(mContext).isAddress_book() && !SpUtils.getSwitches(mContext).isIm()) {
            rbContact.setVisibility(View.GONE);
            btnContact.setVisibility(View.GONE);
        }

        // The home tab shows when the android_index switch is on or the cloud version is anything
        // but "public". A null version also counts as non-public, because equals is called on the
        // literal.
        if (SpUtils.getSwitches(mContext).isAndroid_index() || !"public".equals(SpUtils.getcloudversion(mContext))) {
            findViewById(R.id.rb_home).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rb_home).setVisibility(View.GONE);
        }

        // The message tab shows only when the android_mail switch is off and the cloud version is
        // "public", in the contact tab's place. Every other combination shows the contact tab as
        // the address_book switch decides, with the home fragment as the default.
        if (SpUtils.getSwitches(mContext).isAndroid_mail() || !"public".equals(SpUtils.getcloudversion(mContext))) {
            findViewById(R.id.rb_message).setVisibility(View.GONE);
            findViewById(R.id.rb_contact).setVisibility(SpUtils.getSwitches(mContext).isAddress_book() ? View.VISIBLE : View.GONE);
            // Adds the home fragment without checking rb_home, so no checked-change event fires
            // here.
            setDefaultFragment();
        } else {
            findViewById(R.id.rb_message).setVisibility(View.VISIBLE);
            findViewById(R.id.rb_contact).setVisibility(View.GONE);
            // The message fragment becomes the initial content instead of home.
            messageAllFragment = new FragmentYingList();
            FragmentManagerUtil.addFragmentAll(getSupportFragmentManager(), messageAllFragment.getClass(), R.id.frame_main, null);

        }

        // Same rule as the home tab, keyed on the android_my switch.
        if (SpUtils.getSwitches(mContext).isAndroid_my() || !"public".equals(SpUtils.getcloudversion(mContext))) {
            findViewById(R.id.rb_my).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rb_my).setVisibility(View.GONE);
        }

        // Same rule again, keyed on the android_process switch for the meeting tab.
        if (SpUtils.getSwitches(mContext).isAndroid_process() || !"public".equals(SpUtils.getcloudversion(mContext))) {
            findViewById(R.id.rb_meeting).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rb_meeting).setVisibility(View.GONE);
        }


        Log.v("verfiyping", "进入2" + tagId);
        // setChecked fires onCheckedChanged only if the contact tab wasn't already checked.
        if ("contact".equals(tagId)) {
            rbContact.setChecked(true);
        } else if ("my".equals(tagId)) {
            Log.v("verfiyping", "进入3" + tagId);
            // Checking home first makes the following click on my a real change of the checked id.
            // onCheckedChanged therefore adds the my fragment even when my was already checked,
            // and the home fragment is added along the way.
            rbHome.performClick();
            rbmy.performClick();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setContentView(R.layout.activity_main_pad);
        } else {
            setContentView(R.layout.activity_main);
        }
        initView("");
    }

    /**
     * Adds the home fragment to frame_main directly; used when the message tab stays hidden.
     */
    private void setDefaultFragment() {
        homeAllFragment = new HomeAllFragment();
        FragmentManagerUtil.addFragmentAll(getSupportFragmentManager(), homeAllFragment.getClass(), R.id.frame_main, null);
    }


    //离线推送初始化
    private void initOffLinePush() {
        // Each push-vendor setup runs only on the matching device brand. The HMSAgent branch
        // connects, then requests a token, and only logs both results.
        if (IMFunc.isBrandHuawei()) {
            // 连接HMS SDK服务
            HMSAgent.connect(this, rst -> {
                QLog.i("push_huawei_connent", "huawei push HMS connect end:" + rst);
            });

            // 获取Push Token
            HMSAgent.Push.getToken(rst -> QLog.i("push_huawei_getToken", "huawei push HMS getToken end:" + rst));
        }

        if (IMFunc.isBrandXiaoMi()) {
        }

        if (IMFunc.isBrandVivo()) {
            // In the PushClient branch a state of 0 is treated as success. The registration id is
            // stored as the third-party token and then sent to the IM SDK, in that order.
            PushClient.getInstance(getApplicationContext()).turnOnPush(state -> {
                if (state == 0) {
                    String regId = PushClient.getInstance(getApplicationContext()).getRegId();
                    QLog.i("push_vivo", "vivopush open vivo push success regId = " + regId);

                    ThirdPushTokenMgr.getInstance().setThirdPushToken(regId);
                    ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
                } else {
                    QLog.i("push_vivo", "vivopush open vivo push fail state = " + state);
                }
            });
        }
    }


    @Override
    public void getUserInfoSuccess(UserDataBean userDataBean) {
        // Copies the fetched profile into a string map for SpUtils. The key spellings, such as
        // company_serial among camelCase keys, must match whatever reads them back.
        UserInfoBean userInfoBean = userDataBean.getData();
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", userInfoBean.getUid());
        map.put("mobile", userInfoBean.getMobile());
        map.put("nickname", userInfoBean.getNickname());
        map.put("username", userInfoBean.getUsername());
        map.put("email", userInfoBean.getEmail());
        map.put("avatar", userInfoBean.getAvatar());
        map.put("selfConf", userInfoBean.getSelf_conf());
        map.put("liveConf", userInfoBean.getLive_conf());
        map.put("liveConfUrl", userInfoBean.getLive_conf_url());
        map.put("liveConfName", userInfoBean.getLive_conf_name());
        map.put("intercomConf", userInfoBean.getIntercom_conf());
        map.put("intercomConfName", userInfoBean.getIntercom_conf_name());
        map.put("confName", userInfoBean.getConf_name());
        map.put("position", userInfoBean.getPosition());
        map.put("company_serial", userInfoBean.getCompany_serial());
        map.put("userSig", userInfoBean.getUserSig());

        //保存个人信息
        SpUtils.saveUserInfo(mContext, map);
        // Logs in only when the IM SDK has no logged-in user, so repeated calls from onStart and
        // network recovery reuse the session. The IM identity is the username, signed with
        // userSig.
        if (TIMManager.getInstance().getLoginUser() == null) {
            TUIKit.login(userInfoBean.getUsername(), userInfoBean.getUserSig(), new IUIKitCallBack() {
                @Override
                public void onSuccess(Object data) {
                    Log.i("IM_success", "登录成功");
                    //开启基础能力
                    C2CChatManagerKit.getInstance();
                    // 通信功能模块登录成功后更新个人信息
                    HashMap<String, Object> profileMap = new HashMap<>();
                    // The IM profile gets the nickname and the full avatar URL built by
                    // PictrueUtils; a failure here is only logged.
                    profileMap.put("Tag_Profile_IM_Nick", userInfoBean.getNickname());
                    profileMap.put("Tag_Profile_IM_Image", PictrueUtils.getImageUrl(userInfoBean.getAvatar()));
                    TIMFriendshipManager.getInstance().modifySelfProfile(profileMap, new TIMCallBack() {
                        @Override
                        public void onError(int i, String s) {
                            Log.e("IM_success", "modifySelfProfile failed: " + i + " desc" + s);
                        }

                        @Override
                        public void onSuccess() {
                            Log.e("IM_success", "modifySelfProfile success" + PictrueUtils.getImageUrl(userInfoBean.getAvatar()));
                        }
                    });

                    // 全局离线消息通知详细
                    TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
                    // Offline push is enabled only after a successful login made during this call.
                    settings.setEnabled(true);
                    settings.setC2cMsgRemindSound(null);
                    settings.setGroupMsgRemindSound(null);
                    TIMManager.getInstance().setOfflinePushSettings(settings);
                }

                @Override
                public void onError(String module, int code, String desc) {
                    Log.i("IM_fail", desc + code);
                }
            });
        }

        // Runs on every successful user-info fetch, whether or not a login happened, after a
        // two-second delay on the calling thread's looper.
        new Handler().postDelayed(() -> initOffLinePush(), 2000);
    }


    @Override
    public void onError(String errorMessage) {
        // Shows the presenter's error text as a toast.
        ToastUtils.showErrorStatus(mContext, errorMessage);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_contact:
                contactAllFragment = new ContactAllFragment();
                FragmentManagerUtil.addFragmentAll(getSupportFragmentManager(), contactAllFragment.getClass(), R.id.frame_main, null);
                break;
            case R.id.rb_home:
                homeAllFragment = new HomeAllFragment();
                FragmentManagerUtil.addFragmentAll(getSupportFragmentManager(), homeAllFragment.getClass(), R.id.frame_main, null);
                break;
            case R.id.rb_message:
                messageAllFragment = new FragmentYingList();
                FragmentManagerUtil.addFragmentAll(getSupportFragmentManager(), messageAllFragment.getClass(), R.id.frame_main, null);
                break;
            case R.id.rb_meeting:
                meetingAllFragment = new MeetingAllFragment();
                FragmentManagerUtil.addFragmentAll(getSupportFragmentManager(), meetingAllFragment.getClass(), R.id.frame_main, null);
                break;
            case R.id.rb_my:
                myAllFragment = new MyAllFragment();
                FragmentManagerUtil.addFragmentAll(getSupportFragmentManager(), myAllFragment.getClass(), R.id.frame_main, null);
                break;

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshView(RefreshMain refreshMain) {
        // Rebuilds the tab bar from the current stored switches, with no tag.
        initView("");
    }


    //收到实时消息后启动页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newMessage(NewMessageEvent newMessageEvent) {
        // Opens the incoming-call screen only when no call is marked present, the app is in the
        // foreground and the screen is unlocked; sendNotify covers the background and locked
        // cases. The presence flag is set before the start, so a second event can't open another
        // screen.
        if (!TUIKit.isIsPresence() && (!AppUtils.isApplicationBackground(mContext)) && !AppUtils.isLockScreen()) {
            TUIKit.setIsPresence(true);
            Intent intent1 = new Intent(mContext, VideoOneToOneReceiveActivity.class);
            intent1.putExtra("sender", newMessageEvent.getSender());
            intent1.putExtra("confId", newMessageEvent.getData().getConfId());
            intent1.putExtra("nickname", newMessageEvent.getData().getNickname());
            startActivity(intent1);
        }
    }


    //网络监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNetChangeState(NetMonitoring netMonitoring) {
        LogUtils.e("Eventbus msg :  NetMonitoring：" + netMonitoring.isNetStatus());
        // After connectivity returns, user info is fetched again only if a token is stored. This
        // also reruns the login check and push setup in getUserInfoSuccess.
        if (netMonitoring.isNetStatus() && !TextUtils.isEmpty(SpUtils.getToken(mContext))) {
            //获取用户信息
            mUserInfoPresenter.index(SpUtils.getToken(mContext));
        }
    }

    //来消息提醒
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendNotify(SendNotifyEvent sendNotifyEvent) {
        Log.i("BootBroadcastReceiver", "" + AppUtils.isApplicationBackground(mContext));
        // Notifies only when the app is in the background or the screen is locked; in the
        // foreground this handler does nothing.
        if (AppUtils.isApplicationBackground(mContext) || AppUtils.isLockScreen()) {
            NotificationManager manager = (NotificationManager) mContext.getSystemService(NOTIFICATION_SERVICE);
            // The builder and the channel use the same id string, so on Android O and later the
            // notification lands in the channel created below.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, "notification_get_message");
            String channelID = "notification_get_message";
            Intent intent1 = new Intent(mContext, MainActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // By default a tap brings MainActivity to the top; an incoming call invite may swap
            // this for the call screen further down.
            PendingIntent pi = PendingIntent.getActivity(mContext, 0, intent1, 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel that already exists doesn't add a second one, so this can run
                // for every message.
                NotificationChannel channel = new NotificationChannel(channelID, channelID, NotificationManager.IMPORTANCE_HIGH);
                manager.createNotificationChannel(channel);
            }

            // Both values sit in one-element arrays so the anonymous profile callback below can
            // write to them, since Java only lets lambdas and inner classes capture effectively
            // final locals.
            String[] title = {""};
            String[] ss = {""};

            // Only the first element of the message is inspected, and its type selects the
            // notification text.
            TIMElem elem = sendNotifyEvent.getTimMessage().getElement(0);
            TIMElemType elemType = elem.getType();

            switch (elemType) {
                case Text:
                    if (elem instanceof TIMTextElem) {
                        ss[0] = ((TIMTextElem) elem).getText();
                    }
                    break;
                case Sound:
                    ss[0] = "您收到语音消息";
                    break;
                case Custom:
                    if (elem instanceof TIMCustomElem) {
                        byte[] data = ((TIMCustomElem) elem).getData();
                        // The payload bytes are decoded with the platform default charset, UTF-8
                        // on Android, and then parsed as JSON into CustomMessage.
                        String customData = new String(data);
                        CustomMessage customMessage;
                        String type = "";
                        int typeNum = -1;
                        customMessage = new Gson().fromJson(customData, CustomMessage.class);


                        // A custom message without a type is an unknown type: typeNum stays -1,
                        // which matches no case below, so the content text stays empty.
                        String type1 = customMessage.getType() == null ? "" : customMessage.getType();
                        // Example: type "calledCancel" gives typeNum 1, so the text becomes the
                        // cancelled-call label and the tap target stays MainActivity.
                        switch (type1) {
                            case "mainCall":
                                typeNum = 0;
                                break;
                            case "calledCancel":
                                typeNum = 1;
                                break;
                            case "calledCall":
                                typeNum = 2;
                                break;
                            case "mainCancel":
                                typeNum = 3;
                                break;
                            default:
                                break;
                        }
                        switch (typeNum) {
                            case 0:
                                type = "[视频通话]";
                                ss[0] = type;
                                // For an incoming call with no call already present, the flag is
                                // set and the tap opens the call screen instead of MainActivity;
                                // the screen itself is not started here. FLAG_UPDATE_CURRENT lets
                                // the new extras replace those of an earlier call-screen pending
                                // intent with request code 0.
                                if (!TUIKit.isIsPresence()) {
                                    TUIKit.setIsPresence(true);
                                    Intent intent2 = new Intent(mContext, VideoOneToOneReceiveActivity.class);
                                    intent2.putExtra("sender", sendNotifyEvent.getTimMessage().getSender());
                                    intent2.putExtra("confId", customMessage.getConfId());
                                    intent2.putExtra("nickname", customMessage.getNickname());
                                    intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    pi = PendingIntent.getActivity(mContext, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                                }
                                break;
                            case 1:
                                type = "[取消通话]";
                                ss[0] = type;
                                break;
                            case 2:
                                type = "[接听通话]";
                                ss[0] = type;
                                break;
                            case 3:
                                type = "[取消呼叫]";
                                ss[0] = type;
                                break;
                        }
                    }
                    break;
                // Any other element type gets a fixed generic new-message text.
                default:
                    ss[0] = "您收到新的消息";
                    break;
            }

            // The title comes with the sender's profile, so the notification is posted from the
            // profile callback (with no title if the profile can't be had).
            PendingIntent contentIntent = pi;
            Runnable post = () -> {
                // Built only when the profile callback returns, so title[0] is settled by then.
                // VISIBILITY_PRIVATE hides the content on a secure lock screen, and PRIORITY_HIGH
                // matters on releases before O, which have no channels.
                Notification notification = builder
                        .setContentTitle(title[0]) // 标题
                        .setContentText(ss[0]) // 内容
                        .setContentIntent(contentIntent)
                        .setWhen(System.currentTimeMillis()) // 发送时间
                        .setDefaults(Notification.DEFAULT_ALL) // 设置默认的提示音，振动方式，灯光
                        .setSmallIcon(R.drawable.icon_launcher)
                        .setPriority(Notification.PRIORITY_HIGH)
                        .setVisibility(Notification.VISIBILITY_PRIVATE)
                        .build();
                notification.flags |= Notification.FLAG_AUTO_CANCEL;//点击通知的时候，通知会自动消失
                // The notification id comes from the sender id, so each sender keeps a single
                // notification and a newer message replaces it.
                manager.notify(sendNotifyEvent.getTimMessage().getSender().hashCode(), notification);
            };
            sendNotifyEvent.getTimMessage().getSenderProfile(new TIMValueCallBack<TIMUserProfile>() {
                @Override
                public void onError(int i, String s) {
                    post.run();
                }

                @Override
                public void onSuccess(TIMUserProfile timUserProfile) {
                    // For a group message the title is the app name, not the sender's nickname.
                    if (sendNotifyEvent.isGroup()) {
                        title[0] = getString(R.string.application_name);
                    } else {
                        title[0] = timUserProfile.getNickName();
                    }
                    post.run();
                }
            });


            // When the screen is locked, a bright wake lock with ACQUIRE_CAUSES_WAKEUP turns the
            // screen on, and the 1000 ms timeout releases it with no explicit release call. This
            // runs right after the profile request, so the screen may wake before the notification
            // is posted.
            if (AppUtils.isLockScreen()) {
                PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);

                PowerManager.WakeLock bright = powerManager.newWakeLock
                        (
                                PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
                                        PowerManager.ACQUIRE_CAUSES_WAKEUP
                                , "bright");
                bright.acquire(1000);

            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly, since super is not called. Only the confirm button ends the
        // app, by finishing every activity through AppManager.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.prompt).setMessage(getResources().getString(R.string.are_you_true_to_leave_khb))
                .setPositiveButton(getResources().getString(R.string.certain_), (dialogInterface, i) -> {
                    AppManager.getAppManager().finishAllActivity();
                })
                .create().show();


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus registration and both receivers registered in onCreate and initView.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(screenReceiver);
        unregisterReceiver(dynamicReceiver);

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.v("guide999", "收到" + requestCode + "**" + grantResults.length + "***" + permissions.length);
        // Reacts to any result with at least two entries, whatever the request code, and rechecks
        // both storage permissions itself instead of reading grantResults. The update flag means
        // the download starts only if the update dialog asked for these permissions. Clearing the
        // flag stops a later grant from starting it a second time.
        if (grantResults.length > 1) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                if (update) {
                    bindService(downloadUrl);
                    AppUtils.removeOldApk(mContext);
                    showDialogProgress();
                    update = false;
                }
            }

        }
    }

    /**
     * Set when the update dialog has to request storage permission; cleared once
     * onRequestPermissionsResult starts the download.
     */
    boolean update = false;

    /**
     * Only needUpdate equal to 1 shows a dialog, but downloadUrl is stored whatever that value is.
     */
    @Override
    public void onSuccess(UpdateAppBean updateAppBean) {
        UpdateAppBean.DataBean dataBean = updateAppBean.getData();
        int needUpdate = dataBean.getNeedUpdate();
        downloadUrl = dataBean.getDownloadurl();
        if (needUpdate == 1) {
            AlertView.Builder builder = new AlertView.Builder();
            builder.setMessage(dataBean.getContent(), "left");
            // The ignore choice is added only when enforce is 0; any other value leaves the dialog
            // with no cancel text.
            if (dataBean.getEnforce() == 0) {
                builder.setCancelText("忽略");
            }
            builder.setContext(mContext)
                    .setTitle("检测更新")
                    .setStyle(AlertView.Style.Alert)
                    .setDestructive("确定", "取消")
                    .setOnItemClickListener((o, position) -> {
                        // Only position 0 starts the update; other positions do nothing here.
                        if (position == 0) {
                            // From Android M onward storage permissions are granted at run time,
                            // so the download waits for them. On older releases they were granted
                            // at install, so the download starts at once.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    Log.v("guide999", "请求1");
                                    bindService(dataBean.getDownloadurl());
                                    AppUtils.removeOldApk(mContext);
                                    showDialogProgress();
                                } else {
                                    Log.v("guide999", "请求");
                                    update = true;
                                    // The answer arrives in onRequestPermissionsResult, which
                                    // relies on the update flag rather than this request code.
                                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 11);
                                }
                            } else {
                                bindService(dataBean.getDownloadurl());
                                AppUtils.removeOldApk(mContext);
                                showDialogProgress();
                            }
                        }
                    }).build().show();

        }
    }

    /**
     * Turns the unread total into a badge that is on or off. It passes an empty string for any
     * positive count and null for zero, so the number itself is never shown.
     */
    @Override
    public void updateUnread(int unreadMessageCounts) {
        if (unreadMessageCounts > 0) {
            badgeView.showBadge("");
        } else {
            badgeView.showBadge(null);
        }
    }

    boolean isshow = false;

    //入口提示弹窗回调
    @Override
    public void onSuccess(AdsBean adsBean) {
        Log.v("mainactivity99", "进入" + adsBean.getData().getEntery_msg());

        // The prompt dialog appears whenever entery_msg is anything other than "entry", including
        // null; a value of exactly "entry" shows nothing.
        if (!"entry".equals(adsBean.getData().getEntery_msg())) {
            AdsBean.EnteryDataBean enteryDataBean = adsBean.getData().getEntery_data();
            Log.v("mainactivity99", "进入" + enteryDataBean.getIllustration());
            // Title, text, illustration and buttons all come from entery_data, and isable is set
            // before show.
            ConfDialogNew cdn = new ConfDialogNew(this, enteryDataBean.getPrompt_title(), enteryDataBean.getPrompt_text(), enteryDataBean.getIllustration(), enteryDataBean.getButtons());
            cdn.setEnterOnclickListener(() -> {

            });
            cdn.isable = true;
            isshow = true;
            cdn.show();
        }

    }

    /**
     * Takes a float and truncates it to int. It does nothing until showDialogProgress has created
     * the dialog.
     */
    public void setDialogProgress(float size) {
        if (dialogDownProgress != null)
            dialogDownProgress.setProgressBar((int) size);
    }

    /**
     * Also does nothing until a progress dialog exists; after dismissing, the field still holds
     * the old dialog.
     */
    public void DismissDialogProgress() {
        if (dialogDownProgress != null)
            dialogDownProgress.dismiss();
    }


    /**
     * Creates a new dialog on each call and replaces the field, so the two methods above always
     * act on the latest one.
     */
    private void showDialogProgress() {
        dialogDownProgress = new DialogDownProgress(mContext);
        dialogDownProgress.show();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request whose result code is 1001 switches to the contact tab. performClick checks
        // the button, which runs onCheckedChanged only if it wasn't already checked.
        if (resultCode == 1001) {
            findViewById(R.id.rb_contact).performClick();
        }


    }
}
