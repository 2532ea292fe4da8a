// Stand-in for DKPlayer (com.dueeeke, served only outside Maven Central): the members this app calls.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The player's title bar. */
public class TitleView extends FrameLayout {

    private final TextView title;

    public TitleView(Context context) {
        super(context);
        title = new TextView(context);
        addView(title);
    }

    public void setTitle(String text) {
        title.setText(text);
    }
}
