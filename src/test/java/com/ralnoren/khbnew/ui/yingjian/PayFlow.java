package com.ralnoren.khbnew.ui.yingjian;

import static com.ralnoren.khbnew.TestBackend.next;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.pingplusplus.android.Pingpp;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.TestBackend;
import com.ralnoren.khbnew.base.CommonData;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.ui.login.LoginActivity;
import com.ralnoren.khbnew.ui.login.ShowActivity;
import com.ralnoren.khbnew.utils.SpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

import backend.Backend;

/**
 * The way into the pay screens: the app started (terms agreed on an earlier start, the cloud
 * config loaded by the start screen) and an account logged in through the login screen; then
 * following the screens the app opens.
 */
public final class PayFlow {

    /**
     * The account every pay test logs in with and whose wallet the tests top up.
     */
    public static final String MOBILE = "13800000001";

    private PayFlow() {
    }

    /** The backend reset, the app started and {@link #MOBILE} logged in. */
    public static Backend login() {
        return login(backend -> {
        });
    }

    /** The same, the backend first set up as the start should find it. */
    public static Backend login(Consumer<Backend> before) {
        // Starts with a reset backend.
        Backend backend = TestBackend.start();
        // Set before the caller's setup, which may override it.
        backend.cloud.app().put("ads", 0);
        before.accept(backend);
        // Added after the caller's setup, so that setup cannot see or change this account.
        backend.accounts.addUser(MOBILE, "secret");
        KHBApplication app = (KHBApplication) RuntimeEnvironment.getApplication();
        // Static and app state is put back so a test's checks see only what its own steps set,
        // such as CheckoutTest comparing out_trade_no with the last order.
        CommonData.out_trade_no = "";
        app.status = 0;
        Pingpp.setAnswerPaid(false);
        // Must come before the start screen is built, so it finds the terms already agreed.
        TestBackend.agreedBefore();
        // The start screen must have started its next screen before login goes on.
        next(Robolectric.buildActivity(ShowActivity.class).setup().get());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(MOBILE);
        ((EditText) login.findViewById(R.id.et_password)).setText("secret");
        login.findViewById(R.id.btn_login).performClick();
        // Login is asynchronous; a non-empty token is the sign it has finished.
        TestBackend.waitFor(() -> !SpUtils.getToken(app).isEmpty());
        // Consumes the screen login opens, so later checks see only the screens the test itself
        // opens.
        next(login);
        return backend;
    }

    /** The next screen the activity starts, which must be of this class, opened with its intent. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent intent = next(from);
        // Fails if the started screen is of another class, before it is built.
        TestBackend.assertOpens(screen, intent);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits for a toast with this text, then forgets the toasts shown so far. */
    public static void waitForToast(String text) {
        TestBackend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Without the reset, a later wait for the same text would match this toast again.
        ShadowToast.reset();
    }

    /** Types into an edit text of the screen. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
