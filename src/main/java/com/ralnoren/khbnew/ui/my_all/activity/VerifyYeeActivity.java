/*
 * Shows a recharge-success result in a window sized to 70% of the screen width, with the amount
 * taken from the "type" intent extra. ButterKnife injects the views and the click handler in
 * onCreate. Tapping the confirm view picks the next screen from global flags. When no flag is set,
 * the "ischongzhi" extra decides between simply closing and opening MainActivity on its "my" tab.
 */
package com.ralnoren.khbnew.ui.my_all.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.presenter.PayPresenter;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.pad.PadMainActivity;
import com.ralnoren.khbnew.ui.shuiwuju.ShuiWuJuActivity;
import com.ralnoren.khbnew.ui.zhifa.ZhifaMainActivity;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

public class VerifyYeeActivity extends Activity {
    private int count = 5;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private String type;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.ll_pay_result)
    LinearLayout llPayResult;
    private PayPresenter mPayPresenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        // Binding must follow setContentView, because the generated binding looks up views under
        // the decor view and throws if a required id is not yet present.
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        //宽度设为屏幕宽度的70%
        Display d = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The fraction is truncated to whole pixels, so a 1000 px wide display gives a 700 px wide
        // window.
        layoutParams.width = (int) (dm.widthPixels * 0.7);
        getWindow().setAttributes(layoutParams);

        // The result container is made visible here, so the success title and amount only appear
        // once onCreate has run.
        llPayResult.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.recharged_success));
        tvResult.setText("¥" + type + "元");
    }

    @OnClick({R.id.tv_sure})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                // The flags are checked in this order and the first true one wins. These three
                // branches open a screen but leave this one on the back stack.
                if (KHBApplication.ISZHIFA) {
                    startActivity(new Intent(VerifyYeeActivity.this, ZhifaMainActivity.class));
                } else if (CommonDataUrl.ISPAD) {
                    startActivity(new Intent(VerifyYeeActivity.this, PadMainActivity.class));
                } else if (CommonDataUrl.ISSHUIWUJU) {
                    startActivity(new Intent(VerifyYeeActivity.this, ShuiWuJuActivity.class));
                } else {
                    // A missing extra defaults to 1 and so takes the else branch. The values 0 and
                    // 2 only close this screen and return to whatever lies beneath it.
                    if (getIntent().getIntExtra("ischongzhi", 1)==0||getIntent().getIntExtra("ischongzhi", 1)==2) {
                        finish();
                    }else {
                        Log.v("verfiyping","进入1");
                        startActivity(new Intent(VerifyYeeActivity.this, MainActivity.class).putExtra("tagId", "my"));
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
