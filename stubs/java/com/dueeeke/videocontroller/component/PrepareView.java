// Stand-in for DKPlayer (com.dueeeke, served only outside Maven Central): the members this app calls.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** The player's cover shown before it plays: a cover image under the app's id "thumb". */
public class PrepareView extends FrameLayout {

    public PrepareView(Context context) {
        super(context);
        ImageView thumb = new ImageView(context);
        thumb.setId(context.getResources().getIdentifier("thumb", "id", context.getPackageName()));
        addView(thumb);
    }
}
