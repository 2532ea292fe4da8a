package com.tencent.qcloud.tim.uikit.khbuse;

/**
 * Values the app shares with its IM kit: the main server address in use, how many times the
 * address has been switched to a fallback, the build flavour flags, the crash-report id and the
 * file name of the update being downloaded.
 */
public class CommonDataUrl {

    /**
     * Static and mutable for the whole process, with no synchronisation: each value is whatever
     * was last set.
     */
    public static boolean ISPAD = false;
    public static boolean ISCHENGXUN = false;
    public static boolean ISSHUIWUJU = false;
    public static String buglyId = "";

    /**
     * These start as empty strings, not null, until they are set.
     */
    private static String mainUrl = "";
    /**
     * Starts at 0; per the class comment, it counts switches to a fallback address.
     */
    private static int seturl = 0;
    private static String appName = "";

    public static String getMainUrl() {
        return mainUrl;
    }

    public static void setMainUrl(String mainUrl) {
        CommonDataUrl.mainUrl = mainUrl;
    }

    public static int getSeturl() {
        return seturl;
    }

    public static void setSeturl(int seturl) {
        CommonDataUrl.seturl = seturl;
    }

    public static String getAppName() {
        return appName;
    }

    public static void setAppName(String appName) {
        CommonDataUrl.appName = appName;
    }
}
