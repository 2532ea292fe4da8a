/*
 * Listens for connectivity broadcasts and, when a monitor is set, reports NetUtil's current
 * connected state to it; other actions, or a missing monitor, are ignored.
 */
package com.ralnoren.khbnew.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/**
 * 网络变化监听: tells its monitor whether a network is connected after each change.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    private NetStatusMonitor netStatusMonitor;

    public interface NetStatusMonitor {
        void onNetChange(boolean netStatus);
    }

    public void setStatusMonitor(NetStatusMonitor netStatusMonitor) {
        this.netStatusMonitor = netStatusMonitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) && netStatusMonitor != null) {
            // The state is queried at delivery time rather than read from the intent's extras.
            netStatusMonitor.onNetChange(NetUtil.getNetStatus(context));
        }
    }
}
