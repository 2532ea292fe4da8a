// Stand-in for DKPlayer (com.dueeeke, served only outside Maven Central): the members this app calls.
package com.dueeeke.videoplayer.util;

import android.util.Log;

/** The player's debug log. */
public class L {

    public static void d(String msg) {
        Log.d("DKPlayer", msg);
    }
}
