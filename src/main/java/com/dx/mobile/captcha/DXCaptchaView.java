/*
 * A WebView subclass that hosts the captcha page and holds its settings: app id, language, style,
 * token, custom and token config, API server and project, and width. Most behaviour methods,
 * including the constructors' setup, measuring, the init calls, startToLoad and the load
 * callbacks, pass their arguments to x.v with a fixed selector and this. mUIHandler runs on the
 * main looper, and CoreHandler runs on whatever looper it is given. Scrolling stays pinned at the
 * origin. destroy runs once and defers the real teardown by 100 ms on the main thread.
 */
package com.dx.mobile.captcha;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.dx.mobile.annotation.JXC_CAPTCHA;
import com.security.inner.def8c73.x;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DXCaptchaView extends WebView {
    public static final String TAG = "DXCaptcha";
    /**
     * Default width, readable through access$200.
     */
    public int mWidth = 300;
    public int mLastWidthMode = 0;
    public int mLastHeightMode = 0;
    public String mAppId = null;
    public String mLanguage = "cn";
    public String mStyle = "embed";
    public String mToken;
    public HashMap<String, Object> mCustomConfig = null;
    public String mApiServer = null;
    public String mApiProject = "dx-captcha";
    public HashMap<String, String> mTokenConfig = null;
    /**
     * ORI_SCALE equals ORI_WIDTH / ORI_HEIGHT, which is 3 / 2 = 1.5.
     */
    public static final int ORI_MULTIPLE = 100;
    public static final int ORI_WIDTH = 3;
    public static final int ORI_HEIGHT = 2;
    public static final double ORI_SCALE = 1.5D;
    /**
     * A new HandlerThread is created with every view, and its looper becomes available only after
     * start().
     */
    public HandlerThread mCoreThread = new HandlerThread("DXCaptchaThread");
    public boolean mIsJsLoaded;
    /**
     * Set only once, by destroy, and readable through access$400. It is what makes a second
     * destroy call do nothing.
     */
    public boolean mIsDestroyed;
    public CoreHandler mCoreHandler;
    public DXCaptchaListener mListener;
    /**
     * Bound to the main looper, so its messages are handled on the UI thread whichever thread
     * sends them.
     */
    public Handler mUIHandler = new Handler(Looper.getMainLooper()) {
        @JXC_CAPTCHA
        private void innerHandleMessage(Message msg) {
           x.v(1, this, msg);
        }

        @Override
        public void handleMessage(Message msg) {
            this.innerHandleMessage(msg);
        }
    };

    public DXCaptchaView(Context context) {
        this(context, null);
    }

    public DXCaptchaView(Context context, AttributeSet attrs) {
        // The context fix has to happen before super(), which is why getFixedContext is static.
        super(getFixedContext(context), attrs);
        this.innerDXCaptchaView();
    }

    public DXCaptchaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
        this.innerDXCaptchaView();
    }

    public DXCaptchaView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(getFixedContext(context), attrs, defStyleAttr, defStyleRes);
        this.innerDXCaptchaView();
    }

    // Accessors resolved by name from the protected method bodies
    public static HashMap access$100(DXCaptchaView view) {
        return view.mCustomConfig;
    }

    /**
     * Returns the value it assigned, so the caller can use the assignment as an expression.
     */
    public static HashMap access$102(DXCaptchaView view, HashMap customConfig) {
        view.mCustomConfig = customConfig;
        return customConfig;
    }

    public static int access$200(DXCaptchaView view) {
        return view.mWidth;
    }

    public static String access$300(DXCaptchaView view) {
        return view.mStyle;
    }

    public static boolean access$400(DXCaptchaView view) {
        return view.mIsDestroyed;
    }

    /**
     * On API levels 21 and 22, returns a new context built from an empty Configuration. On every
     * other level it returns the argument unchanged: for example, 22 gives a new context and 23
     * gives the original.
     */
    public static Context getFixedContext(Context context) {
        return (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 23 ? context.createConfigurationContext(new Configuration()) : context);
    }

    @JXC_CAPTCHA
    private void innerDXCaptchaView() {
       x.v(8, this);
    }

    @JXC_CAPTCHA
    private void innerOnMeasure(int widthMeasureSpec, int heightMeasureSpec) {
       x.v(9, this, widthMeasureSpec, heightMeasureSpec);
    }

    @JXC_CAPTCHA
    private void destoryCaptcha() {
       x.v(6, this);
    }

    @Override
    public void scrollTo(int x, int y) {
        // The requested coordinates are ignored and the content always goes back to (0, 0).
        super.scrollTo(0, 0);
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Skips super and reports no clamping, so no over-scroll offset is ever applied.
        return false;
    }

    @Override
    @JXC_CAPTCHA
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
       x.v(15, this, widthMeasureSpec, heightMeasureSpec);
    }

    @JXC_CAPTCHA
    public void init(String appid) {
       x.v(10, this, appid);
    }

    @JXC_CAPTCHA
    public void initConfig(HashMap<String, Object> config) {
       x.v(11, this, config);
    }

    @JXC_CAPTCHA
    public void initTokenConfig(HashMap<String, String> config) {
       x.v(13, this, config);
    }

    @JXC_CAPTCHA
    public void startToLoad(DXCaptchaListener listener) {
       x.v(16, this, listener);
    }

    @Override
    public void destroy() {
        // The flag is set at once, so a second call before the delayed task runs is already a
        // no-op.
        if (!this.mIsDestroyed) {
            this.mIsDestroyed = true;
            (new Handler(Looper.getMainLooper())).postDelayed(new Runnable() {
                @Override
                public void run() {
                   DXCaptchaView.this.destoryCaptcha();
                   DXCaptchaView.super.destroy();
                }
            }, 100L);
        }
    }

    @JXC_CAPTCHA
    public void onCaptchaJsLoaded() {
       x.v(14, this);
    }

    @JXC_CAPTCHA
    public void initDXCaptchaData() {
       x.v(12, this);
    }

    /**
     * Returns mListener, which may be null.
     */
    public DXCaptchaListener getDXCapthchaListener() {
        return this.mListener;
    }

    @JXC_CAPTCHA
    private void initToken() {
        x.v(7, this);
    }

    /**
     * A non-static inner handler, so each instance is tied to its enclosing view and handles
     * messages on the looper it is given.
     */
    public class CoreHandler extends Handler {

        public CoreHandler(Looper looper) {
            super(looper);
        }

        @JXC_CAPTCHA
        private JSONObject getJSONObjectWithMap(Map<String, Object> map) throws JSONException {
            // The returned value is cast to JSONObject.
            return (JSONObject) x.l(2, this, map);
        }

        @Override
        @JXC_CAPTCHA
        public void handleMessage(Message msg) {
           x.v(5, this, msg);
        }

        @JXC_CAPTCHA
        private void initDXCaptchaData() {
           x.v(3, this);
        }

        @JXC_CAPTCHA
        private void sendFailedMsgToUI() {
           x.v(4, this);
        }
    }
}
