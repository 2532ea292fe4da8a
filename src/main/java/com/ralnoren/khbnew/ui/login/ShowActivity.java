/*
 * Splash screen shown at launch: it settles the server base URL, asks for privacy consent on first
 * run, fetches the cloud configuration through RegisterPresenter.cloudversion and then opens the
 * next screen. One Handler drives the flow with three message codes: 10 requests the
 * configuration, 21 ticks the countdown in tvCount once a second, and 11 picks and starts the next
 * activity. onSuccess saves every returned switch and text through SpUtils and decides whether an
 * ad web page with a countdown is shown first. When started from a URI carrying a token query
 * parameter, message 11 logs in with that token instead, and loginCallBackView opens the main
 * screen.
 */
package com.ralnoren.khbnew.ui.login;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.bean.CloudVersionBean;
import com.ralnoren.khbnew.bean.HomeAdsBean;
import com.ralnoren.khbnew.bean.LoginUserBean;
import com.ralnoren.khbnew.presenter.PayPresenter;
import com.ralnoren.khbnew.presenter.RegisterPresenter;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.login.dialog.GuideDialog;
import com.ralnoren.khbnew.ui.pad.PadMainActivity;
import com.ralnoren.khbnew.ui.shuiwuju.ShuiWuJuActivity;
import com.ralnoren.khbnew.ui.zhifa.ZhifaGuideActivity;
import com.ralnoren.khbnew.ui.zhifa.ZhifaMainActivity;
import com.ralnoren.khbnew.utils.AppUtils;
import com.ralnoren.khbnew.utils.PictrueUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.pay.HomeAdsView;
import com.ralnoren.khbnew.view.regitser.CloudVeisionCallBackRegisterView;
import com.ralnoren.khbnew.view.regitser.LoginCallBackRegisterView;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import java.util.HashMap;

/**
 * 开机显示页面
 */

public class ShowActivity extends BaseActivity implements CloudVeisionCallBackRegisterView {
    private TextView tvContent;
    private ImageView imgContent;
    private RegisterPresenter registerPresenter;
    private TextView tvCount;
    /**
     * Seconds left on the countdown; the value 3 is replaced by the server's ads_time in onSuccess
     * before that path starts ticking.
     */
    private int  count = 3;
    private PayPresenter payPresenter;
    /**
     * Created only in onCreate when the launching intent has a data URI, together with fromWeb, so
     * message 11 only uses it when it exists.
     */
    private RegisterPresenter registerPresenter2;
    /**
     * When true, message 11 calls autologin with webToken instead of choosing a screen from the
     * saved token.
     */
    private boolean  fromWeb =false;
    // A web page's token is kept here until autologin accepts it; saveLogin then stores it.
    private String webToken;

    /**
     * Stays hidden unless initWebView makes it visible for the ad page.
     */
    private WebView mWebview;


    // 21：倒计时；10：获取云端配置；11：跳转到下一页面
    private Handler handler = new Handler() {
        // For message 21 with count 3, ticks show 2, 1 and 0 one second apart, and the tick that
        // lands on 0 posts message 11 with no delay instead of another tick.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 21) {
                count--;
                tvCount.setText("" + count);
                if (count == 0) {
                    // Drops any other tick still queued, for example one posted by a second start
                    // of the countdown, before navigation is requested.
                    handler.removeMessages(21);
                    handler.sendEmptyMessageDelayed(11, 0);
                } else {
                    handler.sendEmptyMessageDelayed(21, 1000);
                }
            } else if (msg.what == 10) {
                // The reply comes back to this activity's onSuccess or onError.
                registerPresenter.cloudversion();
            } else if (msg.what == 11) {
                // This branch does not finish the splash; loginCallBackView starts the next
                // activity only when autologin succeeds.
                if(fromWeb){
                    registerPresenter2.autologin(webToken, "android");
                }else {
                    Intent intent = null;
                    // A non-empty saved token counts as logged in; the build flags are checked in
                    // order ISZHIFA, ISPAD, ISSHUIWUJU, and the first true one picks the main
                    // screen.
                    if (!SpUtils.getToken(mContext).equals("")) {
                        if (KHBApplication.ISZHIFA) {
                            intent = new Intent(mContext, ZhifaMainActivity.class);
                        } else if (CommonDataUrl.ISPAD) {
                            intent = new Intent(mContext, PadMainActivity.class);
                        } else if (CommonDataUrl.ISSHUIWUJU) {
                            intent = new Intent(mContext, ShuiWuJuActivity.class);
                        } else {
                            intent = new Intent(mContext, MainActivity.class);
                        }
                    } else {
                        // Without a token, a build with a configured server URL goes to its guide
                        // screen, otherwise to SetServerActivity with backGuide set.
                        if (KHBApplication.ISZHIFA) {
                            intent = new Intent(mContext, ZhifaGuideActivity.class);
                        } else {
                            if (!TextUtils.isEmpty(CommonDataUrl.getMainUrl())) {
                                intent = new Intent(mContext, GuideActivity.class);
                            } else {
                                intent = new Intent(mContext, SetServerActivity.class);
                                intent.putExtra("backGuide", true);
                            }

                        }
                    }
                    // Each branch above sets intent, so it is non-null here; finish removes the
                    // splash from the back stack.
                    intent.putExtra("flag", "normal");
                    startActivity(intent);
                    finish();
                }
            }
        }
    };
    /**
     * Callback for payPresenter's ad request: success loads the image, caches image and
     * description in SpUtils and starts the countdown, while failure hides the countdown box and
     * falls back to fetching the cloud configuration.
     */
    HomeAdsView homeAdsView = new HomeAdsView() {

        @Override
        public void onGetAdsView(HomeAdsBean bean) {
            Glide.with(mContext)
                    .load(PictrueUtils.getImageUrl(bean.getData().getImage()))
                    .into(imgContent);
            SpUtils.setADSImage(mContext, bean.getData().getImage());
            SpUtils.setADSDesc(mContext, bean.getData().getDescription());
            tvContent.setText(bean.getData().getDescription());
            // The tick is posted after the text is set, so the first visible change happens one
            // second after the full value appears.
            tvCount.setText("" + count);
            handler.sendEmptyMessageDelayed(21, 1000);
        }

        @Override
        public void onError(String msg) {
            Log.v("paymodel88","进入222");
            findViewById(R.id.rl_count).setVisibility(View.GONE);
            registerPresenter.cloudversion();
        }
    };
    /**
     * Callback for autologin with the web token: on success the login is stored through
     * LoginActivity.saveLogin and the main screen is chosen by the same flags as message 11, with
     * ISZHIFA checked first.
     */
    LoginCallBackRegisterView loginCallBackView = new LoginCallBackRegisterView() {
        @Override
        public void onSuccess(LoginUserBean bean) {
            LoginActivity.saveLogin(mContext, bean);

            Intent intent;
            if(KHBApplication.ISZHIFA){
                intent = new Intent(mContext, ZhifaMainActivity.class);
            }else {
                if (CommonDataUrl.ISPAD) {
                    intent = new Intent(mContext, PadMainActivity.class);
                } else if (CommonDataUrl.ISSHUIWUJU) {
                    intent = new Intent(mContext, ShuiWuJuActivity.class);
                } else {
                    intent = new Intent(mContext, MainActivity.class);
                }
            }
            startActivity(intent);
        }

        @Override
        public void onError(String msg) {
            // On failure only a toast is shown and the splash stays on screen.
            ToastUtils.showErrorStatus(mContext, msg);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the launch only brought an existing task to the front, the splash finishes at once,
        // so the startup flow does not run again over it.
        if((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) !=0){
            finish();
            return;
        }
        Log.v("joinconfactivity","来自这里1");
        Uri  uri=getIntent().getData();
        // getQueryParameter returns null when the URI has no token parameter; fromWeb is still set
        // in that case, so autologin gets a null token.
        if (null!=uri){
            String  token  = uri.getQueryParameter("token");
            Log.v("joinconfactivity","来自这里="+token);
            webToken = token;
            fromWeb  = true;
            registerPresenter2 = new RegisterPresenter(this, loginCallBackView);
            Log.v("joinconfactivity","获得token="+webToken);
        }

        // When both the in-memory and the saved URL are empty, a default is set and saved;
        // otherwise the saved value replaces the in-memory one.
        if (TextUtils.isEmpty(CommonDataUrl.getMainUrl()) && TextUtils.isEmpty(SpUtils.getMainUrl(ShowActivity.this))) {
            CommonDataUrl.setMainUrl("https://www.meetingserver.example");
            SpUtils.saveMainUrl(ShowActivity.this, CommonDataUrl.getMainUrl());
        }else {
            CommonDataUrl.setMainUrl(SpUtils.getMainUrl(mContext));
        }
        Log.i("showActivity", CommonDataUrl.getMainUrl());
        // ISZHIFA builds always create registerPresenter; other builds create both presenters only
        // when a main URL is present, and with a saved token the configuration request is posted
        // after two seconds.
        if (KHBApplication.ISZHIFA) {
            setContentView(R.layout.activity_show);
            registerPresenter = new RegisterPresenter(mContext, this);
            if (!SpUtils.getToken(mContext).equals("")) {
                handler.sendEmptyMessageDelayed(10, 2000);
            }
        } else {
            if (AppUtils.isTabletDevice(mContext)) {
                setContentView(R.layout.activity_show);
            } else {
                setContentView(R.layout.activity_show);
            }
            if (!TextUtils.isEmpty(CommonDataUrl.getMainUrl())) {
                registerPresenter = new RegisterPresenter(mContext, this);
                payPresenter = new PayPresenter(mContext, homeAdsView);


                if (!SpUtils.getToken(mContext).equals("")) {
                    handler.sendEmptyMessageDelayed(10, 2000);
                }
            }
        }
        tvContent = (TextView) findViewById(R.id.tv_content);
        imgContent = (ImageView) findViewById(R.id.img_content);
        tvCount = (TextView) findViewById(R.id.tv_count);
        mWebview = (WebView) findViewById(R.id.web_view);
        // Tapping the countdown box skips the wait: pending ticks are cancelled and message 11 is
        // posted immediately.
        findViewById(R.id.rl_count).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v("tvcount99","点击1");
                handler.removeMessages(21);
                handler.sendEmptyMessageDelayed(11, 0);
            }
        });
        /**
         *
         * 设置顶部状态栏透明
         */
        StatusBarUtil.setTransparent(this);

        // Consent was recorded earlier, so the SDK is initialised; only without a token is the
        // configuration requested here, after one second, because the token case already posted
        // message 10 above.
        if (SpUtils.getYinsixieyi(mContext)) {
            if (SpUtils.getToken(mContext).equals("")) {
                KHBApplication.getApp().initsdk();
                handler.sendEmptyMessageDelayed(10, 1000);
            }
        } else {
            // First run: accepting records consent, initialises the SDK and fetches the
            // configuration at once; declining dismisses the dialog and leaves through
            // onBackPressed.
            GuideDialog dialog = new GuideDialog(mContext);
            dialog.setYesOnclickListener(() -> {
                dialog.dismiss();
                SpUtils.setYinsixieyi(mContext);
                Log.v("joinconfactivity",SpUtils.getToken(mContext));
                KHBApplication.getApp().initsdk();
                registerPresenter.cloudversion();
                // On Android M and later a permissions listener is registered whose callbacks do
                // nothing in this class.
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
            });
            dialog.setNoOnclickListener(() -> {
                dialog.dismiss();
                onBackPressed();
            });
            dialog.show();
        }
    }

    /**
     * Saves the cloud configuration and chooses the ads path: ads 0 navigates after 100 ms and
     * clears the ads-once flag; ads 1 shows the ad page only while that flag is false and then
     * sets it; any other value shows the ad page on every launch.
     */
    @Override
    public void onSuccess(CloudVersionBean bean) {
        String version = bean.getData().getVersion();
        SpUtils.savecloudversion(mContext, version);
        SpUtils.saverecharge(mContext, bean.getData().getRecharge_explain());
        SpUtils.saveOpenExplain(mContext, bean.getData().getOpen_explain());

        SpUtils.saveAds(mContext, bean.getData().getAds());
        SpUtils.saveAndroidPay(mContext, bean.getData().getSwitches().isAndroid_pay());
        SpUtils.saveAdsTime(mContext, bean.getData().getSwitches().getAds_time());
        Log.v("activitypaymethod", bean.getData().getSwitches().getAds_time() + "**********" + bean.getData().getAds());
        Log.v("activitypaymethod", SpUtils.getAndroidPay(getApplication()) + "2");

        // Example: ads 1, ads_time 5 and the flag false give a visible web page, a countdown 5, 4
        // … 0, and then message 11.
        count = bean.getData().getSwitches().getAds_time();
        if (bean.getData().getAds() == 0) {
            handler.sendEmptyMessageDelayed(11, 100);
            SpUtils.saveAdsOnce(mContext, false);
        } else if (bean.getData().getAds() == 1) {
            Log.v("activitypaymethod", bean.getData().getSwitches().getAds_time() + "");
            if (!SpUtils.getAdsOnce(mContext)) {
                SpUtils.saveAdsOnce(mContext, true);
                initWebView("https://www.meetingserver.example/admin/index/apphome");
                tvCount.setText("" + count);
                handler.sendEmptyMessageDelayed(21, 1000);
            } else {
                handler.sendEmptyMessageDelayed(11, 100);
            }
        } else {
            tvCount.setText("" + count);
            handler.sendEmptyMessageDelayed(21, 1000);
            initWebView("https://www.meetingserver.example/admin/index/apphome");
        }
        // The steps from here run in every ads branch, since the branches above only queue
        // messages.
        String webFileUrl = bean.getData().getWebFileUrl();
        SpUtils.savewebFileUrl(mContext, webFileUrl);
        Log.v("showactivity99",""+bean.getData().getIndex_conf());
        KHBApplication.getApp().setIndexConfList(bean.getData().getIndex_conf());
        KHBApplication.getApp().setServerConfList(bean.getData().getService_conf());
        // The switches object is flattened into one name-to-boolean map keyed by the server field
        // names and saved in a single call; the nested addressbook_show and invitation objects get
        // prefixed keys such as invitation_email.
        CloudVersionBean.DataBean.SwitchesBean switchs = bean.getData().getSwitches();
        HashMap<String,Boolean> switches = new HashMap<>();
        switches.put("join_meeting",switchs.isJoin_meeting());
        switches.put("online_experience",switchs.isOnline_experience());
        switches.put("register",switchs.isRegister());
        switches.put("captcha_login",switchs.isCaptcha_login());
        switches.put("third_login",switchs.isThird_login());
        switches.put("forget_password",switchs.isForget_password());
        switches.put("change_company",switchs.isChange_company());
        switches.put("im",switchs.isIm());
        switches.put("start_meeting",switchs.isStart_meeting());
        switches.put("arrange_meeting",switchs.isArrange_meeting());
        switches.put("map_position",switchs.isMap_position());
        switches.put("plan",switchs.isPlan());
        switches.put("address_book",switchs.isAddress_book());
        switches.put("about",switchs.isAbout());
        switches.put("shareDocument",switchs.isShareDocument());
        switches.put("start_img",switchs.isStart_img());
        switches.put("find",switchs.isFind());
        switches.put("shorthand",switchs.isShorthand());
        switches.put("password_login",switchs.isPassword_login());
        switches.put("many_languages",switchs.isMany_languages());
        switches.put("cloud_server",switchs.isCloud_server());
        switches.put("nickname_show",switchs.isNickname_show());
        switches.put("nickname_update",switchs.isNickname_update());
        switches.put("avatar_show",switchs.isAvatar_show());
        switches.put("avatar_update",switchs.isAvatar_update());
        switches.put("companyname_show",switchs.isCompanyname_show());
        switches.put("companyname_update",switchs.isCompanyname_update());
        switches.put("update_password",switchs.isUpdate_password());
        switches.put("cloud_space",switchs.isCloud_space());
        switches.put("feedback",switchs.isFeedback());
        switches.put("recommend_show",switchs.isRecommend_show());
        switches.put("homeurl_show",switchs.isHomeurl_show());
        switches.put("addressbook_showcontacts",switchs.getAddressbook_show().isContacts());
        switches.put("addressbook_showinvite",switchs.getAddressbook_show().isInvite());
        switches.put("addressbook_showmyfriend",switchs.getAddressbook_show().isMyfriend());
        switches.put("invitation_wechat",switchs.getInvitation().isWechat());
        switches.put("invitation_email",switchs.getInvitation().isEmail());
        switches.put("invitation_message",switchs.getInvitation().isMessage());
        switches.put("invitation_copy",switchs.getInvitation().isCopy());
        switches.put("special_note",switchs.isSpecial_note());
        switches.put("teaching_model",switchs.isTeaching_model());
        switches.put("telemedicine",switchs.isTelemedicine());
        switches.put("field_operation",switchs.isField_operation());
        switches.put("video_playback",switchs.isVideo_playback());
        switches.put("video_home",switchs.isVideo_home());
        switches.put("android_index",switchs.isAndroid_index());
        switches.put("android_mail",switchs.isAndroid_mail());
        switches.put("android_my",switchs.isAndroid_my());
        switches.put("android_process",switchs.isAndroid_process());
        switches.put("learning_center",switchs.isLearning_center());

        SpUtils.saveSwitches(mContext, switches);
        // String settings such as prompts, links and the default conference mode are saved as a
        // separate name-to-text map.
        HashMap<String,String> nameType =new HashMap<>();
        nameType.put("username_prompt",switchs.getUsername_prompt());
        nameType.put("recommend_content",switchs.getRecommend_content());
        nameType.put("homeurl",switchs.getHomeurl());
        nameType.put("defaultConfMode",switchs.getDefaultConfMode());
        nameType.put("privacy_path",switchs.getPrivacy_path());
        nameType.put("terms_path",switchs.getTerms_path());
        nameType.put("specialnote_content",switchs.getSpecialnote_content());
        nameType.put("specialnote_link",switchs.getSpecialnote_link());
        SpUtils.saveUserNameType(mContext,nameType);

        CloudVersionBean.DataBean.ConfModeSwitchesBean confModeSwitchesBean = bean.getData().getConfModeSwitches();
        // This block is optional: when the server sends no conference-mode switches, nothing is
        // saved and SpUtils keeps what it already holds.
        if(confModeSwitchesBean != null){
            HashMap<String,Boolean> confType = new HashMap<>();
            confType.put("freeCamera",confModeSwitchesBean.isFreeCamera());
            confType.put("mainBroadcast",confModeSwitchesBean.isMainBroadcast());
            confType.put("mainCamera",confModeSwitchesBean.isMainCamera());
            confType.put("intercom",confModeSwitchesBean.isIntercom());
            confType.put("EHSfieldOperation",confModeSwitchesBean.isEHSfieldOperation());
            confType.put("voiceSeminar",confModeSwitchesBean.isVoiceSeminar());
            confType.put("trainingConference",confModeSwitchesBean.isTrainingConference());
            confType.put("multilingualTranslation",confModeSwitchesBean.isMultilingualTranslation());
            confType.put("videomarketing",confModeSwitchesBean.isVideomarketing());
            confType.put("live",confModeSwitchesBean.isLive());

            SpUtils.saveConfModeSwitches(mContext,confType);

        }
    }

    /**
     * A failed configuration request still leaves the splash after two seconds, using whatever
     * settings were stored on an earlier launch.
     */
    @Override
    public void onError(String msg) {
        handler.sendEmptyMessageDelayed(11, 2000);
    }

    @Override
    protected void onDestroy() {
        // Pending config requests and ticks are removed so they do not run after the activity is
        // destroyed.
        if (handler.hasMessages(10))
            handler.removeMessages(10);
        if (handler.hasMessages(21))
            handler.removeMessages(21);
        super.onDestroy();
    }

    /**
     * Shows the web view and the countdown box, turns on JavaScript, DOM storage, file access and
     * zoom, then loads str, or the main URL when str is null.
     */
    private void initWebView(String str) {       //用来初始化WebView的方法
        mWebview.setVisibility(View.VISIBLE);
        findViewById(R.id.rl_count).setVisibility(View.VISIBLE);
        WebSettings webSetting = mWebview.getSettings();
        //设置是否启用了DOM Storage API。
        webSetting.setDomStorageEnabled(true);
        //设置WebView是否通过 JavaScript 打开新的 window，默认值为 false。
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置是否使用 WebView 推荐的 viewport。
        webSetting.setUseWideViewPort(true);
        //设置是否以概览模式加载页面，使内容缩放到适应屏幕宽度。
        webSetting.setLoadWithOverviewMode(true);
        //设置是否显示屏幕缩放控件。
        webSetting.setDisplayZoomControls(true);
        //设置是否支持页面的 JavaScript。默认是false。
        webSetting.setJavaScriptEnabled(true);
        //设置是否允许在 WebView 中访问文件。
        webSetting.setAllowFileAccess(true);
        //设置是否支持缩放
        webSetting.setSupportZoom(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // With a wide viewport and overview mode, an initial scale of 1 percent lets the page be
        // shown zoomed out to the screen width.
        mWebview.setInitialScale(1);
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {//http(s)链接直接显示在当前Webview，其余交给浏览器
                Log.i("CommonWebFragment:url==", url);
                // Example: a link with targetBrowser in its query, or a tel: link, is handed to
                // the system instead of loading in the splash.
                if ((url.startsWith("http:") || url.startsWith("https:")) && !url.contains("targetBrowser")) {
                    view.loadUrl(url);
                } else {
                    Log.i("CommonWebFragment:", "跳转到浏览器");
                    //a标签跳转到浏览器
                    final Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    try {
                        // When no app can handle the link, the error is only logged and the page
                        // stays as it is.
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.w("CommonWebFragment:", "no handler for " + url, e);
                    }
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // After each page load, a script sets every img element to the screen size in
                // pixels; on a 1080 by 1920 screen each image gets width 1080px and height 1920px.
                int windowsWidth = getWindowManager().getDefaultDisplay().getWidth();  // 屏幕宽度（像素）
                int windowsHeigh = getWindowManager().getDefaultDisplay().getHeight();
                String windowWM = windowsWidth + "px";    // 屏幕宽度（像素）
                String windowHM = windowsHeigh + "px";
                mWebview.loadUrl("javascript:var imgs=document.getElementsByTagName('img');" + "for(var i=0;i<imgs.length;i++){" + "imgs[i].style.width='" + windowWM + "';" + "imgs[i].style.height='" + windowHM + "';" + "};void(0);");

            }
        });
        mWebview.loadUrl(str == null ? CommonDataUrl.getMainUrl() : str);

    }
}
