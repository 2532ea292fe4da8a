/*
 * Shows one selection wheel in a Dialog, under a layout the caller supplies, either at the bottom
 * of the screen or centred. Builder collects the context, the listener, the layout resource with
 * its customLayout callback and the placement, and build passes them to the private constructor.
 * The constructor stacks the inflated layout above a NumberPicker and hands the layout to
 * customLayout so the caller can wire its views. setPicker fills the wheel. returnData reports the
 * wheel's current index, together with the layout view, to the listener.
 */
package com.ralnoren.khbnew.widget.TimeOrOptionSelector;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

/**
 * 选项选择器: one wheel of choices under a caller's layout (its title and buttons), at the bottom
 * of the screen or, as a dialog, in the middle. returnData hands the current choice to the
 * listener.
 */
public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public interface CustomListener {
        void customLayout(View v);
    }

    private final Dialog dialog;
    private final NumberPicker picker;
    private final View layout;
    private final OnOptionsSelectListener listener;

    private OptionsPickerView(Builder builder) {
        listener = builder.listener;
        dialog = new Dialog(builder.context);
        LinearLayout content = new LinearLayout(builder.context);
        content.setOrientation(LinearLayout.VERTICAL);
        // Inflating against content without attaching lets the layout keep its own layout params;
        // addView then attaches it.
        layout = LayoutInflater.from(builder.context).inflate(builder.layoutRes, content, false);
        content.addView(layout);
        picker = new NumberPicker(builder.context);
        content.addView(picker);
        dialog.setContentView(content);
        // isDialog is false unless set, so the default placement is the bottom of the screen.
        dialog.getWindow().setGravity(builder.isDialog ? Gravity.CENTER : Gravity.BOTTOM);
        // Runs once the layout is attached. setLayoutRes must be called before build, or
        // customListener is null here and layoutRes is 0.
        builder.customListener.customLayout(layout);
    }

    public void setPicker(List<String> items) {
        // Clearing the old labels first stops the wheel from reading past the end of a shorter
        // previous array while the range changes.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // For three items the range is 0 to 2. An empty list gives -1, which NumberPicker rejects
        // with an exception.
        picker.setMaxValue(items.size() - 1);
        picker.setDisplayedValues(items.toArray(new String[0]));
    }

    public void returnData() {
        // With one wheel, only the first index carries the choice; the other two are always 0. For
        // example, picking the third item reports 2.
        listener.onOptionsSelect(picker.getValue(), 0, 0, layout);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int layoutRes;
        private CustomListener customListener;
        private boolean isDialog;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        public Builder isDialog(boolean isDialog) {
            this.isDialog = isDialog;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
