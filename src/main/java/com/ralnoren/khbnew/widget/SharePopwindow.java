/*
 * Builds a full-width popup with four equal-width text items in one row. Each item gets the id and
 * label at the same index of two arrays, plus the caller's click listener, which tells the items
 * apart by view id. The popup takes focus and closes on an outside touch. Dismissing it sets the
 * activity window's alpha back to 1; dimming it when shown is left to the caller, through
 * backgroundalpha.
 */
package com.ralnoren.khbnew.widget;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralnoren.khbnew.R;

/**
 * 分享弹窗 at the bottom: WeChat moments, WeChat, SMS, browser; the listener gets the item's view
 * (its id tells which). The window behind is dimmed while it shows.
 */
public class SharePopwindow extends PopupWindow {

    /**
     * IDS and LABELS are paired by index, so both must keep the same length and order.
     */
    private static final int[] IDS = {R.id.itv_wechat_moments, R.id.itv_we_chat, R.id.itv_sms, R.id.itv_browser};
    private static final int[] LABELS = {R.string.share_wechat_moments, R.string.share_wechat, R.string.share_sms, R.string.share_browser};

    public SharePopwindow(Activity activity, android.view.View.OnClickListener itemsOnClick) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout layout = new LinearLayout(activity);
        layout.setBackgroundColor(0xFFFFFFFF);
        for (int i = 0; i < IDS.length; i++) {
            TextView item = new TextView(activity);
            item.setId(IDS[i]);
            item.setText(LABELS[i]);
            // These are raw pixel values, not dp.
            item.setPadding(30, 40, 30, 40);
            item.setOnClickListener(itemsOnClick);
            layout.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        setContentView(layout);
        setFocusable(true);
        setOutsideTouchable(true);
        // Only dismissal restores the alpha; a caller that dims the window and never shows the
        // popup leaves it dimmed.
        setOnDismissListener(() -> backgroundalpha(activity, 1f));
    }

    /**
     * 背景透明度 of the activity's window, 0 to 1
     */
    public void backgroundalpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
