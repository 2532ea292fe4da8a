/*
 * Settings screen that picks a phone or tablet layout, binds its views with ButterKnife and then
 * wires two presenters that call back into this activity. Turning the cloud-server switch rewrites
 * the API base URL in CommonDataUrl, SpUtils and ApiManager, then requests the cloud version;
 * onSuccess(CloudVersionBean) stores the returned switches and texts through SpUtils and
 * KHBApplication. The update row asks commonPresenter for an update check, and
 * onSuccess(UpdateAppBean) shows a dialog, checks storage permission and hands the download URL to
 * bindService. The downloadUrl field carries that URL to onRequestPermissionsResult when
 * permission has to be requested first, and dialogDownProgress is the progress dialog that
 * setDialogProgress and DismissDialogProgress act on.
 */
package com.ralnoren.khbnew.ui.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.api.ApiManager;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.bean.CloudVersionBean;
import com.ralnoren.khbnew.bean.ServerBean;
import com.ralnoren.khbnew.bean.UpdateAppBean;
import com.ralnoren.khbnew.dialog.DialogDownProgress;
import com.ralnoren.khbnew.presenter.CommonPresenter;
import com.ralnoren.khbnew.presenter.RegisterPresenter;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.utils.AppUtils;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.CommonUtils;
import com.ralnoren.khbnew.utils.KhbManager;
import com.ralnoren.khbnew.utils.PictrueUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.common.GetCheckVersionView;
import com.ralnoren.khbnew.view.regitser.CloudVeisionCallBackRegisterView;
import com.ralnoren.khbnew.widget.AlertView.AlertView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.Item.ChooseNormalItemView;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import java.util.HashMap;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity implements CloudVeisionCallBackRegisterView, GetCheckVersionView {

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.cniv_cloud_server)
    ChooseNormalItemView cnivCloudServer;
    @BindView(R.id.view_local_server)
    View viewLocalServer;
    @BindView(R.id.rl_laguage)
    RelativeLayout rlLanguage;
    @BindView(R.id.view_language)
    View viewLanguage;
    @BindView(R.id.tv_language)
    TextView tvLanguage;
    @BindView(R.id.tv_county)
    TextView tvCounty;
    @BindView(R.id.view_county)
    View viewCounty;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.rl_meet)
    RelativeLayout rlMeet;
    /**
     * Null until showDialogProgress runs; each call replaces it with a new dialog, and the
     * progress methods act only on the latest one.
     */
    private DialogDownProgress dialogDownProgress;

    /**
     * Built in onCreate with this activity as its callback view; cloudversion() is called on it
     * each time the server switch changes.
     */
    private RegisterPresenter registerPresenter;
    /**
     * Built in onCreate with this activity as its callback view; used only by the update row to
     * ask whether a newer build exists.
     */
    private CommonPresenter commonPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取屏幕相关参数
        DisplayMetrics defaultDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(defaultDisplayMetrics);
        DisplayMetrics systemDisplayMetrics = getResources().getDisplayMetrics();

        float density = defaultDisplayMetrics.density;
        float density1 = systemDisplayMetrics.density;

        int screenWidth = defaultDisplayMetrics.widthPixels;
        int screenWidth1 = systemDisplayMetrics.widthPixels;

        int screenHeight = defaultDisplayMetrics.heightPixels;
        int screenHeight1 = systemDisplayMetrics.heightPixels;

        float scaledDensity = defaultDisplayMetrics.scaledDensity;
        float scaledDensity1 = systemDisplayMetrics.scaledDensity;

        float xdpi = defaultDisplayMetrics.xdpi;
        float xdpi1 = systemDisplayMetrics.xdpi;

        float ydpi = defaultDisplayMetrics.ydpi;
        float ydpi1 = systemDisplayMetrics.ydpi;

        float desityDpi = defaultDisplayMetrics.densityDpi;
        float desityDpi1 = systemDisplayMetrics.densityDpi;

        Log.i("SettingActivity1", "density=" + density + "..." +
                "screenWidth=" + screenWidth + "..." +
                "screenHeight=" + screenHeight + "..." +
                "scaledDensity=" + scaledDensity +
                "xdpi=" + xdpi +
                "ydpi=" + ydpi +
                "..." + "desityDpi" + desityDpi
        );

        Log.i("SettingActivity2", "density1=" + density1 + "..." +
                "screenWidth1=" + screenWidth1 + "..." +
                "screenHeight1=" + screenHeight1 + "..." +
                "scaledDensity1=" + scaledDensity1 +
                "xdpi1=" + xdpi1 +
                "ydpi1=" + ydpi1 +
                "..." + "desityDpi1" + desityDpi1
        );

        // The layout must be chosen before ButterKnife.bind, because binding looks up the ids in
        // the current content view; both layouts therefore need every id bound above.
        if (AppUtils.isTabletDevice(mContext)) {
            setContentView(R.layout.activity_setting_pad);
        } else {
            setContentView(R.layout.activity_setting);
        }
        ButterKnife.bind(this);
        // The presenters are created after binding so that any callback they trigger can already
        // reach the views.
        registerPresenter = new RegisterPresenter(mContext, this);
        commonPresenter = new CommonPresenter(mContext, this);
        initView();
    }

    private void initView() {
        // The left header button does the same as the back key: it opens GuideActivity and
        // finishes through AppManager.
        headerView.setHeader(getString(R.string.setting)).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                SpUtils.getServerPort(mContext).getServerUrl();
                startActivity(new Intent(mContext, GuideActivity.class));
                AppManager.getAppManager().finishActivity();
            }

            @Override
            public void onRightClick() {

            }
        });

        // The saved state is applied before the listener is attached below, so this initial
        // setChecked does not save anything again or switch the base URL.
        cnivCloudServer.getmTbtn().setChecked(SpUtils.getCloudServer(mContext));
        // The language row and its divider are shown only when the stored switch set enables many
        // languages.
        boolean isMany_languages = SpUtils.getSwitches(mContext).isMany_languages();
        if (isMany_languages) {
            rlLanguage.setVisibility(View.VISIBLE);
            viewLanguage.setVisibility(View.VISIBLE);
        } else {
            rlLanguage.setVisibility(View.GONE);
            viewLanguage.setVisibility(View.GONE);
        }

        tvVersion.setText(CommonUtils.getVersionName(mContext));
        // Maps the saved language code to a display label; a code not listed keeps the layout's
        // text, and the empty code means following the phone's language. A null code would throw,
        // because a string switch calls hashCode on its value.
        switch (SpUtils.getLocalLanguage(mContext)) {
            case "zh_CN":
                tvLanguage.setText("简体中文");
                break;
            case "en":
                tvLanguage.setText("English");
                break;
            case "zh_TW":
                tvLanguage.setText("繁體中文");
                break;
            case "":
                tvLanguage.setText(getString(R.string.follow_phone_system));
                break;
        }

        // Each toggle first persists the new choice and then points the API at the matching server
        // before asking for the version config again.
        cnivCloudServer.getmTbtn().setOnCheckedChangeListener((buttonView, isChecked) -> {

            SpUtils.setCloudServer(mContext, isChecked);
            if (isChecked) {
                viewLocalServer.setVisibility(View.VISIBLE);
                viewCounty.setVisibility(View.GONE);

                //切换成云服务   获取版本
                switch (SpUtils.getCounty(mContext)) {
                    case "china":
                        CommonDataUrl.setMainUrl("https://www.conference.example");
                        SpUtils.saveMainUrl(this, CommonDataUrl.getMainUrl());
                        break;
                    case "china_tw":
                        CommonDataUrl.setMainUrl("https://www.conference.example");
                        SpUtils.saveMainUrl(this, CommonDataUrl.getMainUrl());
                        break;
                }
                // ApiManager has to be reinitialized before cloudversion() so that the request
                // goes to the newly chosen base URL.
                ApiManager.initApi(CommonDataUrl.getMainUrl());
                registerPresenter.cloudversion();
            } else {
                viewLocalServer.setVisibility(View.GONE);
                viewCounty.setVisibility(View.VISIBLE);


                ServerBean serverBean = SpUtils.getServerPort(mContext);
                String serverUrl = serverBean.getServerUrl();
                String port = serverBean.getPort();
                // With no saved address nothing is changed and no version request is sent, so the
                // previous base URL stays in effect.
                if (!"".equals(serverUrl)) {
                    StringBuffer realServerUrl = new StringBuffer();
                    if (serverUrl.contains("http")) {
                        realServerUrl.append(serverUrl);
                    } else {
                        realServerUrl.append(SpUtils.getHttp(this) + serverUrl);
                    }
                    // An empty port adds no colon, so the URL keeps the scheme's default port.
                    if (!"".equals(port)) {
                        realServerUrl.append(":" + port);
                    }

                    // The same string goes to ApiManager, CommonDataUrl and storage, so all three
                    // agree on the local server.
                    ApiManager.initApi(realServerUrl.toString());
                    CommonDataUrl.setMainUrl(realServerUrl.toString());
                    SpUtils.saveMainUrl(this, CommonDataUrl.getMainUrl());
                    //切换成本地服务   获取版本
                    registerPresenter.cloudversion();

                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume so that a choice made in SelectCountyActivity shows on return;
        // an unknown county value leaves the previous text.
        switch (SpUtils.getCounty(mContext)) {
            case "china":
                tvCounty.setText("中国");
                break;
            case "china_tw":
                tvCounty.setText("中国（香港）");
                break;
        }
    }

    /**
     * Handles the request with code 11 made from the update dialog, though the code itself is not
     * checked. Both storage permissions are checked again instead of reading grantResults, and the
     * URL comes from the downloadUrl field because the dialog's data is out of scope here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.v("guide999", "收到" + requestCode + "**" + grantResults.length + "***" + permissions.length);
        // Two permissions were requested, so this expects more than one result; a shorter result
        // array does nothing.
        if (grantResults.length > 1) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                bindService(downloadUrl);
                AppUtils.removeOldApk(mContext);
                showDialogProgress();
            }
        }
    }

    /**
     * One handler for all clickable rows, dispatched by view id.
     */
    @OnClick({R.id.rl_meet,R.id.rl_set_server, R.id.rl_laguage, R.id.rl_county, R.id.tv_update, R.id.rl_yinsi})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.rl_meet:
                KhbManager.startMeetConf(this);
                break;
            case R.id.rl_set_server:
                startActivity(new Intent(mContext, SetServerActivity.class));
                break;
            case R.id.rl_laguage:
                startActivity(new Intent(mContext, LanguageActivity.class));
                // This screen is finished after the language screen is started, so it is not left
                // on the back stack.
                AppManager.getAppManager().finishActivity(this);
                break;
            case R.id.rl_county:
                // County selection opens only while the cloud server is on; in local mode the
                // click does nothing.
                if (SpUtils.getCloudServer(mContext)) {
                    startActivity(new Intent(mContext, SelectCountyActivity.class));
                }
                break;
            case R.id.tv_update:
                // Sends the version code as a string together with the process name, which by
                // default equals the package name; the answer arrives in onSuccess(UpdateAppBean).
                commonPresenter.update(AppUtils.getVersionCode() + "", getApplicationInfo().processName);
                break;
            case R.id.rl_yinsi:
                // The privacy page opens only when the stored privacy path is non-empty;
                // NextActivity gets a header, a URL resolved by PictrueUtils and the
                // CommonWebFragment tag.
                String privacy_path = SpUtils.getSwitches(mContext).getPrivacy_path();
                if (!TextUtils.isEmpty(privacy_path)) {
                    Bundle mBundle1 = new Bundle();
                    mBundle1.putString("header", getString(R.string.privacy_policy));
                    mBundle1.putString("url", PictrueUtils.getImageUrl(privacy_path));
                    mBundle1.putBoolean("share", false);
                    mBundle1.putBoolean("isLeft", true);
                    Intent intent1 = new Intent(mContext, NextActivity.class);
                    intent1.putExtras(mBundle1);
                    intent1.putExtra("tag", "CommonWebFragment");
                    mContext.startActivity(intent1);
                }
                break;
            default:
                break;

        }
    }

    /**
     * super is not called, so the default finish does not run; the screen returns to GuideActivity
     * the same way as the header's left button.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(mContext, GuideActivity.class));
        AppManager.getAppManager().finishActivity();
    }

    /**
     * Stores the cloud config. getData, getSwitches, getAddressbook_show and getInvitation are
     * dereferenced without checks, so a response without them throws; only the conference-mode
     * switches are null-checked.
     */
    @Override
    public void onSuccess(CloudVersionBean cloudVersionBean) {
        String version = cloudVersionBean.getData().getVersion();
        SpUtils.savecloudversion(mContext, version);
        SpUtils.saverecharge(mContext, cloudVersionBean.getData().getRecharge_explain());
        SpUtils.saveOpenExplain(mContext, cloudVersionBean.getData().getOpen_explain());
        SpUtils.saveAndroidPay(mContext,cloudVersionBean.getData().getSwitches().isAndroid_pay());
        SpUtils.saveAdsTime(mContext,cloudVersionBean.getData().getSwitches().getAds_time());
        SpUtils.saveAds(mContext,cloudVersionBean.getData().getAds());


        // These two lists are kept in memory on the application object, not in SpUtils, so they
        // last only as long as the process.
        KHBApplication.getApp().setIndexConfList(cloudVersionBean.getData().getIndex_conf());
        KHBApplication.getApp().setServerConfList(cloudVersionBean.getData().getService_conf());
        String webFileUrl = cloudVersionBean.getData().getWebFileUrl();
        SpUtils.savewebFileUrl(mContext, webFileUrl);

        CloudVersionBean.DataBean.SwitchesBean switchesBean = cloudVersionBean.getData().getSwitches();
        //模块开关 是否展示
        HashMap<String, Boolean> switchMap = new HashMap<>();
        switchMap.put("join_meeting", switchesBean.isJoin_meeting());
        switchMap.put("online_experience", switchesBean.isOnline_experience());
        switchMap.put("register", switchesBean.isRegister());
        switchMap.put("captcha_login", switchesBean.isCaptcha_login());
        switchMap.put("third_login", switchesBean.isThird_login());
        switchMap.put("forget_password", switchesBean.isForget_password());
        switchMap.put("change_company", switchesBean.isChange_company());
        switchMap.put("im", switchesBean.isIm());
        switchMap.put("start_meeting", switchesBean.isStart_meeting());
        switchMap.put("arrange_meeting", switchesBean.isArrange_meeting());
        switchMap.put("map_position", switchesBean.isMap_position());
        switchMap.put("plan", switchesBean.isPlan());
        switchMap.put("address_book", switchesBean.isAddress_book());
        switchMap.put("about", switchesBean.isAbout());
        switchMap.put("shareDocument", switchesBean.isShareDocument());
        switchMap.put("start_img", switchesBean.isStart_img());
        switchMap.put("find", switchesBean.isFind());
        switchMap.put("shorthand", switchesBean.isShorthand());
        switchMap.put("password_login", switchesBean.isPassword_login());
        switchMap.put("many_languages", switchesBean.isMany_languages());
        switchMap.put("cloud_server", switchesBean.isCloud_server());
        switchMap.put("nickname_show", switchesBean.isNickname_show());
        switchMap.put("nickname_update", switchesBean.isNickname_update());
        switchMap.put("avatar_show", switchesBean.isAvatar_show());
        switchMap.put("avatar_update", switchesBean.isAvatar_update());
        switchMap.put("companyname_show", switchesBean.isCompanyname_show());
        switchMap.put("companyname_update", switchesBean.isCompanyname_update());
        switchMap.put("update_password", switchesBean.isUpdate_password());
        switchMap.put("cloud_space", switchesBean.isCloud_space());
        switchMap.put("feedback", switchesBean.isFeedback());
        switchMap.put("recommend_show", switchesBean.isRecommend_show());
        switchMap.put("homeurl_show",
                switchesBean.isHomeurl_show());
        /** 添加联系人是否展示 */
        switchMap.put("addressbook_showcontacts", switchesBean.getAddressbook_show().isContacts());
        switchMap.put("addressbook_showinvite", switchesBean.getAddressbook_show().isInvite());
        switchMap.put("addressbook_showmyfriend", switchesBean.getAddressbook_show().isMyfriend());


        /** 邀请开关 */
        switchMap.put("invitation_wechat", switchesBean.getInvitation().isWechat());
        switchMap.put("invitation_email", switchesBean.getInvitation().isEmail());
        switchMap.put("invitation_message", switchesBean.getInvitation().isMessage());
        switchMap.put("invitation_copy", switchesBean.getInvitation().isCopy());
        switchMap.put("special_note", switchesBean.isSpecial_note());
        switchMap.put("teaching_model", switchesBean.isTeaching_model());
        switchMap.put("telemedicine", switchesBean.isTelemedicine());
        switchMap.put("field_operation", switchesBean.isField_operation());
        switchMap.put("video_playback", switchesBean.isVideo_playback());
        switchMap.put("video_home", switchesBean.isVideo_home());
        switchMap.put("android_index", switchesBean.isAndroid_index());
        switchMap.put("android_mail", switchesBean.isAndroid_mail());
        switchMap.put("android_my", switchesBean.isAndroid_my());
        switchMap.put("android_process", switchesBean.isAndroid_process());
        switchMap.put("learning_center", switchesBean.isLearning_center());

        SpUtils.saveSwitches(mContext, switchMap);
        //存名字 类型
        HashMap<String, String> nameTypeMap = new HashMap<>();
        nameTypeMap.put("username_prompt", switchesBean.getUsername_prompt());
        nameTypeMap.put("recommend_content", switchesBean.getRecommend_content());
        nameTypeMap.put("homeurl", switchesBean.getHomeurl());
        nameTypeMap.put("defaultConfMode", switchesBean.getDefaultConfMode());
        nameTypeMap.put("privacy_path", switchesBean.getPrivacy_path());
        nameTypeMap.put("terms_path", switchesBean.getTerms_path());
        nameTypeMap.put("specialnote_content", switchesBean.getSpecialnote_content());
        nameTypeMap.put("specialnote_link", switchesBean.getSpecialnote_link());
        //名字 配置
        SpUtils.saveUserNameType(mContext, nameTypeMap);

        /** 以下为会议模式开关 */
        CloudVersionBean.DataBean.ConfModeSwitchesBean confModeSwitchesBean = cloudVersionBean.getData().getConfModeSwitches();
        // When the response has no conference-mode switches, nothing is saved, so whatever was
        // stored before stays in place.
        if(confModeSwitchesBean!=null){
            HashMap<String,Boolean> confModeSwitches = new HashMap<>();
            confModeSwitches.put("freeCamera",confModeSwitchesBean.isFreeCamera());
            confModeSwitches.put("mainBroadcast",confModeSwitchesBean.isMainBroadcast());
            confModeSwitches.put("mainCamera",confModeSwitchesBean.isMainCamera());
            confModeSwitches.put("intercom",confModeSwitchesBean.isIntercom());
            confModeSwitches.put("EHSfieldOperation",confModeSwitchesBean.isEHSfieldOperation());
            confModeSwitches.put("voiceSeminar",confModeSwitchesBean.isVoiceSeminar());
            confModeSwitches.put("trainingConference",confModeSwitchesBean.isTrainingConference());
            confModeSwitches.put("multilingualTranslation",confModeSwitchesBean.isMultilingualTranslation());
            confModeSwitches.put("videomarketing", confModeSwitchesBean.isVideomarketing());
            confModeSwitches.put("live", confModeSwitchesBean.isLive());
            SpUtils.saveConfModeSwitches(mContext,confModeSwitches);
        }
    }

    @Override
    public void onError(String alertMsg) {
        ToastUtils.showErrorStatus(mContext, alertMsg);
    }

    /**
     * Starts empty and is overwritten by every update response, even one that needs no update;
     * onRequestPermissionsResult reads it after the permission dialog.
     */
    private String downloadUrl = "";

    @Override
    public void onSuccess(UpdateAppBean updateAppBean) {
        UpdateAppBean.DataBean dataBean = updateAppBean.getData();
        int needUpdate = dataBean.getNeedUpdate();
        downloadUrl = dataBean.getDownloadurl();
        if (needUpdate == 1) {
            AlertView.Builder builder = new AlertView.Builder();
            builder.setMessage(dataBean.getContent(), "left");
            if (dataBean.getEnforce() == 0) {
                //不强制更新的情况下，显示忽略
                builder.setCancelText("忽略");
            }
            builder.setContext(mContext).setTitle("检测更新").setStyle(AlertView.Style.Alert).setDestructive("确定", "取消").setOnItemClickListener((atViw, position) -> {
                // Position 0 starts the download; other positions only close the dialog.
                if (position == 0) {
                    // Before Android M, storage permissions are granted at install time, so the
                    // download can start without asking.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            Log.v("guide999", "请求1");
                            bindService(dataBean.getDownloadurl());
                            // Old APK files are removed before the progress dialog appears.
                            AppUtils.removeOldApk(mContext);
                            showDialogProgress();
                        } else {
                            Log.v("guide999", "请求");
                            // The grant result comes back with request code 11 in
                            // onRequestPermissionsResult, which then continues the download.
                            ActivityCompat.requestPermissions(this, new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            }, 11);
                        }
                    } else {
                        bindService(dataBean.getDownloadurl());
                        AppUtils.removeOldApk(mContext);
                        showDialogProgress();
                    }
                }
            }).build().show();
        } else {
            Toast.makeText(getApplication(), "已经是最新版本", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The float is truncated by the cast, so 42.9 becomes 42; when no dialog has been shown the
     * call does nothing.
     */
    public void setDialogProgress(float length) {
        if (dialogDownProgress != null) {
            dialogDownProgress.setProgressBar((int) length);
        }
    }

    /**
     * The field is not cleared after dismissing, so later progress calls still reach the dismissed
     * dialog.
     */
    public void DismissDialogProgress() {
        if (dialogDownProgress != null) {
            dialogDownProgress.dismiss();
        }
    }

    /**
     * 下载APP的弹框
     */
    private void showDialogProgress() {
        dialogDownProgress = new DialogDownProgress(mContext);
        dialogDownProgress.show();
    }
}
