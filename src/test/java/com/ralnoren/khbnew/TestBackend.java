package com.ralnoren.khbnew;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dx.mobile.captcha.DXCaptchaView;
import com.ralnoren.khbnew.R;

import com.ralnoren.khbnew.api.ApiManager;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.utils.SpUtils;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * Starts the backend stand-in (one per JVM, reset for each test) and points the app's server
 * setting at it; waits for answers that arrive on the main looper.
 */
public final class TestBackend {

    private TestBackend() {
    }

    public static Backend start() {
        Backend backend = Backend.get();
        backend.reset();
        SpUtils.saveMainUrl(RuntimeEnvironment.getApplication(), backend.url());
        CommonDataUrl.setMainUrl(backend.url());
        CommonDataUrl.setSeturl(0);
        // the app keeps one ApiManager for the process, made by the start's first request;
        // re-point it as the server screens do
        ApiManager.getInstance();
        ApiManager.initApi(backend.url());
        return backend;
    }

    /**
     * As on every start after the first: the privacy terms were agreed earlier, so the application
     * starts its SDKs (KHBApplication.onCreate).
     */
    public static void agreedBefore() {
        KHBApplication app = (KHBApplication) RuntimeEnvironment.getApplication();
        SpUtils.setYinsixieyi(app);
        app.onCreate();
    }

    /**
     * Runs the main looper until the condition holds (at most 10 s), its clock going on with the
     * real one, so that delayed messages run too.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Passes the captcha dialog showing now (taps its challenge) and waits until it closes, the
     * captcha token from the backend handed to the screen.
     */
    public static void passCaptcha() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        DXCaptchaView captcha = dialog.findViewById(R.id.cv_captcha);
        ((ViewGroup) captcha).getChildAt(0).performClick();
        waitFor(() -> !dialog.isShowing());
    }

    /** The screen an activity opens next (waiting for it). */
    public static Intent next(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    public static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** The view below root that shows this text, else null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
