/*
 * Shows a DXCaptchaView in a dialog. The view is sized to a percentage of the screen width,
 * configured with an app id, a config map and a token config, and then loaded with either the
 * caller's listener or a fallback that only logs events. Call one of the init overloads, and
 * setListener if needed, before the dialog is first shown, because onCreate reads those fields to
 * build the view. When the window detaches, WebView timers are resumed and the captcha view is
 * destroyed.
 */
package com.ralnoren.khbnew.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dx.mobile.captcha.DXCaptchaEvent;
import com.dx.mobile.captcha.DXCaptchaListener;
import com.dx.mobile.captcha.DXCaptchaView;
import com.ralnoren.khbnew.R;

import java.util.HashMap;
import java.util.Map;

public class CaptchaDialog extends Dialog {
    private static final String TAG = "DXCaptcha";

    DXCaptchaView dxCaptcha;

    private String mAppID;
    private HashMap<String, Object> mConfig;

    private HashMap<String, String> mTokenConfig;

    DXCaptchaListener mListener;

    /**
     * Percentage of the screen width for the captcha view. -1 keeps the width from the layout, and
     * the constructor sets 80.
     */
    private int mPerWidth; //验证码宽度

    public CaptchaDialog(Context context) {
        super(context,android.R.style.Theme_Holo_Dialog_NoActionBar);
        mPerWidth=80;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_captcha);
        dxCaptcha = findViewById(R.id.cv_captcha);

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        if (mPerWidth != -1) {
            // The 1.0 forces floating-point math so the percentage is not integer-divided to 0.
            // For example, 80 on a 1080 px wide display gives 80 * 1.0 / 100 * 1080 = 864 px.
            dxCaptcha.getLayoutParams().width = (int) (mPerWidth * 1.0 / 100 * point.x);
        }

        Log.e(TAG, "CaptchaDialog width:" + dxCaptcha.getLayoutParams().width);

        initView();


    }

    /**
     * Leaves mTokenConfig and mPerWidth unchanged, so they keep null and 80 unless set earlier.
     */
    public void init(String appID, HashMap<String, Object> config) {
        this.mAppID = appID;
        this.mConfig = config;
    }

    public void init(String appID, HashMap<String, Object> config, HashMap<String, String> tokenConfig, int perWidth) {
        this.mAppID = appID;
        this.mConfig = config;
        this.mTokenConfig = tokenConfig;
        this.mPerWidth = perWidth;
    }

    private void initView() {
        dxCaptcha.init(mAppID);

        // mConfig must already be set through init, otherwise toString() here throws.
        Log.e(TAG, "config:" + mConfig.toString());

        dxCaptcha.initConfig(mConfig);

        dxCaptcha.initTokenConfig(mTokenConfig);

        // Builds a throwaway WebView only to call pauseTimers and destroy on it. pauseTimers is
        // process-wide, so this also pauses timers in every other WebView in the app, until the
        // dialog's window goes (onDetachedFromWindow resumes them).
        WebView webView = new WebView(getContext());
        webView.pauseTimers();
        webView.destroy();
        dxCaptcha.setWebViewClient(new WebViewClient() {
        });

        // The listener is read once, at creation, so setListener after the first show does not
        // affect this load.
        if (mListener != null) {
            dxCaptcha.startToLoad(mListener);
        } else {
            // 默认监听只打印结果
            dxCaptcha.startToLoad(new DXCaptchaListener() {
                @Override
                public void handleEvent(WebView view, DXCaptchaEvent event, Map attachedMessage) {
                    Log.e(TAG, "DXCaptchaEvent :" + event);

                    // The fallback only logs the token on DXCAPTCHA_SUCCESS; every other event is
                    // just printed above.
                    switch (event) {
                        case DXCAPTCHA_SUCCESS:
                            Log.e(TAG, "token :" + attachedMessage.get("token"));
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void show() {

        super.show();
    }

    @Override
    public void onDetachedFromWindow() {
        Log.e(TAG, "onDetachedFromWindow");
        super.onDetachedFromWindow();
        // Undoes the process-wide pauseTimers from initView before the captcha view is released.
        dxCaptcha.resumeTimers();
        dxCaptcha.destroy();

    }

    public void setListener(DXCaptchaListener mListener) {
        this.mListener = mListener;
    }
}
