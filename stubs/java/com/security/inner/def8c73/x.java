package com.security.inner.def8c73;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.AbsoluteLayout;
import android.widget.Button;

import com.dx.mobile.captcha.DXCaptchaEvent;
import com.dx.mobile.captcha.DXCaptchaListener;
import com.dx.mobile.captcha.DXCaptchaView;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the DX captcha SDK's engine (not served by a public registry), to which
 * {@link DXCaptchaView} hands each of its calls by number. It is a plain captcha: once loading
 * has started, the view shows one button, "验证"; a tap asks the app's backend for a captcha token
 * on the view's own thread ("DXCaptchaThread"), and the listener then gets, on the main thread,
 * {@link DXCaptchaEvent#DXCAPTCHA_SUCCESS} with the argument "token", or
 * {@link DXCaptchaEvent#DXCAPTCHA_FAIL} (the button can then be tapped again).
 *
 * <p>Token contract with the backend: {@code GET <main URL>/captcha/token}, where the main URL is
 * the app's server setting ({@link CommonDataUrl#getMainUrl()}), answers
 * {@code {"code":1,"data":{"token":"..."}}}; the backend issues the token and later checks it
 * when the app sends it with its SMS request. Any other answer, or no answer, is a failure.
 *
 * <p>Call numbers: 1 UI handler message, 2 map to JSON, 3 core: fetch the token, 4 core: report
 * failure, 5 core handler message, 6 destroy, 7 start the token fetch, 8 set up the view,
 * 9 and 15 measure, 10 init(appId), 11 initConfig, 12 the challenge is completed, 13
 * initTokenConfig, 14 the challenge has loaded, 16 startToLoad.
 */
public class x {

    private static final int MSG_FETCH_TOKEN = 1;
    private static final int MSG_SUCCESS = 2;
    private static final int MSG_FAIL = 3;

    /** The view each handler belongs to. */
    private static final Map<Handler, DXCaptchaView> owners = new HashMap<>();
    private static final Map<DXCaptchaView, Button> challenges = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static void v(int id, Object... args) {
        switch (id) {
            case 1:
                uiMessage((Handler) args[0], (Message) args[1]);
                break;
            case 3:
                fetchToken(owner(args[0]));
                break;
            case 4:
                reportFailure(owner(args[0]));
                break;
            case 5:
                if (((Message) args[1]).what == MSG_FETCH_TOKEN) {
                    fetchToken(owner(args[0]));
                }
                break;
            case 6:
                destroy((DXCaptchaView) args[0]);
                break;
            case 7:
            case 12:
                ((DXCaptchaView) args[0]).mCoreHandler.sendEmptyMessage(MSG_FETCH_TOKEN);
                break;
            case 8:
                create((DXCaptchaView) args[0]);
                break;
            case 9:
            case 15:
                measure((DXCaptchaView) args[0], (Integer) args[1], (Integer) args[2]);
                break;
            case 10:
                ((DXCaptchaView) args[0]).mAppId = (String) args[1];
                break;
            case 11:
                initConfig((DXCaptchaView) args[0], (HashMap<String, Object>) args[1]);
                break;
            case 13:
                ((DXCaptchaView) args[0]).mTokenConfig = (HashMap<String, String>) args[1];
                break;
            case 14:
                loaded((DXCaptchaView) args[0]);
                break;
            case 16:
                ((DXCaptchaView) args[0]).mListener = (DXCaptchaListener) args[1];
                ((DXCaptchaView) args[0]).onCaptchaJsLoaded();
                break;
            default:
                throw new IllegalArgumentException("no captcha call " + id);
        }
    }

    public static Object l(int id, Object... args) {
        if (id == 2) {
            return new JSONObject((Map<?, ?>) args[1]);
        }
        throw new IllegalArgumentException("no captcha call " + id);
    }

    private static synchronized DXCaptchaView owner(Object handler) {
        return owners.get(handler);
    }

    private static void create(DXCaptchaView view) {
        view.mCoreThread.start();
        view.mCoreHandler = view.new CoreHandler(view.mCoreThread.getLooper());
        synchronized (x.class) {
            owners.put(view.mUIHandler, view);
            owners.put(view.mCoreHandler, view);
        }
        Button challenge = new Button(view.getContext());
        challenge.setText("验证");
        challenge.setVisibility(View.GONE);
        challenge.setOnClickListener(button -> {
            button.setEnabled(false);
            view.initDXCaptchaData();
        });
        view.addView(challenge, new AbsoluteLayout.LayoutParams(
                AbsoluteLayout.LayoutParams.MATCH_PARENT, AbsoluteLayout.LayoutParams.MATCH_PARENT, 0, 0));
        challenges.put(view, challenge);
    }

    private static void initConfig(DXCaptchaView view, HashMap<String, Object> config) {
        view.mCustomConfig = config;
        if (config != null && config.get("language") instanceof String) {
            view.mLanguage = (String) config.get("language");
        }
    }

    private static void loaded(DXCaptchaView view) {
        view.mIsJsLoaded = true;
        Button challenge = challenges.get(view);
        challenge.setEnabled(true);
        challenge.setVisibility(View.VISIBLE);
    }

    /** Runs on the view's own thread; the answer goes to the main thread. */
    private static void fetchToken(DXCaptchaView view) {
        String token = null;
        try {
            String mainUrl = CommonDataUrl.getMainUrl();
            if (mainUrl.endsWith("/")) {
                mainUrl = mainUrl.substring(0, mainUrl.length() - 1);
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(mainUrl + "/captcha/token").openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                JSONObject answer = new JSONObject(body.toString("UTF-8"));
                JSONObject data = answer.optJSONObject("data");
                if (answer.optInt("code") == 1 && data != null && !data.optString("token").isEmpty()) {
                    token = data.getString("token");
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException | org.json.JSONException | RuntimeException e) {
            token = null;
        }
        if (token == null) {
            reportFailure(view);
        } else {
            view.mUIHandler.obtainMessage(MSG_SUCCESS, token).sendToTarget();
        }
    }

    private static void reportFailure(DXCaptchaView view) {
        if (view != null) {
            view.mUIHandler.sendEmptyMessage(MSG_FAIL);
        }
    }

    private static void uiMessage(Handler handler, Message msg) {
        DXCaptchaView view = owner(handler);
        if (view == null || view.mIsDestroyed) {
            return;
        }
        Button challenge = challenges.get(view);
        Map<String, String> args = new HashMap<>();
        DXCaptchaEvent event;
        if (msg.what == MSG_SUCCESS) {
            view.mToken = (String) msg.obj;
            args.put("token", view.mToken);
            challenge.setText("已验证");
            event = DXCaptchaEvent.DXCAPTCHA_SUCCESS;
        } else {
            challenge.setEnabled(true);
            event = DXCaptchaEvent.DXCAPTCHA_FAIL;
        }
        if (view.mListener != null) {
            view.mListener.handleEvent(view, event, args);
        }
    }

    private static void measure(DXCaptchaView view, int widthSpec, int heightSpec) {
        view.mLastWidthMode = MeasureSpec.getMode(widthSpec);
        view.mLastHeightMode = MeasureSpec.getMode(heightSpec);
        int width = (int) (view.mWidth * view.getResources().getDisplayMetrics().density);
        if (view.mLastWidthMode == MeasureSpec.EXACTLY) {
            width = MeasureSpec.getSize(widthSpec);
        } else if (view.mLastWidthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, MeasureSpec.getSize(widthSpec));
        }
        int height = (int) (width / DXCaptchaView.ORI_SCALE);
        if (view.mLastHeightMode == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightSpec);
        } else if (view.mLastHeightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightSpec));
        }
        Button challenge = challenges.get(view);
        if (challenge != null) {
            challenge.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        // setMeasuredDimension is protected in View: the engine reaches it as the view's own code would
        try {
            Method setMeasuredDimension = View.class.getDeclaredMethod("setMeasuredDimension", int.class, int.class);
            setMeasuredDimension.setAccessible(true);
            setMeasuredDimension.invoke(view, width, height);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void destroy(DXCaptchaView view) {
        view.mCoreThread.quitSafely();
        synchronized (x.class) {
            owners.remove(view.mUIHandler);
            owners.remove(view.mCoreHandler);
        }
        view.removeView(challenges.remove(view));
    }
}
