/*
 * Drives the server-address screen under Robolectric against a local test backend, opened with the
 * backGuide extra as the start opens it. Each test starts the backend in setUp, fills host and
 * port through the static change helper, and checks the results in three places: what SpUtils and
 * CommonDataUrl hold, which toasts appeared, and where back leads. The settings test reuses
 * change, so that helper must keep working for any SetServerActivity.
 */
package com.ralnoren.khbnew.ui.login;

import static com.ralnoren.khbnew.TestBackend.assertOpens;
import static com.ralnoren.khbnew.TestBackend.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.TestBackend;
import com.ralnoren.khbnew.utils.SpUtils;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/**
 * The server address (SetServerActivity, as the start opens it with backGuide).
 */
@RunWith(RobolectricTestRunner.class)
public class SetServerActivityTest {

    private Backend backend;
    private Application app;
    private String port;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        TestBackend.agreedBefore();
        app = RuntimeEnvironment.getApplication();
        port = backend.url().substring(backend.url().lastIndexOf(':') + 1);
    }

    private SetServerActivity open() {
        // With backGuide set, back is expected to open GuideActivity, which the first test checks.
        return Robolectric.buildActivity(SetServerActivity.class, new Intent().putExtra("backGuide", true)).setup().get();
    }

    static void change(SetServerActivity screen, String host, String port) {
        ((EditText) screen.findViewById(R.id.et_url)).setText(host);
        ((EditText) screen.findViewById(R.id.et_port)).setText(port);
        ((RadioButton) screen.findViewById(R.id.rb_http)).setChecked(true);
        // Validation errors show their toast during this click, while an accepted address is
        // applied later, so callers wait on SpUtils or a toast for that outcome.
        screen.findViewById(R.id.btn_change).performClick();
    }

    @Test
    public void schemeHostAndPortPointTheAppAtAServerWhoseConfigIsKept() {
        SpUtils.saveMainUrl(app, "http://localhost:" + port);
        // With register false on the server, the final assertion can only pass if the new server's
        // switches were fetched and saved.
        backend.cloud.switches().put("register", false);
        SetServerActivity screen = open();
        change(screen, "127.0.0.1", port);

        TestBackend.waitFor(() -> SpUtils.getMainUrl(app).equals("http://127.0.0.1:" + port));
        assertEquals("http://127.0.0.1:" + port, CommonDataUrl.getMainUrl());
        assertEquals("127.0.0.1", SpUtils.getServerPort(app).getServerUrl());
        assertEquals(port, SpUtils.getServerPort(app).getPort());
        assertEquals("http://", SpUtils.getHttp(app));
        assertFalse(SpUtils.getSwitches(app).isRegister());

        screen.onBackPressed();
        assertOpens(GuideActivity.class, next(screen));
    }

    @Test
    public void aFailingServerGivesWayToTheOldOneWithoutRetrying() {
        // Emptying the backend's cloud types is what makes this change fail here.
        backend.cloud.types.clear();
        SetServerActivity screen = open();
        change(screen, "localhost", port);

        TestBackend.waitFor(() -> ShadowToast.shownToastCount() > 0);
        // Waits a further 1.5 seconds after the first toast, so a retry would have time to show a
        // second toast before the count is checked.
        long later = System.currentTimeMillis() + 1500;
        TestBackend.waitFor(() -> System.currentTimeMillis() > later);
        assertEquals("修改失败将恢复到调整前地址", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        // Both the in-memory and the stored address stay at the backend's original url.
        assertEquals(backend.url(), CommonDataUrl.getMainUrl());
        assertEquals(backend.url(), SpUtils.getMainUrl(app));
    }

    @Test
    public void anEmptyPortOrAMalformedAddressIsRefusedWithTheScreensMessage() {
        SetServerActivity screen = open();
        change(screen, "127.0.0.1", "");
        assertEquals(app.getString(R.string.server_address_port_not_null), ShadowToast.getTextOfLatestToast());
        // Idling the main looper between the two attempts runs the work the first click queued
        // before the second click.
        shadowOf(getMainLooper()).idle();
        change(screen, "bad host", port);
        assertEquals(app.getString(R.string.input_server_address_port), ShadowToast.getTextOfLatestToast());
        assertEquals(backend.url(), CommonDataUrl.getMainUrl());
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void leavingStaysBlockedWhileNoServerIsSet() {
        // Clears the stored and the in-memory address alike, so the screen sees no server at all.
        SpUtils.saveMainUrl(app, "");
        CommonDataUrl.setMainUrl("");
        SetServerActivity screen = open();
        screen.onBackPressed();
        TestBackend.waitFor(() -> "请设置服务器".equals(ShadowToast.getTextOfLatestToast()));
        // No started activity and a screen that is not finishing together show that back was
        // refused.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }
}
