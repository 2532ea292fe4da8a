/*
 * Static helpers that format number strings for display and read device and package facts through
 * the application context from KHBApplication.getApp(). They also handle the update APK whose path
 * SpUtils stores: removeOldApk deletes the file and clears the path, and installApk hands the
 * stored path to the system installer. Two checks report whether the app is in the background and
 * whether the screen is locked.
 */
package com.ralnoren.khbnew.utils;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.receiver.LockScreenReceiver;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

public class AppUtils {

    // 添加空格分隔
    public static String addSpaceByCredit(String sequence){
        if (android.text.TextUtils.isEmpty(sequence)) {
            return "";
        }
        // The input is stripped of spaces before grouping, so text that was already formatted is
        // not split twice.
        sequence = sequence.replaceAll(" ", "");
        if (android.text.TextUtils.isEmpty(sequence)) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int index = 1; index <= sequence.length(); index++) {
            // Spaces follow positions 3 and 6 but never the last character, so "1234567" gives
            // "123 456 7" and "123456" gives "123 456".
            if(index % 3 == 0 && index != sequence.length() && index < 7){
                stringBuilder.append(sequence.charAt(index - 1) + " ");
            }else if(index == 11){
                stringBuilder = new StringBuilder();

                Log.i("AppUtils",stringBuilder.toString());
                Log.i("AppUtils",sequence);
                stringBuilder.append(sequence.substring(0,(sequence.length() - 4)/2) + " ");
                stringBuilder.append(sequence.substring((sequence.length() - 4)/2,sequence.length() - 4) + " ");
                stringBuilder.append(sequence.substring(sequence.length() - 4,sequence.length()));
                Log.i("AppUtils",stringBuilder.toString());
            }else{
                stringBuilder.append(sequence.charAt(index - 1));
            }
        }
        return stringBuilder.toString();

    }

    public static String pointNum(double num){
        // There is no comma in the pattern, so there is no grouping, and up to 11 optional
        // decimals: 3.0 becomes "3" and 2.50 becomes "2.5". The default locale supplies the
        // decimal separator, and rounding is HALF_EVEN at the 11th decimal.
        String numPoint = "###################.###########";
        DecimalFormat numPoint1 = new DecimalFormat(numPoint);
        return numPoint1.format(num);
    }

    /**
     * 是否安装支付宝
     * */
    public static boolean isAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // resolveActivity returns null when no installed activity handles a VIEW of the URI scheme
        // parsed above.
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        if (componentName != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 版本名
     */
    public static String getVersionName() {
        Context context = KHBApplication.getApp();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getDeviceID() {
        // ANDROID_ID comes from secure settings and needs no runtime permission.
        return Settings.Secure.getString(KHBApplication.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * IMEI, "" where the system does not hand it out
     */
    public static String getImei() {
        try {
            TelephonyManager manager = (TelephonyManager) KHBApplication.getApp().getSystemService(Context.TELEPHONY_SERVICE);
            // Without phone-state permission the call throws SecurityException; that case and a
            // null return both give "".
            String imei = manager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * 渠道名: the application meta-data CHANNEL, "" without it
     */
    public static String getChannelName() {
        Context context = KHBApplication.getApp();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the application declares no meta-data at all; the default
            // covers a missing CHANNEL key.
            return info.metaData == null ? "" : info.metaData.getString("CHANNEL", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * The language chosen in the app ("zh_CN", "zh_TW", "en"), else the system's
     */
    public static String getLanguage() {
        String language = SpUtils.getLocalLanguage(KHBApplication.getApp());
        // The fallback uses Locale.toString, so it yields forms such as "en_US".
        return android.text.TextUtils.isEmpty(language) ? Locale.getDefault().toString() : language;
    }

    /**
     * 版本号
     */
    public static int getVersionCode() {
        Context context = KHBApplication.getApp();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 signals that the package info could not be read.
            return 0;
        }
    }

    /**
     * 平板: a large or bigger screen
     */
    public static boolean isTabletDevice(Context context) {
        // The mask isolates the size bits, so LARGE and XLARGE screens count as tablets and SMALL
        // and NORMAL screens do not.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 安装下载好的更新 (the APK DownloadService saved, SpUtils.getApkUrl)
     */
    public static void installApk(Context context) {
        File apk = new File(SpUtils.getApkUrl(context));
        // The authority must match a FileProvider declared as packageName + ".fileprovider", and
        // the file must lie in its configured paths, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets a non-Activity context start the installer, and the read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * 删除上次下载的更新, before a new one is downloaded
     */
    public static void removeOldApk(Context context) {
        String apkUrl = SpUtils.getApkUrl(context);
        if (!android.text.TextUtils.isEmpty(apkUrl)) {
            new File(apkUrl).delete();
            // The stored path is cleared even when delete returns false, so a later install never
            // points at a stale file.
            SpUtils.setApkUrl(context, "");
        }
    }

    /**
     * 应用是否在后台: the app's process is not in the foreground
     */
    public static boolean isApplicationBackground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // The app's process is matched by a name equal to the package name; any importance
                // other than FOREGROUND counts as background.
                if (process.processName.equals(context.getPackageName())) {
                    return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        // If no process list is returned or no process matches, the app is reported as not in the
        // background.
        return false;
    }

    /**
     * 是否锁屏: the screen is off or the keyguard is up
     */
    public static boolean isLockScreen() {
        KeyguardManager manager = (KeyguardManager) KHBApplication.getApp().getSystemService(Context.KEYGUARD_SERVICE);
        // The screen-off flag is tracked by LockScreenReceiver; when the screen is on, the
        // keyguard state decides.
        return LockScreenReceiver.isScreenOff() || manager.isKeyguardLocked();
    }
}
