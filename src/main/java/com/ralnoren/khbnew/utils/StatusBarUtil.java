package com.ralnoren.khbnew.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The status bar of the app's screens.
 */
public class StatusBarUtil {

    /**
     * 白底黑字: a white bar with dark icons (phones)
     */
    public static void setBlack(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.WHITE);
        // The light-status-bar flag turns the icons dark so they show on white. This call replaces
        // any other visibility flags on the decor view.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 半透明: the screen's own colour shows under a translucent bar (tablets)
     */
    public static void setTranslucentDiff(Activity activity) {
        // The layout draws under the bar, so the screen's own background shows through it.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
