// Stand-in for DKPlayer (com.dueeeke, served only outside Maven Central): the members this app calls.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A video player view: it holds its controller and URL and reports its play state to its
 * listeners; it plays nothing here.
 */
public class VideoView extends FrameLayout {

    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;

    public interface OnStateChangeListener {
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    public static class SimpleOnStateChangeListener implements OnStateChangeListener {
        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
        }
    }

    private final List<OnStateChangeListener> listeners = new ArrayList<>();
    private String url;
    private int playState = STATE_IDLE;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoController(View controller) {
        removeAllViews();
        if (controller != null) addView(controller);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void addOnStateChangeListener(OnStateChangeListener listener) {
        listeners.add(listener);
    }

    /**
     * Unlike DKPlayer, which opens the URL in a media player and moves on to playing, this stub
     * stops at preparing, so pause and resume do nothing after start alone.
     */
    public void start() {
        if (url != null) setPlayState(STATE_PREPARING);
    }

    public void pause() {
        if (playState == STATE_PLAYING) setPlayState(STATE_PAUSED);
    }

    public void resume() {
        if (playState == STATE_PAUSED) setPlayState(STATE_PLAYING);
    }

    public void release() {
        setPlayState(STATE_IDLE);
    }

    public int getCurrentPlayState() {
        return playState;
    }

    public int[] getVideoSize() {
        return new int[]{0, 0};
    }

    private void setPlayState(int state) {
        playState = state;
        for (OnStateChangeListener l : listeners) l.onPlayStateChanged(state);
    }
}
