package com.fenronix.khbuilib.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The whiteboard and document page of the room, from the doc server. openShare(local, type) opens
 * a whiteboard, a document or the upload of a local or cloud document ("local-doc", "cloud-doc").
 */
public class WhiteboardWebView extends WebView {

    public WhiteboardFileChooser whiteboardFileChooser;
    private WhiteboardClickListener whiteboardClickListener;

    public WhiteboardWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWhiteboardClickListener(WhiteboardClickListener listener) {
        whiteboardClickListener = listener;
    }

    public void setWhiteboardFileChooser(WhiteboardFileChooser chooser) {
        whiteboardFileChooser = chooser;
    }

    public void openShare(boolean local, String shareType) {
    }

    public void updateToolBarStatus() {
    }

    public void clearHistoryData() {
        clearHistory();
    }

    public void release() {
        stopLoading();
        loadUrl("about:blank");
    }
}
