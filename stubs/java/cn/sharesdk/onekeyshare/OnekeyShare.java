package cn.sharesdk.onekeyshare;

import android.content.Context;

/**
 * Stand-in for ShareSDK's one-tap share sheet (not served by a public registry). Sharing to other
 * apps' services is not rebuilt here: the share is neither recorded nor shown.
 */
public class OnekeyShare {

    public void setTitle(String title) {
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setUrl(String url) {
    }

    /**
     * Shows nothing here, unlike ShareSDK, which opens its share panel.
     */
    public void show(Context context) {
    }
}
