// Stand-in for DKPlayer (com.dueeeke, served only outside Maven Central): the members this app calls.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.widget.FrameLayout;

/** A component of the player's control layer. */
public class CompleteView extends FrameLayout {

    public CompleteView(Context context) {
        super(context);
    }
}
