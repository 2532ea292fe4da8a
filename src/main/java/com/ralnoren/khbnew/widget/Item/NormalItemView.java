package com.ralnoren.khbnew.widget.Item;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A row of a details list: its label (android:text).
 */
public class NormalItemView extends AppCompatTextView {

    /**
     * The AttributeSet constructor is what XML inflation calls.
     */
    public NormalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
