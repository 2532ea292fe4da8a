/*
 * Plays one video from the URL passed in the "url" intent extra and ties the player to the
 * activity lifecycle: playback starts in onCreate, pauses in onPause, picks up again in onResume
 * and is released in onDestroy. The header's back arrow closes the screen; its right button does
 * nothing.
 */
package com.ralnoren.khbnew.ui.file;

import android.os.Bundle;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * 视频: plays the stream of the "url" extra.
 */
public class VideoActivity extends BaseActivity {

    /**
     * Assigned in onCreate; each later lifecycle callback uses it to pause, resume or release
     * playback.
     */
    private VideoView player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        HeaderView headerView = findViewById(R.id.header_view);
        headerView.setHeader(getString(R.string.title_video_activity)).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        player = findViewById(R.id.player);
        player.setVideoController(new StandardVideoController(this));
        // If the extra is missing, getStringExtra returns null and that null goes to the player as
        // is.
        player.setUrl(getIntent().getStringExtra("url"));
        player.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        player.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.release();
    }
}
