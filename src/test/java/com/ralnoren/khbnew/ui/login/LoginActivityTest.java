/*
 * Robolectric tests for LoginActivity against the test backend, logging in by password and by SMS
 * code. Each test builds a fresh login screen after the backend starts, types into its fields and
 * taps a login button. Success shows as MainActivity starting and a stored token that the backend
 * maps to the typed mobile. Failure shows as a toast and an empty stored token; for a wrong
 * password, no activity starts either.
 */
package com.ralnoren.khbnew.ui.login;

import static com.ralnoren.khbnew.TestBackend.assertOpens;
import static com.ralnoren.khbnew.TestBackend.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.EditText;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.TestBackend;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/**
 * Logging in (LoginActivity, as the guide screen opens it): by password and by SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private Backend backend;
    private Application app;
    private LoginActivity login;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        TestBackend.agreedBefore();
        app = RuntimeEnvironment.getApplication();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    @Test
    public void aPasswordLoginKeepsTheAccountAndOpensHome() {
        backend.accounts.addUser("13800000011", "secret1");
        type(R.id.et_account, "13800000011");
        type(R.id.et_password, "secret1");
        login.findViewById(R.id.btn_login).performClick();

        assertOpens(MainActivity.class, next(login));
        // The stored token is checked against the backend, which resolves it to the account that
        // logged in.
        assertEquals("13800000011", backend.accounts.userOf(SpUtils.getToken(app)).mobile);
        assertEquals("13800000011", SpUtils.getUserInfo(app).getMobile());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        backend.accounts.addUser("13800000012", "secret1");
        type(R.id.et_account, "13800000012");
        type(R.id.et_password, "guess");
        login.findViewById(R.id.btn_login).performClick();

        TestBackend.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No token was stored after the refused login.
        assertEquals("", SpUtils.getToken(app));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void anSmsCodeLoginRegistersANewMobileAndOpensHome() {
        // This mobile is never added to the backend; the SMS login registers it.
        type(R.id.et_account, "13800000013");
        login.findViewById(R.id.tv_getCode).performClick();
        // Getting a code goes through a captcha first. The backend then records the code under the
        // "login" purpose and this mobile.
        TestBackend.passCaptcha();
        TestBackend.waitFor(() -> backend.accounts.smsCode("login", "13800000013") != null);
        // Types exactly the code the backend issued.
        type(R.id.et_code, backend.accounts.smsCode("login", "13800000013"));
        login.findViewById(R.id.btn_code_login).performClick();

        assertOpens(MainActivity.class, next(login));
        assertEquals("13800000013", backend.accounts.userOf(SpUtils.getToken(app)).mobile);
    }

    @Test
    public void aWrongSmsCodeIsRefused() {
        backend.accounts.addUser("13800000014", "secret1");
        type(R.id.et_account, "13800000014");
        login.findViewById(R.id.tv_getCode).performClick();
        TestBackend.passCaptcha();
        TestBackend.waitFor(() -> backend.accounts.smsCode("login", "13800000014") != null);
        // A code that differs from the one issued is refused with a toast, and no token is stored.
        type(R.id.et_code, "wrong");
        login.findViewById(R.id.btn_code_login).performClick();

        TestBackend.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", SpUtils.getToken(app));
    }
}
