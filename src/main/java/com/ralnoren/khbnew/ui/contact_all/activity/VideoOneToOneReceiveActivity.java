package com.ralnoren.khbnew.ui.contact_all.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.utils.KhbManager;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.tencent.qcloud.tim.uikit.TUIKit;

/**
 * 视频来电: the caller (extras sender, nickname) and the room of the call (confId); answering
 * joins that room, declining closes the screen. The call screen counts as present
 * (TUIKit.isIsPresence) until it closes.
 */
public class VideoOneToOneReceiveActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_one_to_one_receive);
        HeaderView headerView = findViewById(R.id.header_view);
        headerView.setHeader(getString(R.string.title_video_one_to_one_receive_activity));
        // When the nickname extra is absent, the sender extra is shown instead.
        String nickname = getIntent().getStringExtra("nickname");
        ((TextView) findViewById(R.id.tv_nickname)).setText(nickname == null ? getIntent().getStringExtra("sender") : nickname);
        // answering joins the caller's room; KhbManager closes this screen once the room opens
        findViewById(R.id.tv_answer).setOnClickListener(v -> KhbManager.startConf(this,
                SpUtils.getUserInfo(mContext).getNickname(), SpUtils.getUserInfo(mContext).getUid(), getIntent().getStringExtra("confId")));
        // Declining only closes the screen. onDestroy then clears the presence flag.
        findViewById(R.id.tv_decline).setOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs on every destroy, including after answering and on recreation, for example
        // rotation.
        TUIKit.setIsPresence(false);
    }
}
