package com.tencent.imsdk.utils;

import android.os.Build;

/**
 * Stand-in for the Tencent IM SDK's device helpers: which maker built this device, read from
 * {@link Build#MANUFACTURER}.
 */
public class IMFunc {

    public static boolean isBrandHuawei() {
        return isBrand("huawei");
    }

    public static boolean isBrandXiaoMi() {
        return isBrand("xiaomi");
    }

    public static boolean isBrandVivo() {
        return isBrand("vivo");
    }

    private static boolean isBrand(String maker) {
        return maker.equalsIgnoreCase(Build.MANUFACTURER);
    }
}
