package com.fenronix.khbuilib.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.fenronix.khbuilib.engine.KHBConfConfig;
import com.fenronix.khbuilib.ui.ConfRoom;
import com.fenronix.media.handlers.RxBus;
import com.fenronix.media.handlers.dcenter.MsgSendTransferStation;
import com.fenronix.media.handlers.dcenter.bean.WhiteboardEventData;

import org.json.JSONObject;

import kotlin.Unit;

/**
 * The whiteboard and document page of the room, from the doc server (KHBConfConfig.docServer).
 * openShare(local, type) loads it for a whiteboard, a document (the sharer's: the kind
 * ConfRoom.currentShareDocumentType names) or the upload of a local or cloud document
 * ("local-doc", "cloud-doc"). The page talks to the app through its "khb" bridge: its drawing goes
 * to the room (sendWhiteboardMsg), its clicks to the WhiteboardClickListener; the room's drawing
 * (draw and document messages) is handed to the page's receive().
 */
public class WhiteboardWebView extends WebView {

    public WhiteboardFileChooser whiteboardFileChooser;
    private WhiteboardClickListener whiteboardClickListener;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public WhiteboardWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        // The page reaches Bridge as window.khb; only its @JavascriptInterface methods are visible
        // there.
        addJavascriptInterface(new Bridge(), "khb");
    }

    public void setWhiteboardClickListener(WhiteboardClickListener listener) {
        whiteboardClickListener = listener;
    }

    public void setWhiteboardFileChooser(WhiteboardFileChooser chooser) {
        whiteboardFileChooser = chooser;
    }

    public void openShare(boolean local, String shareType) {
        ConfRoom room = ConfRoom.Companion.getInstance();
        KHBConfConfig config = room.getConfConfig();
        // A local document share sends the room's current document type in place of "document".
        String type = local && "document".equals(shareType) ? room.getCurrentShareDocumentType() : shareType;
        // For example, a local whiteboard loads type=whiteboard, local=1, and the room ID as
        // conf_id.
        loadUrl(config.getDocServer() + "/whiteboard?type=" + type + "&local=" + (local ? 1 : 0) + "&conf_id=" + config.getRoomID());
        // Unregistering first means that calling openShare again leaves one subscription, not one
        // per call.
        RxBus.INSTANCE.unRegister(this);
        RxBus.INSTANCE.register(this, WhiteboardEventData.class, e -> {
            // JSONObject.quote turns the body into an escaped JS string literal, so quotes or
            // newlines in it stay inside the argument.
            evaluateJavascript("receive(" + JSONObject.quote(e.getBody()) + ")", null);
            return Unit.INSTANCE;
        });
    }

    public void updateToolBarStatus() {
    }

    public void clearHistoryData() {
        clearHistory();
    }

    public void release() {
        // The RxBus subscription is dropped first so no room message reaches the page while it is
        // blanked.
        RxBus.INSTANCE.unRegister(this);
        stopLoading();
        loadUrl("about:blank");
    }

    /** What the page calls (on the bridge's thread; the listener is told on the main thread). */
    public class Bridge {
        @JavascriptInterface
        public void draw(String body) {
            // Sent to every peer ("_all_"). This runs on the WebView's bridge thread, not the main
            // one.
            MsgSendTransferStation.Companion.getInstance().sendWhiteboardMsg(body, "_all_");
        }

        @JavascriptInterface
        public void loaded() {
            // Bridge methods run on a background thread; post moves the listener call to the main
            // thread.
            post(() -> {
                if (whiteboardClickListener != null) whiteboardClickListener.onWhiteboardLoaded();
            });
        }

        @JavascriptInterface
        public void click(int operation, String data) {
            post(() -> {
                if (whiteboardClickListener != null) whiteboardClickListener.onWhiteboardClick(operation, data);
            });
        }
    }
}
