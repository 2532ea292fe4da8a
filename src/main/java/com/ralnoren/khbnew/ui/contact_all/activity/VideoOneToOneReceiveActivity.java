package com.ralnoren.khbnew.ui.contact_all.activity;

import android.os.Bundle;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * 视频来电
 */
public class VideoOneToOneReceiveActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        HeaderView headerView = findViewById(R.id.header_view);
        headerView.setHeader(getString(R.string.title_video_one_to_one_receive_activity)).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
    }
}
