/*
 * Shows a payment-result screen narrowed to dialog width, and its confirm view opens the main
 * screen for the app's current mode. onCreate sets the layout, binds views and sets the window
 * width from the display width. The click handler picks ZhifaMainActivity when
 * KHBApplication.ISZHIFA is set; otherwise it checks CommonDataUrl.ISPAD and then ISSHUIWUJU, and
 * falls back to MainActivity.
 */
package com.ralnoren.khbnew.ui.home_all.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.pad.PadMainActivity;
import com.ralnoren.khbnew.ui.shuiwuju.ShuiWuJuActivity;
import com.ralnoren.khbnew.ui.zhifa.ZhifaMainActivity;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

public class WXPayActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_new_result);
        ButterKnife.bind(this);

        // Show the result dialog at 70% of the screen width
        Display d = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The cast truncates toward zero: a 1080 px wide display gives 1080 * 0.7 = 756.0, so the
        // width is 756 px.
        lp.width = (int) (dm.widthPixels * 0.7);
        getWindow().setAttributes(lp);
    }

    /**
     * Reached through the generated binding's debouncing listener; the switch handles only
     * tv_sure.
     */
    @OnClick(R.id.tv_sure)
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                // ISZHIFA is checked before both CommonDataUrl flags, and ISPAD is checked before
                // ISSHUIWUJU, so when both flags are true the pad screen opens.
                if (KHBApplication.ISZHIFA == true){
                    startActivity(new Intent(this, ZhifaMainActivity.class));
                }else {
                    if (CommonDataUrl.ISPAD) {
                        startActivity(new Intent(this, PadMainActivity.class));
                    } else if(CommonDataUrl.ISSHUIWUJU){
                        startActivity(new Intent(this, ShuiWuJuActivity.class));
                    } else {
                        startActivity(new Intent(this, MainActivity.class));
                    }
                }

                break;
        }
    }


}
