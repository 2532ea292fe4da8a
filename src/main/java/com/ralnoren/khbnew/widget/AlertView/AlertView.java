/*
 * Builds a Dialog in code: a vertical LinearLayout receives a title, a message, a red button for
 * each destructive entry and an optional cancel button, in that order. The Builder only collects
 * settings, and build() lays the dialog out once, so Builder changes made after build() do not
 * reach an existing AlertView. Each button dismisses the dialog first and then reports its
 * position to the listener, with -1 for cancel.
 */
package com.ralnoren.khbnew.widget.AlertView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示框: an alert in the middle or an action sheet at the bottom, with a title, a message, one
 * button per destructive item (positions 0, 1, ...) and an optional cancel button (position -1).
 * Every button closes it; a touch outside closes it only when cancelable.
 */
public class AlertView {

    /**
     * Position passed to the listener for the cancel button, kept apart from the destructive
     * indices 0, 1, 2 and so on.
     */
    public static final int CANCELPOSITION = -1;

    public enum Style {
        ActionSheet, Alert
    }

    public interface OnItemClickListener {
        void onItemClick(Object o, int position);
    }

    /**
     * Kept so that addText and the click handlers can reach the context and the listener after
     * construction.
     */
    private final Builder builder;
    private final Dialog dialog;

    private AlertView(Builder builder) {
        this.builder = builder;
        dialog = new Dialog(builder.context);
        // The back key is ignored by default and outside touches leave it open;
        // setCancelable(true) turns both on.
        dialog.setCancelable(false);
        LinearLayout layout = new LinearLayout(builder.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Raw pixel values, so the padding looks smaller on denser screens.
        layout.setPadding(40, 30, 40, 30);
        if (builder.title != null) {
            addText(layout, builder.title, Color.BLACK).setTextSize(18);
        }
        if (builder.message != null) {
            addText(layout, builder.message, Color.DKGRAY)
                    .setGravity("left".equals(builder.gravity) ? Gravity.START : Gravity.CENTER_HORIZONTAL);
        }
        // The loop index becomes the reported position: for setDestructive("Delete", "Report") the
        // buttons report 0 and 1.
        for (int i = 0; i < builder.destructive.length; i++) {
            addButton(layout, builder.destructive[i], Color.RED, i);
        }
        // The cancel button comes last and exists only when a cancel text was given.
        if (builder.cancelText != null) {
            addButton(layout, builder.cancelText, builder.cancelTextColor, CANCELPOSITION);
        }
        dialog.setContentView(layout);
        // Only ActionSheet moves the window to the bottom; Alert keeps the Dialog's default
        // placement.
        if (builder.style == Style.ActionSheet) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Returns the view so the caller can restyle it, as the title's text size and the buttons'
     * centring do.
     */
    private TextView addText(LinearLayout layout, String text, int color) {
        TextView textView = new TextView(builder.context);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setPadding(0, 20, 0, 20);
        layout.addView(textView);
        return textView;
    }

    private void addButton(LinearLayout layout, String text, int color, int position) {
        TextView button = addText(layout, text, color);
        button.setGravity(Gravity.CENTER);
        // Dismissing before calling the listener means the listener always runs with the dialog
        // already closed.
        button.setOnClickListener(v -> {
            dialog.dismiss();
            if (builder.onItemClickListener != null) {
                // this is the AlertView itself, passed as the Object argument, so one listener can
                // tell several alerts apart.
                builder.onItemClickListener.onItemClick(this, position);
            }
        });
    }

    /**
     * Sets both flags together, so the back key and outside touches behave the same way.
     */
    public AlertView setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private Context context;
        /**
         * Defaults to a centred Alert with a blue cancel text and no destructive buttons unless a
         * setter changes them.
         */
        private Style style = Style.Alert;
        private String title;
        private String message;
        private String gravity;
        private String cancelText;
        private int cancelTextColor = Color.BLUE;
        /**
         * Starts as an empty array so that the constructor's loop runs zero times when no
         * destructive items are set.
         */
        private String[] destructive = {};
        private OnItemClickListener onItemClickListener;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setStyle(Style style) {
            this.style = style;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * gravity "left" aligns a long message to the left
         */
        public Builder setMessage(String message, String gravity) {
            // Stores the gravity before the message; the value is only read in the constructor.
            this.gravity = gravity;
            return setMessage(message);
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        /**
         * colour as "#rrggbb"
         */
        public Builder setCancelTextColor(String cancelTextColor) {
            // Color.parseColor throws IllegalArgumentException for text it cannot read, such as
            // "blue1", so the builder chain stops here.
            this.cancelTextColor = Color.parseColor(cancelTextColor);
            return this;
        }

        public Builder setDestructive(String... destructive) {
            this.destructive = destructive;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
            return this;
        }

        /**
         * Each call creates a new dialog from the current settings.
         */
        public AlertView build() {
            return new AlertView(this);
        }
    }
}
