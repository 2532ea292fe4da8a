/*
 * Reports whether the device currently has a connected active network.
 */
package com.ralnoren.khbnew.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state.
 */
public class NetUtil {

    /**
     * true when a network is connected
     */
    public static boolean getNetStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Without an active network the info is null, so the result is false rather than an
        // exception.
        return info != null && info.isConnected();
    }
}
