/*
 * Builds one horizontal, vertically centred row from XML: a label taken from the tag's
 * android:text, then a switch at the end. getmTbtn hands out that switch, so callers read, set and
 * listen to its state.
 */
package com.ralnoren.khbnew.widget.Item;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

/**
 * A settings row: its label (android:text) and a switch.
 */
public class ChooseNormalItemView extends LinearLayout {

    private final SwitchCompat mTbtn;

    public ChooseNormalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // Only android:text is requested, so index 0 is that attribute; the array is recycled as
        // soon as the text is read.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        TextView label = new TextView(context);
        label.setText(array.getText(0));
        array.recycle();
        // Width 0 with weight 1 lets the label take whatever width the switch leaves.
        addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mTbtn = new SwitchCompat(context);
        addView(mTbtn);
    }

    public CompoundButton getmTbtn() {
        return mTbtn;
    }
}
