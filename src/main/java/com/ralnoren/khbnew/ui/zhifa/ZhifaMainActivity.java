/*
 * Main menu screen: on creation it asks UserInfoPresenter.index for the current user's profile
 * using the stored token, and the reply comes back through getUserInfoSuccess or onError. A
 * successful reply is saved as stored user info, logs into TUIKit when the IM SDK has no logged-in
 * user, and two seconds later starts vendor push registration in initOffLinePush. Menu taps open
 * the map, the conference list, user settings or the conversation screen, and back asks before
 * finishing all activities.
 */
package com.ralnoren.khbnew.ui.zhifa;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.ThirdPushTokenMgr;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.bean.UserDataBean;
import com.ralnoren.khbnew.presenter.UserInfoPresenter;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.userinfo.UserInfoView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushSettings;
import com.tencent.imsdk.log.QLog;
import com.tencent.imsdk.utils.IMFunc;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.vivo.push.PushClient;

import java.util.HashMap;

public class ZhifaMainActivity extends BaseActivity implements UserInfoView {
    private UserInfoPresenter mUserInfoPresenter;

    @BindView(R.id.header_view)
    HeaderView headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhifa_main);
        ButterKnife.bind(this);
        initView();
        mUserInfoPresenter = new UserInfoPresenter(mContext, this);
        // The presenter is created only after binding and the header title, and this call's reply
        // drives the IM login and push setup in getUserInfoSuccess.
        mUserInfoPresenter.index(SpUtils.getToken(mContext));
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void initView() {
        headerView.setHeader("应急指挥管理系统");
    }

    @OnClick({R.id.ll_map,R.id.ll_zhifa, R.id.ll_set,R.id.ll_xiaofang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_map:
                ((BaseActivity) mContext).setOnConfListener(() -> {
                    Intent intent = new Intent(mContext, NextActivity.class);
                    intent.putExtra("tag", "MapLocationFragment");
                    startActivity(intent);
                });
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ((BaseActivity) mContext).initMapPermissions1();
                }else {
                    Intent intent = new Intent(mContext, NextActivity.class);
                    intent.putExtra("tag", "MapLocationFragment");
                    startActivity(intent);
                }
                break;
            case R.id.ll_zhifa:
                startActivity(new Intent(mContext, ZhifaConfListActivity.class));
                break;
            case R.id.ll_set:
                // Same NextActivity and tag key as the map case, with UserInfoDetailsFragment as
                // the value.
                Intent intent = new Intent(mContext, NextActivity.class);
                intent.putExtra("tag", "UserInfoDetailsFragment");
                startActivity(intent);
                break;
            case R.id.ll_xiaofang:
                startActivity(new Intent(mContext, ConversationActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Only a positive button is set, so closing the dialog any other way keeps the app open.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.prompt)
                .setMessage(getResources().getString(R.string.are_you_true_to_leave_khb))
                .setPositiveButton(getResources().getString(R.string.certain_), (dialog, which) -> {
                    AppManager.getAppManager().finishAllActivity();
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void getUserInfoSuccess(UserDataBean userDataBean) {
        // Each profile field is stored under a fixed key, for example the username under username
        // and the login signature under userSig; the whole map goes to SpUtils.saveUserInfo before
        // any IM call.
        UserInfoBean userInfoBean = userDataBean.getData();
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", userInfoBean.getUid());
        map.put("mobile", userInfoBean.getMobile());
        map.put("nickname", userInfoBean.getNickname());
        map.put("username", userInfoBean.getUsername());
        map.put("email", userInfoBean.getEmail());
        map.put("avatar", userInfoBean.getAvatar());
        map.put("selfConf", userInfoBean.getSelf_conf());
        map.put("confName", userInfoBean.getConf_name());
        map.put("liveConfUrl", userInfoBean.getLive_conf_url());
        map.put("liveConf", userInfoBean.getLive_conf());
        map.put("liveConfName", userInfoBean.getLive_conf_name());
        map.put("intercomConf", userInfoBean.getIntercom_conf());
        map.put("intercomConfName", userInfoBean.getIntercom_conf_name());
        map.put("position", userInfoBean.getPosition());
        map.put("company_serial", userInfoBean.getCompany_serial());
        map.put("userSig", userInfoBean.getUserSig());
        SpUtils.saveUserInfo(mContext, map);
        // Login is skipped when the IM SDK already reports a logged-in user, so a repeated profile
        // reply does not log in twice; the profile update and push settings in the success
        // callback are then skipped as well.
        if (TIMManager.getInstance().getLoginUser() == null) {
            TUIKit.login(userInfoBean.getUsername(), userInfoBean.getUserSig(), new IUIKitCallBack() {
                @Override
                public void onSuccess(Object data) {
                    Log.i("IM_success", "登录成功");
                    // The returned instance is not kept.
                    C2CChatManagerKit.getInstance();
                    HashMap<String, Object> param = new HashMap<>();
                    // Nickname and avatar from the server profile are written into the IM profile
                    // under these SDK tag keys; a failure is only logged.
                    param.put("Tag_Profile_IM_Nick", userInfoBean.getNickname());
                    param.put("Tag_Profile_IM_Image", userInfoBean.getAvatar());
                    TIMFriendshipManager.getInstance().modifySelfProfile(param, new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                            Log.e("IM_success", "modifySelfProfile failed: " + code + " desc" + desc);
                        }
                        @Override
                        public void onSuccess() {
                            Log.e("IM_success", "modifySelfProfile success");
                        }
                    });
                    // 开启离线推送，C2C及群消息提示音置空
                    TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
                    settings.setEnabled(true);
                    settings.setC2cMsgRemindSound(null);
                    settings.setGroupMsgRemindSound(null);
                    TIMManager.getInstance().setOfflinePushSettings(settings);
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    Log.i("IM_fail", errMsg + errCode);
                }
            });
        }
        // This runs whether or not IM login was attempted; the 2000 ms is counted from this reply,
        // and a Handler built without a Looper posts to the calling thread's Looper.
        new Handler().postDelayed(() -> initOffLinePush(), 2000);
    }


    @Override
    public void onError(String message) {
        ToastUtils.showErrorStatus(mContext, message);
    }

    /**
     * Registers with the phone vendor's push service: on Huawei it connects to HMS and requests a
     * token, logging each result code; on Vivo it turns on Vivo push and, on success, gives the
     * registration id to ThirdPushTokenMgr and then calls setPushTokenToTIM. On other brands it
     * does nothing.
     */
    private void initOffLinePush() {
        if (IMFunc.isBrandHuawei()) {
            HMSAgent.connect(this, code -> QLog.i("push_huawei_connent", "huawei push HMS connect end:" + code));
            HMSAgent.Push.getToken(code -> QLog.i("push_huawei_getToken", "huawei push HMS getToken end:" + code));
        }
        if (IMFunc.isBrandVivo()) {
            PushClient.getInstance(getApplicationContext()).turnOnPush(i -> {
                // State 0 means success; any other state is only logged and no token is handed
                // over.
                if (i == 0) {
                    final String regId = PushClient.getInstance(getApplicationContext()).getRegId();
                    QLog.i("push_vivo", "vivopush open vivo push success regId = " + regId);
                    // 将该regId提交给IM，启用厂商推送
                    ThirdPushTokenMgr.getInstance().setThirdPushToken(regId);
                    ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
                } else {
                    QLog.i("push_vivo", "vivopush open vivo push fail state = " + i);
                }
            });
        }
    }
}
