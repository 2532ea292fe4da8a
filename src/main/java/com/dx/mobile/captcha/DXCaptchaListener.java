/*
 * Defines the callback for captcha events and two listeners that pass calls on.
 * JSBridgeProxyListener takes JSON from the page: it reads "event" and "args", flattens the args
 * into a String map, resolves the name through DXCaptchaEvent.fromString and forwards the result
 * to the wrapped listener. Its other two methods pass load notifications to the WebView when that
 * view is a DXCaptchaView. DXCaptchaListenerWrapper only forwards, after checking for null.
 */
package com.dx.mobile.captcha;

import android.webkit.WebView;

import com.dx.mobile.captcha.dx.c;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public interface DXCaptchaListener {
     /**
      * The event can be null when the page sends a name that DXCaptchaEvent does not know.
      */
     void handleEvent(WebView webView, DXCaptchaEvent event, Map<String, String> args);

     class JSBridgeProxyListener implements DXCaptchaListener {
        /**
         * When this is null, forwarded events are dropped silently.
         */
        public DXCaptchaListener mListener = null;

        public JSBridgeProxyListener(DXCaptchaListener listener) {
            this.mListener = listener;
        }

        /**
         * Returns an empty map for null input and never returns null. For example, {"token":"abc"}
         * gives {token=abc}.
         */
        public static Map<String, String> json2Map(JSONObject json) {
            Map<String, String> map = new HashMap<>();
            if (json != null) {
                try {
                    Iterator keys = json.keys();

                    while(keys.hasNext()) {
                        String key = (String)keys.next();
                        String value = json.getString(key);
                        if (value != null) {
                            map.put(key, value);
                        }
                    }
                } catch (JSONException e) {
                    // A JSONException is rethrown unchecked, so a parse problem reaches the caller
                    // instead of yielding a partial map.
                    throw new RuntimeException("DXCaptcha Exception: js data parsing failed \r\n" + e.getMessage());
                }
            }

            return map;
        }

        @Override
        public void handleEvent(WebView webView, DXCaptchaEvent event, Map<String, String> args) {
            if (this.mListener != null) {
                this.mListener.handleEvent(webView, event, args);
            }

        }

        /**
         * optString gives "" when "event" is missing, and fromString("") is null, so the listener
         * then gets a null event with whatever args were parsed.
         */
        public void handleEvent(WebView webView, JSONObject data, c callback) {
            String event = data.optString("event");
            JSONObject argsJson = data.optJSONObject("args");
            Map<String, String> args = json2Map(argsJson);
            if (args != null) {
                this.handleEvent(webView, DXCaptchaEvent.fromString(event), args);
            }

        }

        /**
         * Passes the call to the view only when it is a DXCaptchaView, and ignores it otherwise.
         */
        public void initDXCaptchaData(WebView webView, JSONObject data, c callback) {
            if (webView != null && webView instanceof DXCaptchaView) {
                ((DXCaptchaView)webView).initDXCaptchaData();
            }

        }

        public void onCaptchaJsLoaded(WebView webView, JSONObject data, c callback) {
            if (webView != null && webView instanceof DXCaptchaView) {
                ((DXCaptchaView)webView).onCaptchaJsLoaded();
            }

        }
    }

    /**
     * Passes each event to mLister unchanged, and drops it when mLister is null.
     */
    class DXCaptchaListenerWrapper implements DXCaptchaListener {
        public DXCaptchaListener mLister;

        public DXCaptchaListenerWrapper(DXCaptchaListener listener) {
            this.mLister = listener;
        }

        @Override
        public void handleEvent(WebView webView, DXCaptchaEvent event, Map<String, String> args) {
            if (this.mLister != null) {
                this.mLister.handleEvent(webView, event, args);
            }

        }
    }
}
