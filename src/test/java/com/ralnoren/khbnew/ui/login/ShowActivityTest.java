/*
 * Starts the launcher screen under Robolectric against the test backend and checks what it does
 * before handing over. That covers the privacy-terms dialog on a first start, the cloud config,
 * the ad page with its countdown, routing by flavour and login state, and a login deep link. Each
 * test builds a fresh ShowActivity and reads the intent it starts through next. The flavour flags
 * and KHBApplication.mWxapi are static, so setUp clears mWxapi and tearDown resets the flags for
 * the following tests.
 */
package com.ralnoren.khbnew.ui.login;

import static com.ralnoren.khbnew.TestBackend.assertOpens;
import static com.ralnoren.khbnew.TestBackend.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.TestBackend;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.login.dialog.GuideDialog;
import com.ralnoren.khbnew.ui.pad.PadMainActivity;
import com.ralnoren.khbnew.ui.shuiwuju.ShuiWuJuActivity;
import com.ralnoren.khbnew.ui.zhifa.ZhifaGuideActivity;
import com.ralnoren.khbnew.ui.zhifa.ZhifaMainActivity;
import com.ralnoren.khbnew.utils.SpUtils;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Backend;

/**
 * The start (the launcher ShowActivity): privacy terms, cloud config, ads, routing, deep link.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowActivityTest {

    private Backend backend;
    private KHBApplication app;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        app = (KHBApplication) RuntimeEnvironment.getApplication();
        // Cleared so that finding it set again shows start-up went past the terms.
        KHBApplication.mWxapi = null;
    }

    @After
    public void tearDown() {
        // The static flavour flags outlive the test, so each is put back to the default flavour.
        KHBApplication.ISZHIFA = false;
        CommonDataUrl.ISPAD = false;
        CommonDataUrl.ISSHUIWUJU = false;
    }

    private ShowActivity start() {
        // Built without an intent, as a plain launcher start.
        return Robolectric.buildActivity(ShowActivity.class).setup().get();
    }

    @Test
    public void firstStartAsksForThePrivacyTermsThenLoadsTheConfigAndOpensTheGuide() {
        // The register switch is read from the cloud config, so finding false in SpUtils later
        // shows the config was loaded.
        backend.cloud.switches().put("register", false);
        ShowActivity show = start();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy instanceof GuideDialog);
        // Three seconds of idle time show that nothing starts on its own while the terms dialog
        // waits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull("nothing starts before the terms are agreed", KHBApplication.mWxapi);
        assertNull(shadowOf(show).getNextStartedActivity());

        // Agreeing saves the agreement, creates mWxapi, loads the config and routes to the guide.
        privacy.findViewById(R.id.tv_sure).performClick();

        assertOpens(GuideActivity.class, next(show));
        assertNotNull(KHBApplication.mWxapi);
        assertTrue(SpUtils.getYinsixieyi(app));
        assertFalse(SpUtils.getSwitches(app).isRegister());
    }

    @Test
    public void decliningThePrivacyTermsLeavesWithoutStartingAnything() {
        ShowActivity show = start();
        // Declining finishes the launcher without saving an agreement or creating or starting
        // anything.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancle).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertTrue(show.isFinishing());
        assertNull(KHBApplication.mWxapi);
        assertFalse(SpUtils.getYinsixieyi(app));
        assertNull(shadowOf(show).getNextStartedActivity());
    }

    @Test
    public void adsShowTheAdPageCountingDownAndCanBeSkipped() {
        // With ads set to 2, the ad page loads in the web view with a countdown from 3. The
        // launcher waits for the countdown to end or for the skip area to be tapped.
        backend.cloud.app().put("ads", 2);
        TestBackend.agreedBefore();
        ShowActivity show = start();
        WebView ad = show.findViewById(R.id.web_view);
        TestBackend.waitFor(() -> shadowOf(ad).getLastLoadedUrl() != null);
        TextView count = show.findViewById(R.id.tv_count);
        assertEquals("3", count.getText().toString());
        TestBackend.waitFor(() -> "2".equals(count.getText().toString()));
        assertNull(shadowOf(show).getNextStartedActivity());

        show.findViewById(R.id.rl_count).performClick();

        assertOpens(GuideActivity.class, next(show));
    }

    @Test
    public void adsOfTheFirstStartOnlyShowOnce() {
        backend.cloud.app().put("ads", 1);
        TestBackend.agreedBefore();
        ShowActivity first = start();
        TestBackend.waitFor(() -> "2".equals(((TextView) first.findViewById(R.id.tv_count)).getText().toString()));
        // The first start routes on its own once its countdown runs out.
        TestBackend.waitFor(() -> shadowOf(first).getNextStartedActivity() != null);

        // With ads set to 1, a later start skips the ad: it routes at once and loads no URL.
        ShowActivity second = start();
        assertOpens(GuideActivity.class, next(second));
        assertNull(shadowOf((WebView) second.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void aRefusedConfigStillRoutesAfterItsDelay() {
        // With no config types, the backend refuses the config, yet the launcher still routes to
        // the guide after its delay.
        backend.cloud.types.clear();
        TestBackend.agreedBefore();
        assertOpens(GuideActivity.class, next(start()));
    }

    @Test
    public void aLoggedInStartOpensTheHomeScreenOfTheFlavour() {
        TestBackend.agreedBefore();
        SpUtils.setToken(app, backend.accounts.addUser("13800000001", "secret"));
        assertOpens(MainActivity.class, next(start()));
        // With a saved token, one flavour flag at a time, each cleared before the next, picks
        // PadMainActivity, ShuiWuJuActivity or ZhifaMainActivity instead of MainActivity.
        CommonDataUrl.ISPAD = true;
        assertOpens(PadMainActivity.class, next(start()));
        CommonDataUrl.ISPAD = false;
        CommonDataUrl.ISSHUIWUJU = true;
        assertOpens(ShuiWuJuActivity.class, next(start()));
        CommonDataUrl.ISSHUIWUJU = false;
        KHBApplication.ISZHIFA = true;
        assertOpens(ZhifaMainActivity.class, next(start()));
        // Without a token, the ISZHIFA flavour opens its own guide instead.
        SpUtils.clearToken(app);
        assertOpens(ZhifaGuideActivity.class, next(start()));
    }

    @Test
    public void aDeepLinkLogsInWithItsTokenAndOpensHome() {
        TestBackend.agreedBefore();
        String token = backend.accounts.addUser("13800000002", "secret");
        // A login deep link carrying a token query parameter logs in with that token, skipping the
        // form.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("khbnew://login?token=" + token));
        ShowActivity show = Robolectric.buildActivity(ShowActivity.class, link).setup().get();

        assertOpens(MainActivity.class, next(show));
        // The link's token is saved along with the profile it leads to, including the account's
        // mobile.
        assertEquals(token, SpUtils.getToken(app));
        assertEquals("13800000002", SpUtils.getUserInfo(app).getMobile());
    }

    @Test
    public void aDeepLinkWithAnUnknownTokenShowsTheServersMessageAndKeepsTheSession() {
        TestBackend.agreedBefore();
        String mine = backend.accounts.addUser("13800000003", "secret");
        SpUtils.setToken(app, mine);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("khbnew://login?token=expired"));
        ShowActivity show = Robolectric.buildActivity(ShowActivity.class, link).setup().get();

        // An unknown token shows the server's message as a toast. Nothing starts, and the saved
        // token stays as it was.
        TestBackend.waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(show).getNextStartedActivity());
        assertEquals(mine, SpUtils.getToken(app));
    }
}
