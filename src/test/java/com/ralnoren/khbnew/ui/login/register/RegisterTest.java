/*
 * Covers registration and password reset under Robolectric against a local test backend. Each flow
 * types into the screens' fields, asks for an SMS code, passes the captcha through TestBackend,
 * and then reads the code the backend recorded for that event and mobile, so no test has to guess
 * a code. Registration spans two screens: the first checks the code and hands the phone on in an
 * intent, and the second sets the password. Reset runs on RegisterFristActivity with FLAG
 * "forget". Results are checked in the backend's accounts and by logging in with the new password.
 */
package com.ralnoren.khbnew.ui.login.register;

import static com.ralnoren.khbnew.TestBackend.assertOpens;
import static com.ralnoren.khbnew.TestBackend.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.TestBackend;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.login.LoginActivity;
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
 * Registering (RegisterStep1Activity, then RegisterSecondActivity) and resetting a password
 * (RegisterFristActivity "forget"): captcha, SMS code, the account.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private Backend backend;
    private Application app;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        TestBackend.agreedBefore();
        app = RuntimeEnvironment.getApplication();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Types the mobile, passes the captcha and waits for the SMS code the backend sent for the event. */
    private String getCode(Activity activity, String mobile, String event) {
        type(activity, R.id.et_account, mobile);
        // The captcha is passed only after this click, and the code is awaited only after that.
        activity.findViewById(R.id.tv_getCode).performClick();
        TestBackend.passCaptcha();
        // Polls until the backend holds a code for this event and mobile; the event keeps
        // "register" codes apart from "resetpwd" codes.
        TestBackend.waitFor(() -> backend.accounts.smsCode(event, mobile) != null);
        return backend.accounts.smsCode(event, mobile);
    }

    @Test
    public void anSmsCheckedMobileWithAPasswordBecomesAnAccountThatIsLoggedIn() {
        RegisterStep1Activity step1 = Robolectric.buildActivity(RegisterStep1Activity.class).setup().get();
        String code = getCode(step1, "13900000001", "register");
        TextView getCode = step1.findViewById(R.id.tv_getCode);
        // Once a code is sent, the button shows a countdown beginning with 59 and is not
        // clickable, which blocks resending.
        TestBackend.waitFor(() -> getCode.getText().toString().startsWith("59"));
        assertFalse(getCode.isClickable());

        // On this screen the SMS code goes into the et_password field, and step one checks it
        // before it opens step two.
        type(step1, R.id.et_password, code);
        step1.findViewById(R.id.btn_login).performClick();
        Intent second = next(step1);
        assertOpens(RegisterSecondActivity.class, second);

        RegisterSecondActivity step2 = Robolectric.buildActivity(RegisterSecondActivity.class, second).setup().get();
        // The phone arrives with the +86 area code in front of it.
        assertEquals("+86 13900000001", step2.tvPhone.getText().toString());
        step2.etNum1.setText("pass123");
        step2.etNum2.setText("pass123");
        step2.tvNum.performClick();

        // Matching passwords create the user and log in, shown by the saved token mapping back to
        // the new mobile in the backend.
        assertOpens(MainActivity.class, next(step2));
        assertEquals("13900000001", backend.accounts.userOf(SpUtils.getToken(app)).mobile);
        assertEquals("pass123", backend.accounts.users.get("13900000001").password);
    }

    @Test
    public void aCodeSentOnAnEarlierVisitConfirmsTheMobileTypedNow() {
        // The code is fetched on one screen and typed into a second, fresh screen, so the backend,
        // not the state of any screen, confirms the pairing.
        String code = getCode(Robolectric.buildActivity(RegisterStep1Activity.class).setup().get(), "13900000006", "register");
        RegisterStep1Activity again = Robolectric.buildActivity(RegisterStep1Activity.class).setup().get();
        type(again, R.id.et_account, "13900000006");
        type(again, R.id.et_password, code);
        again.findViewById(R.id.btn_login).performClick();
        assertEquals("13900000006", next(again).getStringExtra("phone"));
    }

    @Test
    public void aTakenMobileOrAWrongCodeIsRefused() {
        // An existing user makes the code request for this mobile fail with the already-registered
        // toast, and no code is recorded.
        backend.accounts.addUser("13900000002", "secret");
        RegisterStep1Activity step1 = Robolectric.buildActivity(RegisterStep1Activity.class).setup().get();
        type(step1, R.id.et_account, "13900000002");
        step1.findViewById(R.id.tv_getCode).performClick();
        TestBackend.passCaptcha();
        TestBackend.waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(backend.accounts.smsCode("register", "13900000002"));

        // A fresh mobile gets a real code, but typing "wrong" in its place keeps the user on step
        // one.
        getCode(step1, "13900000003", "register");
        type(step1, R.id.et_password, "wrong");
        step1.findViewById(R.id.btn_login).performClick();
        TestBackend.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(step1).getNextStartedActivity());
    }

    @Test
    public void differingPasswordsAreNotSent() {
        // Builds step two's intent directly with phone, code and identifyingCode extras, so step
        // one is skipped.
        Intent second = new Intent().putExtra("phone", "13900000004").putExtra("code", "+86").putExtra("identifyingCode", "1234");
        RegisterSecondActivity step2 = Robolectric.buildActivity(RegisterSecondActivity.class, second).setup().get();
        step2.etNum1.setText("pass123");
        step2.etNum2.setText("pass124");
        step2.tvNum.performClick();
        // A mismatch shows in the tvNotify text instead of a toast, and the backend stays without
        // users.
        TestBackend.waitFor(() -> step2.getString(R.string.password_not_same).equals(step2.tvNotify.getText().toString()));
        assertTrue(backend.accounts.users.isEmpty());
    }

    @Test
    public void aPasswordIsResetWithAnSmsCodeAndTheNewOneLogsIn() {
        backend.accounts.addUser("13900000005", "old");
        RegisterFristActivity reset = Robolectric.buildActivity(RegisterFristActivity.class,
                new Intent().putExtra("FLAG", "forget")).setup().get();
        String code = getCode(reset, "13900000005", "resetpwd");
        // The reset screen has its own et_code field for the SMS code, unlike the registration
        // screen.
        type(reset, R.id.et_code, code);
        type(reset, R.id.et_password, "new123");
        type(reset, R.id.et_password_again, "new123");
        reset.findViewById(R.id.btn_sure).performClick();
        // The reset screen finishes once the backend accepts the new password.
        TestBackend.waitFor(reset::isFinishing);

        // Logging in with the new password on a fresh login screen shows that the reset reached
        // the backend.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_account, "13900000005");
        type(login, R.id.et_password, "new123");
        login.findViewById(R.id.btn_login).performClick();
        assertOpens(MainActivity.class, next(login));
    }

    @Test
    public void noCodeIsSentToResetAnUnknownMobile() {
        RegisterFristActivity reset = Robolectric.buildActivity(RegisterFristActivity.class,
                new Intent().putExtra("FLAG", "forget")).setup().get();
        type(reset, R.id.et_account, "13900000006");
        reset.findViewById(R.id.tv_getCode).performClick();
        TestBackend.passCaptcha();
        TestBackend.waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        // The not-registered toast comes after the captcha, and no reset code is recorded for the
        // unknown mobile.
        assertNull(backend.accounts.smsCode("resetpwd", "13900000006"));
    }
}
