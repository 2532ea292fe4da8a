/*
 * Wraps a Retrofit ApiService behind a lazily created singleton so screens can call server
 * endpoints with fewer arguments. The constructor settles the base URL from memory or saved
 * preferences, falling back to a built-in default that it also saves, then calls initApi. initApi
 * builds an OkHttpClient and stores the generated service in a static field that every instance
 * method reads. Each outgoing request passes through HttpBaseParamsLoggingInterceptor, which
 * appends device, version, language and app-name query parameters. Most public methods forward
 * straight to ApiService, some adding fixed values or picking an endpoint variant by process name
 * or application status; each returns an RxJava Observable that, under Retrofit's RxJava adapter,
 * sends its request only when subscribed.
 */
package com.ralnoren.khbnew.api;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;
import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.bean.AdsBean;
import com.ralnoren.khbnew.bean.CaptchaLoginBean;
import com.ralnoren.khbnew.bean.CloudServerBean;
import com.ralnoren.khbnew.bean.CloudVersionBean;
import com.ralnoren.khbnew.bean.CompanyBean;
import com.ralnoren.khbnew.bean.ConfDeploy;
import com.ralnoren.khbnew.bean.ConfPsdVerification;
import com.ralnoren.khbnew.bean.FindCustomersBean;
import com.ralnoren.khbnew.bean.FreePlanBean;
import com.ralnoren.khbnew.bean.HomeAdsBean;
import com.ralnoren.khbnew.bean.IsRealBean;
import com.ralnoren.khbnew.bean.LoginUserBean;
import com.ralnoren.khbnew.bean.MoneyBean;
import com.ralnoren.khbnew.bean.PayBackInfoBean;
import com.ralnoren.khbnew.bean.PayMethodBean;
import com.ralnoren.khbnew.bean.ThirdLoginBean;
import com.ralnoren.khbnew.bean.UpdateAppBean;
import com.ralnoren.khbnew.bean.UserDataBean;
import com.ralnoren.khbnew.bean.YueDetailBean;
import com.ralnoren.khbnew.ui.contact_all.bean.AddInputBean;
import com.ralnoren.khbnew.ui.contact_all.bean.ContactBean;
import com.ralnoren.khbnew.ui.contact_all.bean.ContactListBean;
import com.ralnoren.khbnew.ui.contact_all.bean.ContactNumBean;
import com.ralnoren.khbnew.ui.contact_all.bean.OrganizationBean;
import com.ralnoren.khbnew.ui.file.bean.ConfFileListBean;
import com.ralnoren.khbnew.ui.file.bean.ConfVideoListBean;
import com.ralnoren.khbnew.ui.file.bean.ConfrecordListBean;
import com.ralnoren.khbnew.ui.home_all.bean.BindCardBean;
import com.ralnoren.khbnew.ui.home_all.bean.CenterInfoBean;
import com.ralnoren.khbnew.ui.home_all.bean.CenterListBean;
import com.ralnoren.khbnew.ui.home_all.bean.CidBean;
import com.ralnoren.khbnew.ui.home_all.bean.ConfDetailBean;
import com.ralnoren.khbnew.ui.home_all.bean.ConfListBean;
import com.ralnoren.khbnew.ui.home_all.bean.CurrentData;
import com.ralnoren.khbnew.ui.home_all.bean.CurrentServiceListBean;
import com.ralnoren.khbnew.ui.home_all.bean.GetCardListBean;
import com.ralnoren.khbnew.ui.home_all.bean.GetCodeBean;
import com.ralnoren.khbnew.ui.home_all.bean.HomeManagerBean;
import com.ralnoren.khbnew.ui.home_all.bean.HomeTransBean;
import com.ralnoren.khbnew.ui.home_all.bean.ModeDetailBean;
import com.ralnoren.khbnew.ui.home_all.bean.ModeListBean;
import com.ralnoren.khbnew.ui.home_all.bean.PayBean;
import com.ralnoren.khbnew.ui.home_all.bean.PayPingBean;
import com.ralnoren.khbnew.ui.home_all.bean.PayTradeBean;
import com.ralnoren.khbnew.ui.home_all.bean.PlanDetailData;
import com.ralnoren.khbnew.ui.home_all.bean.PlanListData;
import com.ralnoren.khbnew.ui.home_all.bean.SortListBean;
import com.ralnoren.khbnew.ui.home_all.bean.SpaceclassBean;
import com.ralnoren.khbnew.ui.home_all.bean.SpacelistBean;
import com.ralnoren.khbnew.ui.home_all.bean.TimePlanBean;
import com.ralnoren.khbnew.ui.home_all.bean.UnBindCardBean;
import com.ralnoren.khbnew.ui.home_all.bean.WalletServerBean;
import com.ralnoren.khbnew.ui.message_all.bean.MessageBean;
import com.ralnoren.khbnew.ui.message_all.bean.MessageListBean;
import com.ralnoren.khbnew.ui.my_all.bean.AvatarBean;
import com.ralnoren.khbnew.ui.my_all.bean.ConfDocListBean;
import com.ralnoren.khbnew.ui.my_all.bean.MyWalletEntity;
import com.ralnoren.khbnew.ui.my_all.bean.OrderListData;
import com.ralnoren.khbnew.ui.my_all.bean.PlanBuyBillListData;
import com.ralnoren.khbnew.ui.my_all.bean.QueryCompanyBean;
import com.ralnoren.khbnew.ui.my_all.bean.RechargeBean;
import com.ralnoren.khbnew.ui.my_all.bean.RechargeListBean;
import com.ralnoren.khbnew.ui.my_all.bean.RechargeSubBean;
import com.ralnoren.khbnew.ui.my_all.bean.ShorthandContactBean;
import com.ralnoren.khbnew.ui.my_all.bean.ShorthandListBean;
import com.ralnoren.khbnew.ui.my_all.bean.TerminalOrderListData;
import com.ralnoren.khbnew.ui.my_all.bean.UploadConfdocBean;
import com.ralnoren.khbnew.ui.my_all.bean.VRURLBean;
import com.ralnoren.khbnew.ui.yingjian.bean.TerminalListBean;
import com.ralnoren.khbnew.utils.AppUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

/**
 * 功能：为了方法调用更加方便一些对该类进行封装
 */

public class ApiManager {

    /**
     * Set only by initApi and read by every forwarding method below. It stays null until the
     * constructor or an outside call to initApi has run, so calling getApiService before either
     * returns null.
     */
    private static ApiService apiService;
    /**
     * Created on the first getInstance call; creating it also resolves the base URL and builds the
     * service through initApi.
     */
    private static ApiManager apiManager;

    /**
     * Resolves the base URL before building the service. When neither the in-memory value in
     * CommonDataUrl nor the value saved through SpUtils is set, the built-in default goes into
     * memory and is saved, so later launches read it back from preferences. In every other case
     * the saved value is copied into CommonDataUrl, so a saved host wins over one already held in
     * memory.
     */
    private ApiManager() {
        if (TextUtils.isEmpty(CommonDataUrl.getMainUrl()) && TextUtils.isEmpty(SpUtils.getMainUrl(KHBApplication
                .getApp().getApplicationContext()))) {
            CommonDataUrl.setMainUrl("https://www.meeting.example");
            // Saving right after setting means the next construction takes the else branch and
            // reuses this host instead of writing it again.
            SpUtils.saveMainUrl(KHBApplication.getApp().getApplicationContext(), CommonDataUrl.getMainUrl());
        } else {
            CommonDataUrl.setMainUrl(SpUtils.getMainUrl(KHBApplication.getApp().getApplicationContext()));
        }
        // Read back from CommonDataUrl so initApi uses exactly the value that the branch above
        // left there.
        String strbufurl = CommonDataUrl.getMainUrl();
        initApi(strbufurl);
    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call,
     * so the URL resolution in the constructor runs once per process unless initApi is called
     * directly.
     */
    public static ApiManager getInstance() {
        if (apiManager == null) {
            apiManager = new ApiManager();
        }
        return apiManager;
    }

    /**
     * Gives direct access to the service built by the latest initApi call, bypassing the wrapper
     * methods and any fixed values they add.
     */
    public static ApiService getApiService() {
        return apiService;
    }

    /**
     * Rebuilds the HTTP stack for the given base URL and replaces the shared apiService, so every
     * later wrapper call on any instance goes to the new host. Observables created before the swap
     * keep the old service. Retrofit throws IllegalArgumentException for a malformed base URL or
     * one whose path does not end in a slash.
     */
    public static void initApi(String strbufurl) {
        Log.v("apimanager99", "strbufurl==" + strbufurl);
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Reads the debuggable flag from the installed application's info. Debuggable builds log
        // full request and response bodies; other builds log nothing through this interceptor.
        boolean debuggable = (KHBApplication.getApp().getApplicationContext().getApplicationInfo().flags
                & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        interceptor.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        // Interceptors run in the order they are added. The logging interceptor therefore sees
        // each request before the parameter interceptor rewrites its URL, so the logged URL lacks
        // the appended query parameters. Connection failures are retried, and a connection attempt
        // gives up after 15000 ms, which is 15 seconds.
        OkHttpClient client = new OkHttpClient()
                .newBuilder()
                .addInterceptor(interceptor)
                .addInterceptor(new HttpBaseParamsLoggingInterceptor())
                .retryOnConnectionFailure(true)
                .connectTimeout(15000, TimeUnit.MILLISECONDS)
                .sslSocketFactory(SSLSocketClient.getSSLSocketFactory())
                .hostnameVerifier(SSLSocketClient.getHostnameVerifier())
                .build();
        // Gson turns JSON bodies into the bean classes. The RxJava call adapter lets ApiService
        // methods return Observables, which the wrappers hand back unchanged.
        apiService = new Retrofit.Builder()
                .baseUrl(strbufurl)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .client(client)
                .build()
                .create(ApiService.class);
        // Logged again after the build completes, so an exception thrown while building leaves
        // only the first of the two log lines.
        Log.v("apimanager99", "strbufurl==" + strbufurl);
    }

    /**
     * Application interceptor installed by initApi. It rewrites each request's URL with common
     * client parameters before the request moves on toward the network.
     */
    static class HttpBaseParamsLoggingInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            HttpUrl modifiedUrl;
            // Filled by the process-name chain below and sent as the appname query parameter.
            String strappname;
            {
                // appname 为按进程名区分的项目缩写，默认 khb
                if ("com.ralnoren.skb".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
                    strappname = "skb";
                } else if ("com.ralnoren.khbnew".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
                    strappname = "khbyhy";
                } else if ("com.ralnoren.khbvymeet".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
                    strappname = "vymeet";
                } else if ("com.ralnoren.khbzoom".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
                    strappname = "onzoom";
                } else if ("com.ralnoren.khbfyjp".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
                    strappname = "fengyunjipai";
                } else if ("com.ralnoren.khbtcys".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
                    strappname = "ticaiyunshi";
                } else if ("com.ralnoren.khbmtc".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
                    strappname = "mtc";
                } else if ("com.ralnoren.khbdoc".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
                    strappname = "doc";
                } else if ("com.ralnoren.khbwh".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
                    strappname = "weihai";
                } else if ("com.ralnoren.kk".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
                    strappname = "kongke";
                } else if ("com.ralnoren.yxt".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
                    strappname = "yaxuetang";
                } else if ("com.ralnoren.zj".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
                    strappname = "zhongjiao";
                } else if ("com.ralnoren.umefit".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
                    strappname = "umefit";
                } else if ("cn.com.chengxun.huiyi".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
                    strappname = "chengxun";
                } else if ("com.ifreecomm.uclink".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
                    strappname = "uclinking";
                } else if ("com.ralnoren.khbkly".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
                    strappname = "kly";
                } else if ("com.ralnoren.khbwst".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
                    strappname = "wst";
                } else if ("com.ralnoren.khbhy".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
                    strappname = "khbhy";
                } else {
                    strappname = "khb";
                }
                // addQueryParameter appends rather than replaces, so parameters already in the
                // endpoint's URL stay, and a same-named one would appear twice. For example, a
                // request to .../list?page=2 becomes .../list?page=2&app_version=...&appname=khb.
                // Here time is the current epoch milliseconds at the moment of interception.
                modifiedUrl = originalRequest.url().newBuilder()
                        .addQueryParameter("app_version", AppUtils.getVersionName())
                        .addQueryParameter("device_id", AppUtils.getDeviceID())
                        .addQueryParameter("imei", AppUtils.getImei())
                        .addQueryParameter("time", System.currentTimeMillis() + "")
                        .addQueryParameter("device_plat", "android")
                        .addQueryParameter("channel", AppUtils.getChannelName())
                        .addQueryParameter("device_brand", AppUtils.getPhoneModel())
                        .addQueryParameter("device_version", android.os.Build.VERSION.RELEASE)
                        .addQueryParameter("lang", AppUtils.getLanguage())
                        .addQueryParameter("appname",strappname)
                        .build();
            }
            Log.v("device_version", Build.VERSION.RELEASE + "*" + Build.VERSION.PREVIEW_SDK_INT);
            // Diagnostic output only. Each value is read again for the log, so the logged time can
            // differ by a few milliseconds from the one placed in the URL.
            Log.i("ApiManager",
                    "lang " + AppUtils.getLanguage() + " app_version" + AppUtils.getVersionName() + "device_id" + AppUtils.getDeviceID() + "time" + System.currentTimeMillis() + "channel" + AppUtils.getChannelName() + "device_brand" + AppUtils.getPhoneModel());
            // When the original request carries more than one header, the URL built above is
            // replaced by a fixed cloud-address endpoint on the default host, so none of the
            // appended query parameters are sent. A request with zero or one header keeps the
            // rewritten URL.
            if (originalRequest.headers() != null && originalRequest.headers().size() > 1) {
                modifiedUrl = HttpUrl.parse("https://www.meeting.example/api/index/cloud_address");
            }
            // Only the URL changes; newBuilder carries the method, headers and body over from the
            // original request.
            Request.Builder requestBuilder = originalRequest.newBuilder().url(modifiedUrl);

            Request request = requestBuilder.build();
            // Hands the rewritten request to the next interceptor and returns its response
            // untouched.
            return chain.proceed(request);
        }
    }

    /**
     * Adds the fixed platform value "Android" after email. The returned Observable sends nothing
     * until a subscriber attaches.
     */
    public Observable<LoginUserBean> register(String mobile, String code, String password, String name, String company, String email) {
        return apiService.register(mobile, code, password, name, company, email, "Android");
    }

    public Observable<BaseBean> saveFile(String token, String filename, String fileurl, String filesize) {
        return apiService.saveFile(token, filename, fileurl, filesize);
    }

    public Observable<BaseBean> resetpwd(String token, String mobile, String code, String new_password, String confirm_password) {
        return apiService.resetpwd(token, mobile, code, new_password, confirm_password);
    }

    /**
     * Forwards the caller's lang unchanged. Every wrapper taking a language does the same, except
     * planlist, which changes the call when lang is empty.
     */
    public Observable<BaseBean> send(String token, String mobile, String service, String lang) {
        return apiService.send(token, mobile, service, lang);
    }

    public Observable<VRURLBean> getPushURL(String token, int pageIndex, int Limit) {
        return apiService.getPushURL(token, pageIndex, Limit);
    }

    public Observable<YueDetailBean> getPingList(String token, int pageIndex, int Limit) {
        return apiService.getPingList(token, pageIndex, Limit);
    }

    /**
     * Appends the fixed platform string "Android" after the caller's language.
     */
    public Observable<LoginUserBean> login(String userName, String password, String lang) {
        return apiService.login(userName, password, lang, "Android");
    }

    public Observable<LoginUserBean> autologin(String device_id, String device_type) {
        return apiService.AutoLogin(device_id, "Android");
    }

    public Observable<AdsBean> AdsIndex(String sign) {
        return apiService.AdsIndex(sign);
    }

    /**
     * The fixed "Android" goes in between authType and unionId, so the service's argument order
     * differs from this method's order.
     */
    public Observable<ThirdLoginBean> loginThird(String openid, String nickname, String head_url, String authType, String unionId, String accessToken) {
        return apiService.third(openid, nickname, head_url, authType, "Android", unionId, accessToken);
    }

    public Observable<CloudVersionBean> cloudversion(String sign) {
        return apiService.cloudversion(sign);
    }

    /**
     * "Android" goes in after avatar and before family_name, following the service's argument
     * order rather than the order declared here.
     */
    public Observable<LoginUserBean> captchaloginRegister(String mobile, String code, String name, String company, String invite_code,
                                                          String avatar, String family_name, String given_name) {
        return apiService.captchaloginRegister(mobile, code, name, company, invite_code, avatar, "Android", family_name, given_name);
    }

    public Observable<CaptchaLoginBean> captchalogin(String mobile, String code, String family_name, String given_name,
                                                     String invite_code, String avatar, String name, String company) {
        return apiService.captchalogin(mobile, code, family_name, given_name, invite_code, avatar, name, company);
    }

    /**
     * Only builds the logout request; this method changes no local state.
     */
    public Observable<BaseBean> logout(String sign) {
        return apiService.logout(sign);
    }

    public Observable<BaseBean> feedback(String sign, String feedback) {
        return apiService.feedback(sign, feedback);
    }

    public Observable<BaseBean> profile(String sign, String family_name, String given_name, String company, String signature, String sex, String birthday) {
        return apiService.profile(sign, family_name, given_name, company, signature, sex, birthday);
    }

    public Observable<BaseBean> perfectuser(String sign, String name, String invite_code, String companys) {
        return apiService.perfectuser(sign, name, invite_code, companys);
    }

    public Observable<UserDataBean> index(String sign) {
        return apiService.index(sign);
    }

    /**
     * Adds "Android" after lang. The response is a LoginUserBean, the same type the login calls
     * return.
     */
    public Observable<LoginUserBean> changecompany(String sign, String company_name, String lang) {
        return apiService.changecompany(sign, company_name, lang, "Android");
    }

    public Observable<QueryCompanyBean> querycompany(String sign, String keyword, String lang) {
        return apiService.querycompany(sign, keyword, lang);
    }

    /**
     * The caller builds the multipart part, including its form field name and media type, and it
     * is sent exactly as given.
     */
    public Observable<AvatarBean> changeavatar(String sign, MultipartBody.Part file) {
        return apiService.changeavatar(sign, file);
    }

    public Observable<UploadConfdocBean> newupload(String sign, MultipartBody.Part file) {
        return apiService.newupload(sign, file);
    }

    public Observable<ConfDocListBean> myself(String sign) {
        return apiService.myself(sign);
    }

    public Observable<TerminalListBean> getTerminalList(String sign, String usernumber) {
        return apiService.terminalList(sign, usernumber);
    }

    public Observable<ShorthandListBean> shorthandAll(String sign) {
        return apiService.shorthandAll(sign);
    }

    /**
     * Turns the page number into a string by concatenation; for example, 3 becomes "3".
     */
    public Observable<ShorthandContactBean> shorthandContactAll(String sign, String usernumber, int page, String doclist_id) {
        return apiService.shorthandContactAll(sign, usernumber, page + "", doclist_id);
    }

    /**
     * doclist_id is divided by 1000 with long integer division before becoming a string, so the
     * remainder is dropped. For example, 1234567 is sent as "1234".
     */
    public Observable<BaseBean> shorthandRecord(String sign, String usernumber, String title, String doctitle, String operate, String detail, String summary, String usernumber_load, long doclist_id) {
        return apiService.shorthandRecord(sign, usernumber, title, doctitle, operate, detail, summary, usernumber_load, doclist_id / 1000 + "");
    }

    public Observable<MessageListBean> message_classification(String sign) {
        return apiService.message_classification(sign);
    }

    public Observable<MessageBean> message_list(String sign, String logs_cat_id) {
        return apiService.message_list(sign, logs_cat_id);
    }

    public Observable<MessageBean> home_message(String sign) {
        return apiService.home_message(sign);
    }

    public Observable<SpaceclassBean> spaceclass(String sign) {
        return apiService.spaceclass(sign);
    }

    public Observable<WalletServerBean> service(String sign) {
        return apiService.service(sign);
    }

    public Observable<SpacelistBean> spacelist(String sign, String cate_id) {
        return apiService.spacelist(sign, cate_id);
    }

    /**
     * Adds the fixed value "all" as the third service argument. It is overloaded with info(String)
     * further down, which calls a different service method and returns a ContactBean.
     */
    public Observable<ConfDetailBean> info(String sign, String usernumber) {
        return apiService.info(sign, usernumber, "all");
    }

    /**
     * Overloaded with all(String) further down; the argument count decides which service method
     * runs and which bean type comes back.
     */
    public Observable<ConfListBean> all(String sign, String user_id, String version) {
        return apiService.all(sign, user_id, version);
    }

    public Observable<BaseBean> del(String sign, String num_confid) {
        return apiService.del(sign, num_confid);
    }

    /**
     * Sends fifteen strings in the declared order, with the date and time split into year, month,
     * day, hour and minute. create below takes the same list minus cfid.
     */
    public Observable<BaseBean> edit(String sign, String cfid, String user_id, String userpwd, String password, String cfyear, String cfmonth, String cfday, String crhour, String crminute, String cfduration, String name, String des, String group_id, String from_csp) {
        return apiService.edit(sign, cfid, user_id, userpwd, password, cfyear, cfmonth, cfday, crhour, crminute, cfduration, name, des, group_id, from_csp);
    }

    public Observable<CidBean> create(String sign, String user_id, String userpwd, String password, String cfyear, String cfmonth, String cfday, String crhour, String crminute, String cfduration, String name, String des, String group_id, String from_csp) {
        return apiService.create(sign, user_id, userpwd, password, cfyear, cfmonth, cfday, crhour, crminute, cfduration, name, des, group_id, from_csp);
    }

    /**
     * Differs from create by sending cfloop, cfbegin and cfnum where create sends cfduration, name
     * and des. The rest of the arguments keep the same positions.
     */
    public Observable<CidBean> createclass(String sign, String user_id, String userpwd, String password, String cfyear, String cfmonth, String cfday, String crhour, String crminute, String cfloop, String cfbegin, String cfnum, String group_id, String from_csp) {
        return apiService.createclass(sign, user_id, userpwd, password, cfyear, cfmonth, cfday, crhour, crminute, cfloop, cfbegin, cfnum, group_id, from_csp);
    }

    public Observable<SortListBean> sortlist(String sign) {
        return apiService.sortlist(sign);
    }

    public Observable<CenterListBean> centerlist(String sign, String keyword) {
        return apiService.centerlist(sign, keyword);
    }

    public Observable<CenterInfoBean> centerinfo(String sign, String goods_id) {
        return apiService.centerinfo(sign, goods_id);
    }

    public Observable<HomeManagerBean> home_index(String sign) {
        return apiService.home_index(sign);
    }

    public Observable<HomeManagerBean> home_zhongduan(String sign) {
        return apiService.home_zhongduan(sign);
    }

    public Observable<HomeTransBean> home_trans(String sign) {
        return apiService.home_trans(sign);
    }

    public Observable<ContactListBean> list(String sign) {
        return apiService.list(sign);
    }

    /**
     * Adds the fixed boolean true as the third service argument.
     */
    public Observable<ConfDeploy> config(String sign, String usernumber) {
        return apiService.config(sign, usernumber, true);
    }

    public Observable<BaseBean> add_group_member(String sign, String group_id, String per_id) {
        return apiService.add_group_member(sign, group_id, per_id);
    }

    /**
     * Adds the fixed mode value "normal" after the password.
     */
    public Observable<ConfPsdVerification> verify(String sign, String userpwd) {
        return apiService.verify(sign, userpwd, "normal");
    }

    public Observable<OrderListData> planrecord(String sign, String app_id) {
        return apiService.planrecord(sign, app_id);
    }

    /**
     * Overloads getTerminalList(String, String) above, but this one calls terminalrecord and
     * returns paged order data instead of a terminal list.
     */
    public Observable<TerminalOrderListData> getTerminalList(String sign, String app_id, int pagenum, int perpage) {
        return apiService.terminalrecord(sign, app_id, pagenum, perpage);
    }

    public Observable<PlanBuyBillListData> getPlanBuyList(String sign, String app_id, int pagenum, int perpage) {
        return apiService.planbuylist(sign, app_id, pagenum, perpage);
    }

    /**
     * Reorders the arguments: app_id, last here, moves to second place in the service call, ahead
     * of the paging values.
     */
    public Observable<ConfVideoListBean> getConfrecordList(String sign, int pagenum, int perpage, String app_id) {
        return apiService.getConfrecordList(sign, app_id, pagenum, perpage);
    }

    public Observable<ConfrecordListBean> getConfrecordIndexList(String sign, int pagenum, int perpage) {
        return apiService.getConfrecordIndexList(sign, pagenum, perpage);
    }

    /**
     * Calls the service's getConfrenceList, while getConffileIndexList below calls the service's
     * getConfdocList, so wrapper names and service names do not line up.
     */
    public Observable<ConfrecordListBean> getConfdocList(String sign, int pagenum, int perpage) {
        return apiService.getConfrenceList(sign, pagenum, perpage);
    }

    public Observable<ConfFileListBean> getConffileIndexList(String sign, int pagenum, int perpage, String app_id) {
        return apiService.getConfdocList(sign, pagenum, perpage, app_id);
    }

    public Observable<ConfFileListBean> getCloudList(String sign, int pagenum, int perpage, int status) {
        return apiService.getCloudList(sign, pagenum, perpage, status);
    }

    /**
     * Overloaded with add(String, String) below; the argument count picks which service method
     * runs.
     */
    public Observable<BaseBean> add(String sign, String num_codes, String regioncode, String usernumber, String username, String only_num, String concat_mobile) {
        return apiService.add(sign, num_codes, regioncode, usernumber, username, only_num, concat_mobile);
    }

    public Observable<BaseBean> updateLocalContact(String sign, String json) {
        return apiService.updateLocalContact(sign, json);
    }

    /**
     * Single-argument overload of info. It reaches a different service method from info(String,
     * String) and yields a ContactBean.
     */
    public Observable<ContactBean> info(String sign) {
        return apiService.info(sign);
    }

    public Observable<ContactNumBean> modelcount(String sign) {
        return apiService.modelcount(sign);
    }

    public Observable<BaseBean> adduser(String sign, String usernumber, String mobile) {
        return apiService.adduser(sign, usernumber, mobile);
    }

    public Observable<AddInputBean> publicinfo(String sign, String usernumber, String mobile) {
        return apiService.publicinfo(sign, usernumber, mobile);
    }

    public Observable<OrganizationBean> infodepart(String sign, String id) {
        return apiService.infodepart(sign, id);
    }

    public Observable<ContactBean> usersearch(String token, String picked) {
        return apiService.usersearch(token, picked);
    }

    public Observable<BaseBean> add(String sign, String picked) {
        return apiService.add(sign, picked);
    }

    public Observable<ContactBean> all(String sign) {
        return apiService.all(sign);
    }

    /**
     * When TextUtils.isEmpty reports lang as empty, the service overload without a language
     * argument is used and no lang is sent. In every other case lang follows the fixed value "4".
     */
    public Observable<PlanListData> planlist(String token, String lang) {
        if (TextUtils.isEmpty(lang)) {
            return apiService.planlist(token, "4");
        } else {
            return apiService.planlist(token, "4", lang);
        }
    }

    public Observable<ModeListBean> modelist(String t, String type) {
        return apiService.modelist(t, type);
    }

    public Observable<ModeDetailBean> modeinfo(String t, String mode_id) {
        return apiService.modeinfo(t, mode_id);
    }

    public Observable<PlanDetailData> detail(String token, String plan_id, String plan_time_id, String year) {
        return apiService.detail(token, plan_id, plan_time_id, year);
    }

    public Observable<PlanListData> servicelist(String token) {
        return apiService.servicelist(token);
    }

    public Observable<PlanDetailData> servicedetail(String token, String service_id, String lang) {
        return apiService.servicedetail(token, service_id, lang);
    }

    /**
     * Adds the fixed value "2" after the token.
     */
    public Observable<CurrentData> currentplan(String hash_ralnoren) {
        return apiService.currentplan(hash_ralnoren, "2");
    }

    public Observable<PayBean> appMoneyPay(String hash_ralnoren, String start_time, String bill_money) {
        return apiService.appMoneyPay(hash_ralnoren, start_time, bill_money);
    }

    public Observable<PayBean> appPay(String hash_ralnoren, String plan_id, String year, String plan_time_id, String pay_type, String coupon_id, String coupon_code, String lang) {
        return apiService.appPay(hash_ralnoren, plan_id, year, plan_time_id, pay_type, coupon_id, coupon_code, lang);
    }

    public Observable<BaseBean> postMessage(String hash_ralnoren, String key_time, String secret, String lang, String order_id) {
        return apiService.postMessage(hash_ralnoren, key_time, secret, lang, order_id);
    }

    /**
     * Overload of appPay that adds app_id and bank_ID at the end; the eight-argument form above
     * sends neither.
     */
    public Observable<PayBean> appPay(String hash_ralnoren, String plan_id, String year, String plan_time_id, String pay_type, String coupon_id, String coupon_code, String lang, String app_id, String bank_ID) {
        return apiService.appPay(hash_ralnoren, plan_id, year, plan_time_id, pay_type, coupon_id, coupon_code, lang, app_id, bank_ID);
    }

    /**
     * When the current process has one particular name, the service overload with the extra
     * "quanshi" argument is used; every other process uses the plain form. The Log calls only
     * trace which branch ran.
     */
    public Observable<PayPingBean> appPingPay(String hash_ralnoren, String plan_id, String year, String plan_time_id, String channel) {
        Log.v("apppingpay", "进入1");
        if ("com.ralnoren.khbqst".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            Log.v("apppingpay", "进入2");
            return apiService.appPingPay(hash_ralnoren, plan_id, year, plan_time_id, channel, "quanshi");
        }
        Log.v("apppingpay", "进入3");
        return apiService.appPingPay(hash_ralnoren, plan_id, year, plan_time_id, channel);
    }

    /**
     * Same process-name rule as appPingPay: the matching process adds "quanshi" after bank_ID, and
     * all others send the seven arguments alone.
     */
    public Observable<PayPingBean> appOtherPingPay(String hash_ralnoren, String plan_id, String year, String plan_time_id, String channel, String app_id, String bank_ID) {
        if ("com.ralnoren.khbqst".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            Log.v("apppingpay", "进入2");
            return apiService.appOtherPingPay(hash_ralnoren, plan_id, year, plan_time_id, channel, app_id, bank_ID, "quanshi");
        }
        return apiService.appOtherPingPay(hash_ralnoren, plan_id, year, plan_time_id, channel, app_id, bank_ID);
    }

    /**
     * Same process-name rule, with "quanshi" added after bill_money.
     */
    public Observable<PayPingBean> appMoneyPingPay(String hash_ralnoren, String start_time, String bill_money) {
        if ("com.ralnoren.khbqst".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            return apiService.appMoneyPingPay(hash_ralnoren, start_time, bill_money, "quanshi");
        }
        return apiService.appMoneyPingPay(hash_ralnoren, start_time, bill_money);
    }

    /**
     * Sends the fixed value "card" as the last argument. appTerminalAggorder below has the same
     * shape but sends "alipay".
     */
    public Observable<PayTradeBean> appTerminalTradeorder(String hash_ralnoren, String wxopenid, String usernumber, int pro_id) {
        return apiService.appTerminalTradeorder(hash_ralnoren, wxopenid, usernumber, pro_id, "card");
    }

    public Observable<PayTradeBean> appTerminalAggorder(String hash_ralnoren, String wxopenid, String usernumber, int pro_id) {
        return apiService.appTerminalAggorder(hash_ralnoren, wxopenid, usernumber, pro_id, "alipay");
    }

    public Observable<PayTradeBean> appMoneyPay_yue(String hash_ralnoren, String start_time, String bill_money) {
        return apiService.appMoneyPay_yue(hash_ralnoren, start_time, "card");
    }

    /**
     * "card" goes in between plan_time_id and coupon_id. appyeeAggorderPay below puts "alipay" in
     * that position.
     */
    public Observable<PayTradeBean> appyeeTradeorderPay(String hash_ralnoren, String plan_id, String year, String plan_time_id, String coupon_id, String coupon_code) {
        return apiService.appyeeTradeorderPay(hash_ralnoren, plan_id, year, plan_time_id, "card", coupon_id, coupon_code);
    }

    public Observable<PayTradeBean> appyeeAggorderPay(String hash_ralnoren, String plan_id, String year, String plan_time_id, String coupon_id, String coupon_code) {
        return apiService.appyeeAggorderPay(hash_ralnoren, plan_id, year, plan_time_id, "alipay", coupon_id, coupon_code);
    }

    public Observable<PayTradeBean> appMoneyPay_trade(String hash_ralnoren, String start_time, String bill_money) {
        return apiService.appMoneyPay_trade(hash_ralnoren, start_time, "alipay");
    }

    public Observable<PayMethodBean> getPingType(String hash_ralnoren, String lang) {
        return apiService.getPingType(hash_ralnoren, lang);
    }

    /**
     * Calls the service's getyeeType, which differs from this wrapper's name only in letter case.
     */
    public Observable<PayMethodBean> getYeeType(String hash_ralnoren, String lang) {
        return apiService.getyeeType(hash_ralnoren, lang);
    }

    public Observable<GetCardListBean> getCardList(String hash_ralnoren) {
        return apiService.getCardList(hash_ralnoren);
    }

    public Observable<UnBindCardBean> unBindCard(String hash_ralnoren, String uid) {
        return apiService.unBindCard(hash_ralnoren, uid);
    }

    public Observable<GetCodeBean> getCardbin(String hash_ralnoren, String appkey) {
        return apiService.getCardbin(hash_ralnoren, appkey);
    }

    /**
     * Card number, CVV and ID-card number pass through unchanged, in the order declared.
     */
    public Observable<BindCardBean> midBindCard(String hash_ralnoren, String uid, String bindcardno, String cvv, String idcardNo) {
        return apiService.midBindCard(hash_ralnoren, uid, bindcardno, cvv, idcardNo);
    }

    public Observable<BindCardBean> midBindPay(String hash_ralnoren, String uid, String cardid) {
        return apiService.midBindpay(hash_ralnoren, uid, cardid);
    }

    public Observable<BindCardBean> bindcardresendsms(String hash_ralnoren, String uid) {
        return apiService.bindcardresendsms(hash_ralnoren, uid);
    }

    public Observable<BindCardBean> bindpaysendsms(String hash_ralnoren, String uid, String cardid) {
        return apiService.bindpaysendsms(hash_ralnoren, uid, cardid);
    }

    /**
     * Maps to the service's bindcardConfirm, while midBindPayConfirm below maps to bindpayConfirm.
     * Both forward uid and validatecode unchanged.
     */
    public Observable<BindCardBean> midBindCardConfirm(String hash_ralnoren, String uid, String validatecode) {
        return apiService.bindcardConfirm(hash_ralnoren, uid, validatecode);
    }

    public Observable<BindCardBean> midBindPayConfirm(String hash_ralnoren, String uid, String validatecode) {
        return apiService.bindpayConfirm(hash_ralnoren, uid, validatecode);
    }

    public Observable<CompanyBean> getCompany(String hash_ralnoren, String invitation_users) {
        return apiService.getCompany(hash_ralnoren, invitation_users);
    }

    public Observable<MoneyBean> getMoneyInfo(String hash_ralnoren) {
        return apiService.getMoneyInfo(hash_ralnoren);
    }

    /**
     * Sends the same token as both service arguments.
     */
    public Observable<CloudServerBean> getCloudServer(String hash_ralnoren) {
        return apiService.getCloudAddress(hash_ralnoren, hash_ralnoren);
    }

    /**
     * The one wrapper here that takes no arguments at all.
     */
    public Observable<HomeAdsBean> getHomeAds() {
        return apiService.getHomeAds();
    }

    public Observable<PayBean> appTerminalPay(String token, String wxopenid, String usernumber, int pro_id, String lang) {
        return apiService.appTerminalPay(token, wxopenid, usernumber, pro_id, lang);
    }

    public Observable<PayPingBean> appTerminalPingPay(String token, String wxopenid, String usernumber, int pro_id, String lang) {
        return apiService.appTerminalPingPay(token, wxopenid, usernumber, pro_id, lang);
    }

    public Observable<PayBean> modeorder(String token, String user_id, String usernumber, String mode_id, String wxopenid, String version) {
        return apiService.modeorder(token, user_id, usernumber, mode_id, wxopenid, version);
    }

    public Observable<IsRealBean> isReal(String t, String lang) {
        return apiService.isReal(t, lang);
    }

    public Observable<IsRealBean> delReal(String t) {
        return apiService.delReal(t);
    }

    public Observable<IsRealBean> idmatch(String sign, String type, String companyname, String realname, String idnumber) {
        return apiService.idmatch(sign, type, companyname, realname, idnumber);
    }

    /**
     * Branches on the application object's status field: 0 uses payVerify, and any other value
     * uses payZDVerify with the same three arguments. The field is read when this method runs, so
     * its value when the Observable is built decides the endpoint, not its value at subscription.
     */
    public Observable<PayBackInfoBean> payVerify(String t, String tradeno, String status) {
        if (KHBApplication.getApp().status == 0) {
            return apiService.payVerify(t, tradeno, status);
        } else {
            return apiService.payZDVerify(t, tradeno, status);
        }
    }

    /**
     * Same process-name rule as the ping payment calls: the matching process adds "quanshi" after
     * trade_no.
     */
    public Observable<PayBackInfoBean> payPingVerify(String t, String trade_no) {
        if ("com.ralnoren.khbqst".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            return apiService.payPingVerify(t, trade_no, "quanshi");
        }
        return apiService.payPingVerify(t, trade_no);
    }

    /**
     * Same process-name rule, applied to the terminal verification endpoint.
     */
    public Observable<PayBackInfoBean> payTeminalPingVerify(String t, String trade_no) {
        if ("com.ralnoren.khbqst".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            return apiService.payTerminalPingVerify(t, trade_no, "quanshi");
        }
        return apiService.payTerminalPingVerify(t, trade_no);
    }

    public Observable<PayBackInfoBean> payAppVerify(String t, String tradeno, String status) {
        return apiService.payAppVerify(t, tradeno, status);
    }

    public Observable<PayBackInfoBean> payMoneyPingVerify(String t, String trade_no) {
        return apiService.payMoneyPingVerify(t, trade_no);
    }

    public Observable<PayBackInfoBean> payTerminalyeeVerify(String t, String status) {
        return apiService.payTerminalyeeVerify(t, status);
    }

    public Observable<PayBackInfoBean> payMoneyyeeVerify(String t, String status) {
        return apiService.payMoneyyeeVerify(t, status);
    }

    public Observable<PayBackInfoBean> payyeeVerify(String t, String status) {
        return apiService.payyeeVerify(t, status);
    }

    public Observable<BaseBean> closeTimePlan(String t) {
        return apiService.closeTimePlan(t);
    }

    public Observable<BaseBean> closeTimeService(String t, String pay_id) {
        return apiService.closeTimeService(t, pay_id);
    }

    public Observable<FreePlanBean> freeplan(String t) {
        return apiService.freeplan(t);
    }

    public Observable<CurrentServiceListBean> currentservice(String t) {
        return apiService.currentservice(t);
    }

    public Observable<TimePlanBean> dredgeTimePlan(String t, String plan_id, String time_id) {
        return apiService.dredgeTimePlan(t, plan_id, time_id);
    }

    public Observable<MyWalletEntity> getMyWallet(String sign) {
        return apiService.getMyWallet(sign);
    }

    public Observable<RechargeBean> rechargeAmount(String sign) {
        return apiService.rechargeAmount(sign);
    }

    /**
     * from_csp, amount and lang are forwarded as strings; amount is not parsed or checked here.
     */
    public Observable<RechargeSubBean> recharge(String sign, String from_csp, String amount, String lang) {
        return apiService.recharge(sign, from_csp, amount, lang);
    }

    public Observable<PayBackInfoBean> getRechargeBackInfo(String sign, String pay_id, String status) {
        return apiService.getRechargeBackInfo(sign, pay_id, status);
    }

    public Observable<RechargeListBean> walletRecord(String sign, String lang) {
        return apiService.walletRecord(sign, lang);
    }

    /**
     * Adds the lowercase platform value "android", unlike the "Android" sent by the login and
     * registration calls.
     */
    public Observable<UpdateAppBean> update(String version, String language) {
        return apiService.update(version, language, "android");
    }

    public Observable<FindCustomersBean> findcustomerss(String lang) {
        return apiService.findcustomerss(lang);
    }

    /**
     * dial_type is sent as an int and number1 as given, after the token.
     */
    public Observable<BaseBean> savecallLog(String t, int dial_type, String number1) {
        return apiService.savecallLog(t, dial_type, number1);
    }
}
