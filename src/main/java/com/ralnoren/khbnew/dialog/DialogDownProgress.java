/*
 * Builds its layout in code, a horizontal ProgressBar over a percent label, and starts at zero
 * with the back key unable to dismiss it; setProgressBar keeps bar and label in step.
 */
package com.ralnoren.khbnew.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralnoren.khbnew.R;

/**
 * 下载更新进度 (0 to 100), shown while DownloadService downloads the update.
 */
public class DialogDownProgress extends Dialog {

    private final ProgressBar progressBar;
    private final TextView tvProgress;

    public DialogDownProgress(Context context) {
        super(context);
        setTitle(R.string.downloading_update);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        tvProgress = new TextView(context);
        layout.addView(progressBar);
        layout.addView(tvProgress);
        setContentView(layout);
        setCancelable(false);
        setProgressBar(0);
    }

    /**
     * Expects 0 to 100, the bar's max: 42 fills the bar to 42 and shows 42%; ProgressBar clamps
     * out-of-range values, the label does not.
     */
    public void setProgressBar(int progress) {
        progressBar.setProgress(progress);
        tvProgress.setText(progress + "%");
    }
}
