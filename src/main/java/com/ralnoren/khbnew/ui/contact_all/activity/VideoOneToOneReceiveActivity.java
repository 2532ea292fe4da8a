package com.ralnoren.khbnew.ui.contact_all.activity;

import android.os.Bundle;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.utils.KhbManager;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * 视频来电 (sender, confId, nickname): answering joins the caller's room.
 */
public class VideoOneToOneReceiveActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_one_to_one_receive);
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
        // answering joins the caller's room; KhbManager closes this screen once the room opens
        findViewById(R.id.tv_answer).setOnClickListener(v -> KhbManager.startConf(this,
                SpUtils.getUserInfo(mContext).getNickname(), SpUtils.getUserInfo(mContext).getUid(), getIntent().getStringExtra("confId")));
    }
}
