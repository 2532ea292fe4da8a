/*
 * Makes a dialog whose only content is a default spinner; the constructor is private, so callers
 * go through Builder, which only carries the context to it.
 */
package com.ralnoren.khbnew.widget.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * Loading dialog shown while a request runs.
 */
public class MProgressDialog extends Dialog {

    private MProgressDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        // Touches outside do not close it, but the Back key still can, since Dialog stays
        // cancelable by default.
        setCanceledOnTouchOutside(false);
    }

    public static class Builder {

        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public MProgressDialog build() {
            return new MProgressDialog(context);
        }
    }
}
