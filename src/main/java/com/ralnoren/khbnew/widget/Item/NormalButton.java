/*
 * Keeps alpha in step with the enabled state: full opacity when enabled and half when disabled,
 * starting from the state given in XML.
 */
package com.ralnoren.khbnew.widget.Item;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The app's main button; greyed out while disabled.
 */
public class NormalButton extends AppCompatButton {

    public NormalButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEnable(isEnabled());
    }

    public void setEnable(boolean enable) {
        // Calling setEnabled directly changes only the state, not the alpha.
        setEnabled(enable);
        setAlpha(enable ? 1f : 0.5f);
    }
}
