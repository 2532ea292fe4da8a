/*
 * Lets the user point the app at a conference server by host, port and HTTP or HTTPS, then
 * confirms the choice by fetching that server's cloud version config. change() builds the base URL
 * from the fields, rebuilds ApiManager on it and sets it as CommonDataUrl's main URL before asking
 * RegisterPresenter for the config. The activity is the presenter's callback view, so the answer
 * arrives in onSuccess or onError. onSuccess persists the address with the returned texts, ads and
 * feature switches, while onError puts back the main URL last saved to SpUtils. Leaving the screen
 * is refused while no main URL is set.
 */
package com.ralnoren.khbnew.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.api.ApiManager;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.bean.CloudVersionBean;
import com.ralnoren.khbnew.bean.ServerBean;
import com.ralnoren.khbnew.presenter.RegisterPresenter;
import com.ralnoren.khbnew.ui.zhifa.ZhifaGuideActivity;
import com.ralnoren.khbnew.utils.AppUtils;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.regitser.CloudVeisionCallBackRegisterView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.Dialog.MProgressDialog;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;

/**
 * 服务器配置页面
 */
public class SetServerActivity extends BaseActivity implements CloudVeisionCallBackRegisterView {

    @BindView(R.id.et_url)
    EditText etUrl;
    @BindView(R.id.et_port)
    EditText etPort;
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.rb_http)
    RadioButton rbHttp;
    @BindView(R.id.rb_https)
    RadioButton rbHttps;
    /**
     * Read from the "backGuide" intent extra, false when absent; when true, leaving opens a guide
     * screen instead of closing this one.
     */
    private boolean backGuide;
    /**
     * Created fresh by each change() call and dismissed by onSuccess or onError, so those
     * callbacks rely on change() having run first.
     */
    private MProgressDialog mProgressDialog;
    /**
     * Built with this activity as its view, which is how cloudversion() results come back to
     * onSuccess and onError.
     */
    private RegisterPresenter registerPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tablets get a separate layout; both must contain every bound view and the change button,
        // because the binding looks each one up as required.
        if (AppUtils.isTabletDevice(mContext)) {
            setContentView(R.layout.activity_set_server_pad);
        } else {
            setContentView(R.layout.activity_set_server);
        }
        // Binding has to follow setContentView, since it searches the window's decor view for the
        // views.
        ButterKnife.bind(this);
        backGuide = getIntent().getBooleanExtra("backGuide", false);

        registerPresenter = new RegisterPresenter(mContext,this);

        // initView comes after the presenter exists because the header's right button can call
        // change() straight away.
        initView();
    }

    private void initView() {
        // The left button behaves like onBackPressed, except that its toast text comes from the
        // set_server string resource.
        headerView.setLeftImage(true).setHeader(getString(R.string.set_server)).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                if (TextUtils.isEmpty(CommonDataUrl.getMainUrl())) {
                    ToastUtil.toastShortMessage(getString(R.string.set_server));
                } else {
                    if (backGuide) {
                        Intent intent = null;
                        if (KHBApplication.ISZHIFA) {
                            intent = new Intent(mContext, ZhifaGuideActivity.class);
                        } else {
                            intent = new Intent(mContext, GuideActivity.class);
                        }
                        startActivity(intent);
                    } else {
                        AppManager.getAppManager().finishActivity();
                    }
                }

            }

            @Override
            public void onRightClick() {
                // The default server is filled in only when the saved cloud_server switch is off,
                // and it is skipped when the main URL already equals the fixed relay address.
                if (!SpUtils.getSwitches(mContext).isCloud_server()) {
                    //填写默认的服务器
                    String defaultServer = "https://www.conference.example";
                    if (!TextUtils.isEmpty(defaultServer)) {
                        if (!CommonDataUrl.getMainUrl().equals("https://hk.relay.example")) {

                            //获取http type
                            String sub = defaultServer.substring(0, 8);
                            if (sub.startsWith("http://")) {
                                rbHttp.setChecked(true);
                            } else {
                                rbHttps.setChecked(true);
                            }

                            //获取port
                            String urlHead = defaultServer.substring(8);
                            if (urlHead.contains(":")) {
                                etUrl.setText(urlHead.substring(0, urlHead.indexOf(":")));
                                etPort.setText(urlHead.substring(urlHead.indexOf(":") + 1));
                            } else {
                                etUrl.setText(defaultServer.substring(8));
                                String type = defaultServer.substring(0, 8);
                                etPort.setText(type.startsWith("http://") ? "80" : "443");
                            }

                            // Applies the filled-in server at once, as if the change button had
                            // been pressed.
                            change();
                        }
                    }
                }

            }
        });

        // The fields start from the server saved by the last successful switch.
        ServerBean serverPort = SpUtils.getServerPort(mContext);

        String serverUrl = serverPort.getServerUrl();
        String port = serverPort.getPort();

        etUrl.setText(serverUrl);
        etPort.setText(port);

        String http = SpUtils.getHttp(mContext);
        if ("http://".equals(http)) {
            rbHttp.setChecked(true);
        } else {
            rbHttps.setChecked(true);
        }

    }


    @Override
    public void onBackPressed() {

        // Leaving is refused until some main URL is set, so the user cannot get past this screen
        // without a server.
        if (TextUtils.isEmpty(CommonDataUrl.getMainUrl())) {
            ToastUtil.toastShortMessage("请设置服务器");
        } else {
            // With backGuide, a guide screen is opened instead of finishing this activity; ISZHIFA
            // picks which guide.
            if (backGuide) {
                Intent intent = null;
                if (KHBApplication.ISZHIFA) {
                    intent = new Intent(mContext, ZhifaGuideActivity.class);
                } else {
                    intent = new Intent(mContext, GuideActivity.class);
                }
                startActivity(intent);
            } else {
                AppManager.getAppManager().finishActivity();
            }
        }
    }

    /**
     * The binding class attaches a debouncing listener to btn_change that forwards clicks here.
     */
    @OnClick(R.id.btn_change)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_change://切换服务器

                change();

                break;
        }
    }

    /**
     * Validates and applies the address in the fields, then starts the config request that
     * confirms or rejects it.
     */
    private void change() {
        String url = etUrl.getText().toString().trim();
        String port = etPort.getText().toString().trim();
        // Both fields must be non-empty after trimming; otherwise only a toast is shown and
        // nothing changes.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(port)) {

            StringBuffer strbufurl = new StringBuffer();

            Log.v("apimanager99", "strbufurl==" + url);

            if (!url.contains("http")) {
                strbufurl.append(rbHttp.isChecked() ? "http://" : "https://").append(url);
            }else{
                strbufurl.append(url);
            }

            if (!"".equals(port)) {
                strbufurl.append(":" + port);
            }
            // The API is rebuilt before the main URL is set, so if initApi throws, the main URL
            // stays as it was, a toast asks for a valid address, and no request is sent.
            try {
                ApiManager.initApi(strbufurl.toString());

                CommonDataUrl.setMainUrl(strbufurl.toString());

            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShort(mContext, getString(R.string.input_server_address_port));
                return;
            }

            // 隐藏键盘
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            View localView = SetServerActivity.this.getWindow().peekDecorView();
            if (null != localView) {
                inputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(), 0);
            }

            //获取版本号
            mProgressDialog = new MProgressDialog.Builder(mContext).build();
            mProgressDialog.show();

            registerPresenter.cloudversion();

        } else {
            ToastUtils.showShort(mContext, getString(R.string.server_address_port_not_null));
        }
    }


    /**
     * Persists the new server only after it has answered: protocol, host and port, the returned
     * texts and ads, and the feature switches, all stored through SpUtils.
     */
    @Override
    public void onSuccess(CloudVersionBean result) {
        mProgressDialog.dismiss();

        String url = etUrl.getText().toString().trim();
        String port = etPort.getText().toString().trim();

        // The fields are read again rather than reused from change(); if they were cleared in the
        // meantime, nothing is saved even though the main URL already points at the new server.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(port)) {
            ToastUtils.showShort(mContext, getString(R.string.server_address_port_not_null));
            return;
        }
        String mHttp = rbHttp.isChecked() ? "http://" : "https://";
        //保存服务器信息
        SpUtils.saveHttp(mContext, mHttp);
        SpUtils.saverServerPort(mContext, url, port);

        ToastUtils.showErrorStatus(mContext, "修改成功服务器为" + CommonDataUrl.getMainUrl());

        String version = result.getData().getVersion();

        SpUtils.savecloudversion(mContext, version);
        SpUtils.saverecharge(mContext, result.getData().getRecharge_explain());
        SpUtils.saveOpenExplain(mContext, result.getData().getOpen_explain());
        SpUtils.saveAndroidPay(mContext, result.getData().getSwitches().isAndroid_pay());
        SpUtils.saveAdsTime(mContext, result.getData().getSwitches().getAds_time());
        SpUtils.saveAds(mContext, result.getData().getAds());

        String webFileUrl = result.getData().getWebFileUrl();
        SpUtils.savewebFileUrl(mContext, webFileUrl);

        // The index and service config lists are kept in memory on the application object, not in
        // SpUtils.
        KHBApplication.getApp().setIndexConfList(result.getData().getIndex_conf());
        KHBApplication.getApp().setServerConfList(result.getData().getService_conf());
        //保存服务器地址
        SpUtils.saveMainUrl(this, CommonDataUrl.getMainUrl());


        // The main URL saved just above is what onError restores after a later failed switch.
        CloudVersionBean.DataBean.SwitchesBean switches = result.getData().getSwitches();

        // The boolean switches, including the nested address-book and invitation flags, are
        // flattened into one map under fixed keys and saved in a single call.
        HashMap<String, Boolean> map = new HashMap<>();
        map.put("join_meeting", switches.isJoin_meeting());//是否展示加入会议
        map.put("online_experience", switches.isOnline_experience());//是否展示在线体验
        map.put("register", switches.isRegister());//是否展示注册
        map.put("captcha_login", switches.isCaptcha_login());//是否展示验证码登录
        map.put("third_login", switches.isThird_login());//是否展示第三方登录
        map.put("forget_password", switches.isForget_password());//是否展示忘记密码
        map.put("change_company", switches.isChange_company());//是否展示切换企业
        map.put("im", switches.isIm());//是否展示聊天

        map.put("start_meeting", switches.isStart_meeting());//是否展示快速会议
        map.put("arrange_meeting", switches.isArrange_meeting());//是否展示预约会议
        map.put("map_position", switches.isMap_position());//是否展示地图定位启动会议
        map.put("plan", switches.isPlan());//是否展示预约会议列表
        map.put("address_book", switches.isAddress_book());//是否展示通讯录
        map.put("about", switches.isAbout());//是否展示关于
        map.put("shareDocument", switches.isShareDocument());//是否展示分享文档
        map.put("start_img", switches.isStart_img());//是否展示开机图片
        map.put("find", switches.isFind());//是否展示发现接口
        map.put("shorthand", switches.isShorthand());//云笔功能开关
        map.put("password_login", switches.isPassword_login());//密码登录开关
        map.put("many_languages", switches.isMany_languages());//是否开启多语言
        map.put("cloud_server", switches.isCloud_server());//是否开启切换云服务
        map.put("nickname_show", switches.isNickname_show());//个人中心显示个人昵称开关
        map.put("nickname_update", switches.isNickname_update());//个人中心修改个人昵称开关
        map.put("avatar_show", switches.isAvatar_show());//个人中心显示个人头像开关
        map.put("avatar_update", switches.isAvatar_update());//个人中心修改个人头像开关
        map.put("companyname_show", switches.isCompanyname_show());//个人中心显示所属企业名称开关
        map.put("companyname_update", switches.isCompanyname_update());//个人中心修改所属企业名称开关
        map.put("update_password", switches.isUpdate_password());//个人中心修改密码开关
        map.put("cloud_space", switches.isCloud_space());//云空间开关
        map.put("feedback", switches.isFeedback());//个人中心反馈反馈开关
        map.put("recommend_show", switches.isRecommend_show());//发现接口播控开关
        map.put("homeurl_show", switches.isHomeurl_show());//首页推荐播控开关
        // getAddressbook_show() and getInvitation() are used without a null check, so the response
        // has to carry both objects.
        map.put("addressbook_showcontacts", switches.getAddressbook_show().isContacts());//通信录联系人
        map.put("addressbook_showinvite", switches.getAddressbook_show().isInvite());//通信录新朋友
        map.put("addressbook_showmyfriend", switches.getAddressbook_show().isMyfriend());//通信录手机通信录
        map.put("invitation_wechat", switches.getInvitation().isWechat());//微信好友
        map.put("invitation_email", switches.getInvitation().isEmail());//邀请邮件
        map.put("invitation_message", switches.getInvitation().isMessage());//发送短信
        map.put("invitation_copy", switches.getInvitation().isCopy());//复制
        map.put("special_note", switches.isSpecial_note());//特别说明
        map.put("teaching_model", switches.isTeaching_model());//直播模式
        map.put("telemedicine", switches.isTelemedicine());//远程会诊
        map.put("field_operation", switches.isField_operation());//现场巡检(同EHS)
        map.put("video_playback", switches.isVideo_playback());//视频回传
        map.put("video_home", switches.isVideo_home());//视频首页开关
        map.put("android_index", switches.isAndroid_index());//首页开关
        map.put("android_mail", switches.isAndroid_mail());//我的邮件开关
        map.put("android_my", switches.isAndroid_my());//个人中心开关
        map.put("android_process", switches.isAndroid_process());//审批开关
        map.put("learning_center", switches.isLearning_center());//学习中心

        SpUtils.saveSwitches(mContext, map);


        // The text-valued settings from the same switches object go into a separate string map.
        HashMap<String, String> usernameType = new HashMap<>();
        usernameType.put("username_prompt", switches.getUsername_prompt());
        usernameType.put("recommend_content", switches.getRecommend_content());
        usernameType.put("homeurl", switches.getHomeurl());
        usernameType.put("defaultConfMode", switches.getDefaultConfMode());
        usernameType.put("privacy_path", switches.getPrivacy_path());
        usernameType.put("terms_path", switches.getTerms_path());
        usernameType.put("specialnote_content", switches.getSpecialnote_content());
        usernameType.put("specialnote_link", switches.getSpecialnote_link());
        SpUtils.saveUserNameType(mContext, usernameType);

        CloudVersionBean.DataBean.ConfModeSwitchesBean confModeSwitches = result.getData().getConfModeSwitches();
        // A response without conference mode switches ends here, after everything above is already
        // saved, and no mode switches are stored.
        if (confModeSwitches == null) return;
        HashMap<String, Boolean> modeMap = new HashMap<>();
        modeMap.put("freeCamera", confModeSwitches.isFreeCamera());
        modeMap.put("mainBroadcast", confModeSwitches.isMainBroadcast());
        modeMap.put("mainCamera", confModeSwitches.isMainCamera());
        modeMap.put("intercom", confModeSwitches.isIntercom());
        modeMap.put("EHSfieldOperation", confModeSwitches.isEHSfieldOperation());
        modeMap.put("voiceSeminar", confModeSwitches.isVoiceSeminar());
        modeMap.put("trainingConference", confModeSwitches.isTrainingConference());
        modeMap.put("multilingualTranslation", confModeSwitches.isMultilingualTranslation());
        modeMap.put("videomarketing", confModeSwitches.isVideomarketing());
        modeMap.put("live", confModeSwitches.isLive());

        SpUtils.saveConfModeSwitches(mContext, modeMap);

    }

    @Override
    public void onError(String e) {
        // Restores the last URL saved by onSuccess and rebuilds the API on it; that server's
        // config was saved with it, so it is not asked for again.
        mProgressDialog.dismiss();
        ToastUtils.showErrorStatus(mContext, "修改失败将恢复到调整前地址");
        CommonDataUrl.setMainUrl(SpUtils.getMainUrl(mContext));
        ApiManager.initApi(CommonDataUrl.getMainUrl());
    }
}
