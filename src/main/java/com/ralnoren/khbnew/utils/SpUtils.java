/*
 * Keeps the app's settings and session data in Android SharedPreferences, spread over several
 * named preference files, through static save and get pairs. Each writer opens the file, puts
 * values into an Editor and calls apply(). Each reader rebuilds a plain value or a bean, and uses
 * a hard-coded default for any key that was never written. Several files are shared by unrelated
 * groups of methods: the USER_INFO file holds the profile, the token, advert text and the
 * server/port; the MES_NOTIFY file holds notification flags, the language, the apk address and any
 * keys passed to the generic addString/addInt. A save and its matching get must agree on file
 * name, key spelling and value type.
 */
package com.ralnoren.khbnew.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.ralnoren.khbnew.bean.CloudVersionBean;
import com.ralnoren.khbnew.bean.ServerBean;
import com.ralnoren.khbnew.ui.my_all.bean.MesNotifyBean;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

import java.util.Map;
import java.util.Set;

public class SpUtils {
    /**
     * Preference file names. getSharedPreferences returns the same store for the same name, so a
     * setting written under one constant can only be read back through that same constant. The
     * remaining constants below work the same way.
     */
    public static String USER_INFO = "userInfo";
    public static String CLOUDVERSION = "cloudversion";
    public static String BIANMA = "bianma";
    public static String WEBFILEURL = "webFileUrl";
    public static String CONF = "conf";
    public static String HTTP = "http";
    public static String ACCOUNT_NUMBER = "account_number";
    public static String MES_NOTIFY = "mes_notify";
    public static String YINSIXIEYI = "yinsixieyi";
    public static String SWITCHES = "switches";

    /**
     * 保存会议模式开关
     */
    public static void saveConfModeSwitches(Context context, Map<String, Boolean> maps) {
        // Uses the literal file "ConfModeSwitch", which is separate from the SWITCHES file. The
        // map keys must be spelled exactly as getConfModeSwitches reads them, such as "freeCamera"
        // or "EHSfieldOperation", or the saved value is never read.
        SharedPreferences sp = context.getSharedPreferences("ConfModeSwitch", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        for (Map.Entry<String, Boolean> item : maps.entrySet()) {
            ///遍历输出
            LogUtils.e(item.getKey() + "===" + item.getValue());
            // A null value is skipped, so the value stored earlier for that key stays. Keys
            // missing from the map are not touched either. For example, {live=false,
            // intercom=null} writes only live; a later get returns live=false, and intercom keeps
            // its old value, or true if it was never stored.
            if (item.getValue() != null) {
                edit.putBoolean(item.getKey(), item.getValue());
            }
        }
        // apply() updates the in-memory store at once and writes to disk in the background, so a
        // get in the same process straight after this call already sees the new values.
        edit.apply();

    }

    /**
     * 获取会议模式开关
     */
    public static CloudVersionBean.DataBean.ConfModeSwitchesBean getConfModeSwitches(Context context) {
        // Every mode flag defaults to true. Before any save, or for a key the server never sent,
        // the mode counts as enabled.
        SharedPreferences sp = context.getSharedPreferences("ConfModeSwitch", Context.MODE_PRIVATE);
        CloudVersionBean.DataBean.ConfModeSwitchesBean confModeSwitchesBean = new CloudVersionBean.DataBean.ConfModeSwitchesBean();
        confModeSwitchesBean.setFreeCamera(sp.getBoolean("freeCamera", true));
        confModeSwitchesBean.setMainBroadcast(sp.getBoolean("mainBroadcast", true));
        confModeSwitchesBean.setMainCamera(sp.getBoolean("mainCamera", true));
        confModeSwitchesBean.setIntercom(sp.getBoolean("intercom", true));
        confModeSwitchesBean.setEHSfieldOperation(sp.getBoolean("EHSfieldOperation", true));
        confModeSwitchesBean.setVoiceSeminar(sp.getBoolean("voiceSeminar", true));
        confModeSwitchesBean.setTrainingConference(sp.getBoolean("trainingConference", true));
        confModeSwitchesBean.setMultilingualTranslation(sp.getBoolean("multilingualTranslation", true));
        confModeSwitchesBean.setVideomarketing(sp.getBoolean("videomarketing", true));
        confModeSwitchesBean.setLive(sp.getBoolean("live", true));
        return confModeSwitchesBean;
    }

    /**
     * 保存是否显示开关，是否可用
     */
    public static void saveSwitches(Context context, Map<String, Boolean> maps) {
        // Writes to the SWITCHES file, which getSwitches reads. Null values are skipped in the
        // same way as in saveConfModeSwitches.
        SharedPreferences sp = context.getSharedPreferences(SWITCHES, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        for (Map.Entry<String, Boolean> item : maps.entrySet()) {
            ///遍历输出
            LogUtils.e(item.getKey() + "===" + item.getValue());
            if (item.getValue() != null) {
                edit.putBoolean(item.getKey(), item.getValue());
            }
        }
        edit.apply();

    }

    /**
     * 保存登录时注册框输入格式, mobile  手机   email  邮箱
     */
    public static void saveUserNameType(Context context, Map<String, String> maps) {
        // Writes strings into the same SWITCHES file as the boolean flags. getSwitches reads keys
        // such as username_prompt, recommend_content, homeurl, defaultConfMode and privacy_path
        // from here with getString. Each key must keep one type: a key stored here and later read
        // with getBoolean makes SharedPreferences throw ClassCastException.
        SharedPreferences sp = context.getSharedPreferences(SWITCHES, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        for (Map.Entry<String, String> item : maps.entrySet()) {
            ///遍历输出
            LogUtils.e(item.getKey() + "===" + item.getValue());
            if (item.getValue() != null) {
                edit.putString(item.getKey(), item.getValue());
            }
        }
        edit.apply();

    }

    /**
     * 获取是否显示开关，是否可用
     */
    public static CloudVersionBean.DataBean.SwitchesBean getSwitches(Context context) {
        // Booleans default to true. Strings default to "mobile" for username_prompt, "freeCamera"
        // for defaultConfMode, the CommonDataUrl main url for homeurl, and "" for the others. A
        // fresh install therefore shows every feature and opens on the freeCamera mode.
        SharedPreferences sp = context.getSharedPreferences(SWITCHES, Context.MODE_PRIVATE);
        CloudVersionBean.DataBean.SwitchesBean switchesBean = new CloudVersionBean.DataBean.SwitchesBean();
        switchesBean.setJoin_meeting(sp.getBoolean("join_meeting", true));
        switchesBean.setOnline_experience(sp.getBoolean("online_experience", true));
        switchesBean.setRegister(sp.getBoolean("register", true));
        switchesBean.setCaptcha_login(sp.getBoolean("captcha_login", true));
        switchesBean.setThird_login(sp.getBoolean("third_login", true));
        switchesBean.setForget_password(sp.getBoolean("forget_password", true));
        switchesBean.setChange_company(sp.getBoolean("change_company", true));
        switchesBean.setIm(sp.getBoolean("im", true));
        switchesBean.setStart_meeting(sp.getBoolean("start_meeting", true));
        switchesBean.setArrange_meeting(sp.getBoolean("arrange_meeting", true));
        switchesBean.setMap_position(sp.getBoolean("map_position", true));
        switchesBean.setPlan(sp.getBoolean("plan", true));
        switchesBean.setAddress_book(sp.getBoolean("address_book", true));
        switchesBean.setAbout(sp.getBoolean("about", true));
        switchesBean.setShareDocument(sp.getBoolean("shareDocument", true));
        switchesBean.setStart_img(sp.getBoolean("start_img", true));
        switchesBean.setFind(sp.getBoolean("find", true));
        switchesBean.setShorthand(sp.getBoolean("shorthand", true));
        switchesBean.setPassword_login(sp.getBoolean("password_login", true));
        switchesBean.setMany_languages(sp.getBoolean("many_languages", true));
        switchesBean.setCloud_server(sp.getBoolean("cloud_server", true));
        switchesBean.setNickname_show(sp.getBoolean("nickname_show", true));
        switchesBean.setNickname_update(sp.getBoolean("nickname_update", true));
        switchesBean.setAvatar_show(sp.getBoolean("avatar_show", true));
        switchesBean.setAvatar_update(sp.getBoolean("avatar_update", true));
        switchesBean.setCompanyname_show(sp.getBoolean("companyname_show", true));
        switchesBean.setCompanyname_update(sp.getBoolean("companyname_update", true));
        switchesBean.setUpdate_password(sp.getBoolean("update_password", true));
        switchesBean.setUsername_prompt(sp.getString("username_prompt", "mobile"));
        switchesBean.setCloud_space(sp.getBoolean("cloud_space", true));
        switchesBean.setFeedback(sp.getBoolean("feedback", true));
        switchesBean.setRecommend_show(sp.getBoolean("recommend_show", true));
        switchesBean.setRecommend_content(sp.getString("recommend_content", ""));
        switchesBean.setHomeurl_show(sp.getBoolean("homeurl_show", true));
        // The fallback is computed on each call from CommonDataUrl.getMainUrl(), so until a
        // homeurl is saved, the result follows whatever that returns at the time.
        switchesBean.setHomeurl(sp.getString("homeurl", CommonDataUrl.getMainUrl()));
        switchesBean.setDefaultConfMode(sp.getString("defaultConfMode", "freeCamera"));
        switchesBean.setPrivacy_path(sp.getString("privacy_path", ""));
        switchesBean.setTerms_path(sp.getString("terms_path", ""));
        switchesBean.setSpecial_note(sp.getBoolean("special_note", true));
        switchesBean.setSpecialnote_content(sp.getString("specialnote_content", ""));
        switchesBean.setSpecialnote_link(sp.getString("specialnote_link", ""));
        switchesBean.setTeaching_model(sp.getBoolean("teaching_model", true));
        switchesBean.setTelemedicine(sp.getBoolean("telemedicine", true));
        switchesBean.setField_operation(sp.getBoolean("field_operation", true));
        switchesBean.setVideo_home(sp.getBoolean("video_home", true));
        switchesBean.setVideo_playback(sp.getBoolean("video_playback", true));
        switchesBean.setAndroid_index(sp.getBoolean("android_index", true));
        switchesBean.setAndroid_mail(sp.getBoolean("android_mail", true));
        switchesBean.setAndroid_my(sp.getBoolean("android_my", true));
        switchesBean.setAndroid_process(sp.getBoolean("android_process", true));
        switchesBean.setLearning_center(sp.getBoolean("learning_center", true));
        // The nested address-book flags are stored flat under keys with the "addressbook_show"
        // prefix. A saved map must use these prefixed names, not the bean's field names.
        CloudVersionBean.DataBean.SwitchesBean.AddressbookShowBean addressbookShowBean = new CloudVersionBean.DataBean.SwitchesBean.AddressbookShowBean();
        addressbookShowBean.setContacts(sp.getBoolean("addressbook_showcontacts", true));
        addressbookShowBean.setInvite(sp.getBoolean("addressbook_showinvite", true));
        addressbookShowBean.setMyfriend(sp.getBoolean("addressbook_showmyfriend", true));
        switchesBean.setAddressbook_show(addressbookShowBean);
        // The invitation flags are stored flat with the "invitation_" prefix and default to true,
        // like the other flags.
        CloudVersionBean.DataBean.SwitchesBean.InvitationBean invitationBean = new CloudVersionBean.DataBean.SwitchesBean
                .InvitationBean();
        invitationBean.setWechat(sp.getBoolean("invitation_wechat", true));
        invitationBean.setEmail(sp.getBoolean("invitation_email", true));
        invitationBean.setMessage(sp.getBoolean("invitation_message", true));
        invitationBean.setCopy(sp.getBoolean("invitation_copy", true));
        switchesBean.setInvitation(invitationBean);
        return switchesBean;
    }

    /**
     * 保存用户信息
     */
    public static void saveUserInfo(Context context, String key, Object object) {
        // Chooses the typed put by the object's runtime class. The checks do not overlap, so their
        // order does not matter. A null object or an unsupported type, for example a Double,
        // matches no branch, and nothing is written.
        SharedPreferences sp = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        // A null key skips every put, but apply() still runs, with an empty edit.
        if (key != null) {
            if (object instanceof Integer) {
                edit.putInt(key, (Integer) object);
            } else if (object instanceof Long) {
                edit.putLong(key, (Long) object);
            } else if (object instanceof Boolean) {
                edit.putBoolean(key, (Boolean) object);
            } else if (object instanceof Float) {
                edit.putFloat(key, (Float) object);
            } else if (object instanceof Set<?>) {
                // The cast is unchecked, so the set is stored as given; its elements must be
                // Strings for putStringSet and any later getStringSet.
                edit.putStringSet(key, (Set<String>) object);
            } else if (object instanceof String) {
                // String.valueOf on a String returns that same string. Values must be saved with
                // the type their reader uses, for example is_owner as an Integer, because
                // getUserInfo reads it with getInt.
                edit.putString(key, String.valueOf(object));
            }
        }
        edit.apply();

    }

    /**
     * 获取广告图片
     */
    public static String getADSImage(Context context) {
        SharedPreferences sp = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        // The advert image shares the USER_INFO file with the profile and returns "" when no image
        // was saved.
        return sp.getString("ads_img", "");
    }
    /**
     * 保存广告图片
     */
    public static void setADSImage(Context context, String load_img) {
        SharedPreferences sp = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("ads_img",load_img);
        edit.apply();
    }

    /**
     * 获取广告描述
     */
    public static String getADSDesc(Context context) {
        SharedPreferences sp = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        // Returns "" until setADSDesc has stored a description in the USER_INFO file.
        return sp.getString("ads_desc", "");
    }
    public static void setADSDesc(Context context, String ads_content) {
        SharedPreferences sp = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("ads_desc",ads_content);
        edit.apply();
    }

    public static void setToken(Context context, String token) {
        // The token lives in USER_INFO next to the profile. getToken reads it, and clearToken
        // overwrites it.
        SharedPreferences sp = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("token", token);
        edit.apply();
    }


    /**
     * 保存用户信息
     */
    public static void saveUserInfo(Context context, Map<String, String> maps) {
        // Stores every non-null value as a string. The keys must match getUserInfo's names, such
        // as "selfConf" or "company_id". is_owner must not come through this map, because a string
        // under that key makes getInt throw ClassCastException.
        SharedPreferences sp = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        for (Map.Entry<String, String> item : maps.entrySet()) {
            // 只输出key，避免密码等信息写入日志
            LogUtils.e(item.getKey());
            if (item.getValue() != null) {
                edit.putString(item.getKey(), item.getValue());
            }
        }
        edit.apply();

    }

    /**
     * 获取用户信息
     */
    public static UserInfoBean getUserInfo(Context context) {
        // Builds a UserInfoBean from flat keys. A missing string becomes "" and is_owner becomes
        // 0. The stored key names do not always match the setters; for example, "liveConfUrl"
        // fills setLive_conf_url.
        SharedPreferences sp = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        UserInfoBean userInfo = new UserInfoBean();
        userInfo.setUid(sp.getString("uid", ""));
        userInfo.setMobile(sp.getString("mobile", ""));
        userInfo.setNickname(sp.getString("nickname", ""));
        userInfo.setUsername(sp.getString("username", ""));
        userInfo.setEmail(sp.getString("email", ""));
        userInfo.setAvatar(sp.getString("avatar", ""));
        userInfo.setSelf_conf(sp.getString("selfConf", ""));
        userInfo.setLive_conf(sp.getString("liveConf", ""));
        userInfo.setLive_conf_url(sp.getString("liveConfUrl", ""));
        userInfo.setLive_conf_name(sp.getString("liveConfName", ""));
        userInfo.setIntercom_conf(sp.getString("intercomConf", ""));
        userInfo.setIntercom_conf_name(sp.getString("intercomConfName", ""));
        userInfo.setConf_name(sp.getString("confName", ""));
        userInfo.setPosition(sp.getString("position", ""));
        userInfo.setCompany_serial(sp.getString("company_serial", ""));
        userInfo.setUserSig(sp.getString("userSig", ""));
        // The company fields are kept as flat keys in the same file and are put together here into
        // one CompanyListBean, so only one company is restored.
        UserInfoBean.CompanyListBean companyListBean = new UserInfoBean.CompanyListBean();
        companyListBean.setNormal_password(sp.getString("normal_password", ""));
        companyListBean.setCompany_id(sp.getString("company_id", ""));
        companyListBean.setCompany_name(sp.getString("company_name", ""));
        companyListBean.setRole(sp.getString("role", ""));
        companyListBean.setCompany_conf(sp.getString("company_conf", ""));
        companyListBean.setIs_owner(sp.getInt("is_owner", 0));
        companyListBean.setIs_pay(sp.getString("is_pay", ""));
        userInfo.setCompany_list(companyListBean);


        return userInfo;

    }


    /**
     * 保存用户账号
     *
     * @param account
     */
    public static void saveAccountNumber(Context context, String account) {
        // Uses its own ACCOUNT_NUMBER file, so clearing the USER_INFO data leaves the last account
        // in place for getAccountNumber.
        SharedPreferences sp = context.getSharedPreferences(ACCOUNT_NUMBER, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("account_number", account);

        edit.apply();

    }

    /**
     * 获取用户账号
     */
    public static String getAccountNumber(Context context) {
        SharedPreferences sp = context.getSharedPreferences(ACCOUNT_NUMBER, Context.MODE_PRIVATE);
        return sp.getString("account_number", "");
    }


    /**
     * 保存消息通知
     *
     * @param mesnotify
     * @param shake
     * @param voice
     */
    public static void saveMesNotify(Context context, boolean mesnotify, boolean shake,
                                     boolean voice, boolean showContact) {
        // All four flags go into one edit, so apply() makes them visible together. A reader never
        // sees only part of the update.
        SharedPreferences sp = context.getSharedPreferences(MES_NOTIFY, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putBoolean("mesNotify", mesnotify);
        edit.putBoolean("shake", shake);
        edit.putBoolean("voice", voice);
        edit.putBoolean("showContact", showContact);
        edit.apply();

    }

    /**
     * 获取消息通知
     */
    public static MesNotifyBean getMesNotify(Context context) {
        SharedPreferences sp = context.getSharedPreferences(MES_NOTIFY, Context.MODE_PRIVATE);
        // Every flag defaults to false, so notification, vibration, sound and contact display stay
        // off until saveMesNotify runs once.
        MesNotifyBean mesNotifyBean = new MesNotifyBean();
        mesNotifyBean.setMesNotify(sp.getBoolean("mesNotify", false));
        mesNotifyBean.setShake(sp.getBoolean("shake", false));
        mesNotifyBean.setVoice(sp.getBoolean("voice", false));
        mesNotifyBean.setShowContact(sp.getBoolean("showContact", false));

        return mesNotifyBean;

    }


    /**
     * 获取token
     */
    public static String getToken(Context context) {
        SharedPreferences sp = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        // Returns "" both when no token was ever stored and after clearToken, so callers test for
        // an empty string rather than null.
        return sp.getString("token", "");
    }

    /**
     * 清除用户的token
     */
    public static void clearToken(Context context) {
        SharedPreferences sp = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        // Writes "" instead of removing the key. The key stays present, and getToken returns ""
        // because the stored value is empty.
        edit.putString("token", "");
        edit.apply();
    }

    /**
     * 获取local云版本
     */
    public static String getcloudversion(Context context) {
        SharedPreferences sp = context.getSharedPreferences(CLOUDVERSION, Context.MODE_PRIVATE);
        // Returns "public" until savecloudversion stores another value.
        return sp.getString("cloudversion", "public");
    }

    /**
     * 保存local云版本
     */
    public static void savecloudversion(Context context, String CloudVersion) {
        SharedPreferences sp = context.getSharedPreferences(CLOUDVERSION, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("cloudversion", CloudVersion);
        edit.apply();
    }

    /**
     * 保存广告adsOnce标记
     */
    public static void saveAdsOnce(Context context, boolean Once) {
        // The CLOUDVERSION file also holds the advert flags, the pay switch, the advert time and
        // the two explanation texts, next to the cloud version.
        SharedPreferences sp = context.getSharedPreferences(CLOUDVERSION, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putBoolean("adsOnce", Once);
        edit.apply();
    }

    /**
     * 获取广告adsOnce标记
     */
    public static boolean getAdsOnce(Context context) {
        SharedPreferences sp = context.getSharedPreferences(CLOUDVERSION, Context.MODE_PRIVATE);
        // Returns false until saveAdsOnce stores true.
        return sp.getBoolean("adsOnce", false);
    }

    /**
     * 保存广告开关
     */
    public static void saveAds(Context context, int Ads) {
        SharedPreferences sp = context.getSharedPreferences(CLOUDVERSION, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putInt("ads", Ads);
        edit.apply();
    }

    /**
     * 获取广告开关
     */
    public static int getAds(Context context) {
        SharedPreferences sp = context.getSharedPreferences(CLOUDVERSION, Context.MODE_PRIVATE);
        // Returns 0 when saveAds was never called.
        return sp.getInt("ads", 0);
    }

    /**
     * 保存是否进行充值
     */
    public static void saveAndroidPay(Context context, boolean android_pay) {
        SharedPreferences sp = context.getSharedPreferences(CLOUDVERSION, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putBoolean("android_pay", android_pay);
        edit.apply();
    }

    /**
     * 保存广告时长
     */
    public static void saveAdsTime(Context context, int ads_time) {
        SharedPreferences sp = context.getSharedPreferences(CLOUDVERSION, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putInt("ads_time", ads_time);
        edit.apply();
    }

    /**
     * 获取是否进行充值
     */
    public static boolean getAndroidPay(Context context) {
        SharedPreferences sp = context.getSharedPreferences(CLOUDVERSION, Context.MODE_PRIVATE);
        // Returns false until saveAndroidPay stores true.
        return sp.getBoolean("android_pay", false);
    }

    /**
     * 获取广告时长
     */
    public static int getAdsTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences(CLOUDVERSION, Context.MODE_PRIVATE);
        // Returns 3 when saveAdsTime was never called.
        return sp.getInt("ads_time", 3);
    }

    /**
     * 保存开通详情
     */
    public static void saveOpenExplain(Context context, String Once) {
        SharedPreferences sp = context.getSharedPreferences(CLOUDVERSION, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("openexplain", Once);
        edit.apply();
    }

    /**
     * 获取开通详情
     */
    public static String getOpenExplain(Context context) {
        SharedPreferences sp = context.getSharedPreferences(CLOUDVERSION, Context.MODE_PRIVATE);
        // Returns the built-in text until saveOpenExplain stores one; getrecharge uses the same
        // text as its fallback.
        return sp.getString("openexplain", "1、充值成功后不会过期，无法退款，不可提现 \\r\\n 2、计划充值只能给他人账号开通会议计划");
    }

    /**
     * 保存充值说明
     */
    public static void saverecharge(Context context, String Once) {
        SharedPreferences sp = context.getSharedPreferences(CLOUDVERSION, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("recharge", Once);
        edit.apply();
    }

    /**
     * 获取充值说明
     */
    public static String getrecharge(Context context) {
        SharedPreferences sp = context.getSharedPreferences(CLOUDVERSION, Context.MODE_PRIVATE);
        // Same fallback text as getOpenExplain, but stored under the separate key "recharge", so
        // the two can differ once saved.
        return sp.getString("recharge", "1、充值成功后不会过期，无法退款，不可提现 \\r\\n 2、计划充值只能给他人账号开通会议计划");
    }

    /**
     * 获取webFileUrl
     */
    public static String getwebFileUrl(Context context) {
        SharedPreferences sp = context.getSharedPreferences(WEBFILEURL, Context.MODE_PRIVATE);
        // Returns "" until savewebFileUrl runs.
        return sp.getString("webFileUrl", "");
    }
    /**
     * 保存webFileUrl
     */
    public static void savewebFileUrl(Context context, String webFileUrl) {
        SharedPreferences sp = context.getSharedPreferences(WEBFILEURL, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("webFileUrl", webFileUrl);
        edit.apply();
    }

    /**
     * 保存serverUrl 和 端口号
     */
    public static void saverServerPort(Context context, String serverUrl, String port) {
        // The server url and port are kept as strings in USER_INFO, not in the HTTP file, so the
        // scheme from getHttp is stored apart from them.
        SharedPreferences sp = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("server", serverUrl);
        edit.putString("port", port);
        edit.apply();

    }

    /**
     * 获取serverUrl和端口号
     */
    public static ServerBean getServerPort(Context context) {
        SharedPreferences sp = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);

        ServerBean serverBean = new ServerBean();
        // Each field becomes "" when not saved, so a ServerBean is always returned and never null.
        serverBean.setServerUrl(sp.getString("server", ""));
        serverBean.setPort(sp.getString("port", ""));

        return serverBean;
    }

    /**
     * 保存http
     */
    public static void saveHttp(Context context, String getHttp) {
        SharedPreferences sp = context.getSharedPreferences(HTTP, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("http", getHttp);
        edit.apply();
    }

    /**
     * 获取http
     */
    public static String getHttp(Context context) {
        SharedPreferences sp = context.getSharedPreferences(HTTP, Context.MODE_PRIVATE);
        return sp.getString("http", "http://");
    }

    /**
     * 保存会议列表联系人
     */
    public static void saveLocalContact(Context context, String localContact) {
        // Keeps the contact list as one string in the CONF file; its format is whatever the caller
        // wrote, and getLocalContact returns it unchanged.
        SharedPreferences sp = context.getSharedPreferences(CONF, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("localContact", localContact);
        edit.apply();
    }

    /**
     * 获取会议列表联系人
     */
    public static String getLocalContact(Context context) {
        SharedPreferences sp = context.getSharedPreferences(CONF, Context.MODE_PRIVATE);
        return sp.getString("localContact", "");
    }

    /**
     * 保存字符串
     */
    public static void addString(Context context, String key, String index) {
        // The generic string and int accessors share the MES_NOTIFY file with the notification
        // flags, the language and apkUrl. A caller key such as "shake" or "language" would
        // overwrite those settings.
        SharedPreferences sp = context.getSharedPreferences(MES_NOTIFY, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString(key, index);
        edit.apply();
    }

    /**
     * 获取字符串
     */
    public static String getString(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(MES_NOTIFY, Context.MODE_PRIVATE);
        // Returns "" for a key that was never saved. A key stored through addInt makes this throw
        // ClassCastException.
        return sp.getString(key, "");
    }

    /**
     * 保存整数
     */
    public static void addInt(Context context, String key, int index) {
        SharedPreferences sp = context.getSharedPreferences(MES_NOTIFY, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putInt(key, index);
        edit.apply();
    }

    /**
     * 获取整数
     */
    public static int getInt(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(MES_NOTIFY, Context.MODE_PRIVATE);
        // Returns 0 for an unsaved key. That cannot be told apart from a stored 0.
        return sp.getInt(key, 0);
    }

    /**
     * 保存app语言
     */
    public static void saveLocalLanguage(Context context, String localContact) {
        // The language is kept under the fixed key "language" in the MES_NOTIFY file.
        SharedPreferences sp = context.getSharedPreferences(MES_NOTIFY, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("language", localContact);
        edit.apply();
    }

    /**
     * 获取app语言
     */
    public static String getLocalLanguage(Context context) {
        SharedPreferences sp = context.getSharedPreferences(MES_NOTIFY, Context.MODE_PRIVATE);
        // Returns "" when no language was saved, so callers must choose their own default.
        return sp.getString("language", "");
    }

    /**
     * 获取apk地址
     */
    public static String getApkUrl(Context context) {
        SharedPreferences sp = context.getSharedPreferences(MES_NOTIFY, Context.MODE_PRIVATE);
        // Returns "" until setApkUrl stores an address.
        return sp.getString("apkUrl", "");
    }

    /**
     * 保存apk地址
     */
    public static void setApkUrl(Context context, String apkUrl) {
        SharedPreferences sp = context.getSharedPreferences(MES_NOTIFY, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("apkUrl", apkUrl);
        edit.apply();
    }

    /**
     * 获取编码设置
     */
    public static Boolean getBianMaSetting(Context context) {
        SharedPreferences sp = context.getSharedPreferences(BIANMA, Context.MODE_PRIVATE);
        // The primitive result is autoboxed, so the Boolean is never null; it is false until
        // setBianMaSetting runs.
        return sp.getBoolean("bianma", false);
    }

    /**
     * 保存编码设置
     */
    public static void setBianMaSetting(Context context, boolean bianma) {
        SharedPreferences sp = context.getSharedPreferences(BIANMA, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putBoolean("bianma", bianma);
        edit.apply();
    }

    /**
     * 获取云端服务器
     */
    public static Boolean getCloudServer(Context context) {
        SharedPreferences sp = context.getSharedPreferences("CloudServer", Context.MODE_PRIVATE);
        // Uses the literal file "CloudServer" and defaults to true.
        return sp.getBoolean("cloudserver", true);
    }

    /**
     * 保存云端服务器
     */
    public static void setCloudServer(Context context, boolean bianma) {
        SharedPreferences sp = context.getSharedPreferences("CloudServer", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putBoolean("cloudserver", bianma);
        edit.apply();
    }

    /**
     * 获取国家地区
     */
    public static String getCounty(Context context) {
        SharedPreferences sp = context.getSharedPreferences("County", Context.MODE_PRIVATE);
        // Defaults to "china" when setCounty has not run.
        return sp.getString("county", "china");
    }

    /**
     * 保存国家地区
     */
    public static void setCounty(Context context, String CloudServer) {
        SharedPreferences sp = context.getSharedPreferences("County", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("county", CloudServer);
        edit.apply();
    }

    /**
     * 获取mainurl
     */
    public static String getMainUrl(Context context) {
        SharedPreferences sp = context.getSharedPreferences("MainUrl", Context.MODE_PRIVATE);
        // This stored value is separate from CommonDataUrl.getMainUrl() and returns "" until
        // saveMainUrl runs.
        return sp.getString("mainurl", "");
    }

    /**
     * 保存mainurl
     */
    public static void saveMainUrl(Context context, String mainurl) {
        SharedPreferences sp = context.getSharedPreferences("MainUrl", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("mainurl", mainurl);
        edit.apply();
    }


    /**
     * 设置人隐私协议
     */
    public static void setYinsixieyi(Context context) {
        // Always writes true. No method here sets the flag back to false, so once set it lasts
        // until the app data is cleared.
        SharedPreferences sp = context.getSharedPreferences(YINSIXIEYI, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putBoolean("yinsixieyi", true);
        edit.apply();
    }

    /**
     * 获取是否同意人隐私协议
     */
    public static Boolean getYinsixieyi(Context context) {
        SharedPreferences sp = context.getSharedPreferences(YINSIXIEYI, Context.MODE_PRIVATE);

        // Returns false until setYinsixieyi has run once.
        return sp.getBoolean("yinsixieyi", false);

    }

}
