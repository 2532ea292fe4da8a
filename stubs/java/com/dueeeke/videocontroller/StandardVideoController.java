// Stand-in for DKPlayer (com.dueeeke, served only outside Maven Central): the members this app calls.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** The player's control layer: it stacks its components (views) over the video. */
public class StandardVideoController extends FrameLayout {

    private boolean enableOrientation;
    private boolean canChangePosition = true;

    public StandardVideoController(Context context) {
        super(context);
    }

    /**
     * Only stored here, whereas DKPlayer rotates with the device.
     */
    public void setEnableOrientation(boolean enableOrientation) {
        this.enableOrientation = enableOrientation;
    }

    public void setCanChangePosition(boolean canChangePosition) {
        this.canChangePosition = canChangePosition;
    }

    public void addControlComponent(View... components) {
        for (View component : components) addView(component);
    }
}
