package com.ralnoren.khbnew.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.text.DecimalFormat;

public class AppUtils {

    // 添加空格分隔
    public static String addSpaceByCredit(String sequence){
        if (android.text.TextUtils.isEmpty(sequence)) {
            return "";
        }
        sequence = sequence.replaceAll(" ", "");
        if (android.text.TextUtils.isEmpty(sequence)) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int index = 1; index <= sequence.length(); index++) {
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
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        if (componentName != null) {
            return true;
        } else {
            return false;
        }
    }
}
