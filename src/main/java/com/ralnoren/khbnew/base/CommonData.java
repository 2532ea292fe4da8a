/*
 * Holds app-wide mutable static fields that any class can read and overwrite, such as order and
 * recharge IDs and page size.
 */
package com.ralnoren.khbnew.base;

public class CommonData {
    public static String out_trade_no = "";//订单ID
    public static String out_recharge_no = "";//充值ID
    public static int registerForgetFlag = 1;
    public static String WX_APPID = "YOUR_WX_APPID";
    public static int timeNum = 60;
    public static int PAGE_COUNT = 5;
    public static int IM_APPID = 0;//测试及正式APPID
}
