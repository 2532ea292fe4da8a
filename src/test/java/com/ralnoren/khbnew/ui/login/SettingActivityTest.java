/*
 * Follows each settings row to the screen it opens and builds that screen from the captured
 * intent, under Robolectric against a local test backend. Screens are chained by hand: next takes
 * the intent the current activity started, assertOpens checks its target, and Robolectric builds
 * the target from it. State therefore passes between screens only through SpUtils, CommonDataUrl
 * and the backend. The server test reuses SetServerActivityTest.change to record a local server,
 * then checks that turning the cloud toggle off switches to it; other tests cover language,
 * county, the privacy page, updates and meeting settings.
 */
package com.ralnoren.khbnew.ui.login;

import static com.ralnoren.khbnew.TestBackend.assertOpens;
import static com.ralnoren.khbnew.TestBackend.next;
import static com.ralnoren.khbnew.TestBackend.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenronix.khbuilib.ui.MeetingSetActivity;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.TestBackend;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.utils.PictrueUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import backend.Backend;

/**
 * The settings (SettingActivity, as the guide screen opens it).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private Backend backend;
    private Application app;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        TestBackend.agreedBefore();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Builds a fresh screen on each call, so rows that read SpUtils when the screen is created
     * show values saved by earlier steps.
     */
    private static SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void theServerRowSetsTheLocalServerThatTheCloudSwitchTurnsTo() {
        // Everything after the last colon of the backend URL, as in the server screen's own test.
        String port = backend.url().substring(backend.url().lastIndexOf(':') + 1);
        backend.cloud.switches().put("register", false);
        SettingActivity setting = open();
        setting.findViewById(R.id.rl_set_server).performClick();
        Intent server = next(setting);
        assertOpens(SetServerActivity.class, server);
        SetServerActivity set = Robolectric.buildActivity(SetServerActivity.class, server).setup().get();
        SetServerActivityTest.change(set, "localhost", port);
        TestBackend.waitFor(() -> ("http://localhost:" + port).equals(SpUtils.getMainUrl(app)));
        assertFalse(SpUtils.getSwitches(app).isRegister());
        // Back from a server screen opened from settings finishes it, and no guide intent is
        // expected here.
        set.onBackPressed();
        assertTrue(set.isFinishing());

        // on the cloud again (the stand-in under its address), then off it
        SpUtils.saveMainUrl(app, backend.url());
        // Setting the stored and the in-memory address to backend.url() plays the cloud address,
        // while the local server recorded above stays saved.
        CommonDataUrl.setMainUrl(backend.url());
        // The toggle is checked on entry, so the click below turns the cloud off rather than on.
        assertTrue(setting.cnivCloudServer.getmTbtn().isChecked());
        setting.cnivCloudServer.getmTbtn().performClick();

        // After the click the cloud flag is off, and both address stores hold the local server set
        // through the server screen instead of backend.url().
        assertFalse(SpUtils.getCloudServer(app));
        assertEquals("http://localhost:" + port, SpUtils.getMainUrl(app));
        assertEquals("http://localhost:" + port, CommonDataUrl.getMainUrl());
    }

    @Test
    public void aChosenLanguageIsKeptAndShown() {
        SettingActivity setting = open();
        setting.findViewById(R.id.rl_laguage).performClick();
        Intent language = next(setting);
        assertOpens(LanguageActivity.class, language);
        // The settings screen finishes once the chooser opens, and the chooser opens a new
        // SettingActivity rather than returning to this one.
        assertTrue(setting.isFinishing());

        LanguageActivity chooser = Robolectric.buildActivity(LanguageActivity.class, language).setup().get();
        chooser.findViewById(R.id.tv_en).performClick();
        assertEquals("en", SpUtils.getLocalLanguage(app));
        assertOpens(SettingActivity.class, next(chooser));
        // A screen built after the choice shows the language name and the row labels in English,
        // so the saved language takes effect when a screen is created.
        SettingActivity english = open();
        assertEquals("English", english.tvLanguage.getText().toString());
        assertEquals("Server settings", ((TextView) english.findViewById(R.id.rl_set_server)).getText().toString());
    }

    @Test
    public void theCountyIsChosenOnlyForTheCloudServer() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.rl_county).performClick();
        Intent county = next(setting);
        assertOpens(SelectCountyActivity.class, county);
        Robolectric.buildActivity(SelectCountyActivity.class, county).setup().get().findViewById(R.id.tv_china_tw).performClick();
        assertEquals("china_tw", SpUtils.getCounty(app));
        // A freshly built screen shows the label that goes with the stored county key.
        assertEquals("中国（香港）", open().tvCounty.getText().toString());

        // With the cloud server off, the same row click is expected to start nothing.
        SpUtils.setCloudServer(app, false);
        SettingActivity local = open();
        local.findViewById(R.id.rl_county).performClick();
        TestBackend.waitFor(() -> true);
        assertNull(shadowOf(local).getNextStartedActivity());
    }

    @Test
    public void thePrivacyPolicyOpensInTheWebPageHost() {
        HashMap<String, String> paths = new HashMap<>();
        paths.put("privacy_path", "/privacy.html");
        // The privacy path is read from the user-name-type map in SpUtils, and the page is
        // expected to load that path as resolved by PictrueUtils.getImageUrl.
        SpUtils.saveUserNameType(app, paths);
        SettingActivity setting = open();
        setting.findViewById(R.id.rl_yinsi).performClick();
        Intent page = next(setting);
        assertOpens(NextActivity.class, page);

        // NextActivity hosts the web page, and its WebView's last loaded URL is checked through
        // its shadow.
        NextActivity host = Robolectric.buildActivity(NextActivity.class, page).setup().get();
        WebView web = host.findViewById(R.id.web_view);
        assertEquals(PictrueUtils.getImageUrl("/privacy.html"), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void theUpdateCheckOffersIgnoringOnlyWhenTheUpdateIsNotEnforced() {
        SettingActivity setting = open();
        setting.findViewById(R.id.tv_update).performClick();
        // With the backend's default version, the check ends in the already-up-to-date toast and
        // shows no dialog.
        TestBackend.waitFor(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // A higher versionCode with enforce 1 should bring up a dialog that shows the content text
        // and has no "忽略" (ignore) entry.
        backend.accounts.version.versionCode = 2;
        backend.accounts.version.content = "新版本";
        backend.accounts.version.enforce = 1;
        setting.findViewById(R.id.tv_update).performClick();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog enforced = ShadowDialog.getLatestDialog();
        assertNotNull(withText(enforced.getWindow().getDecorView(), "新版本"));
        assertNull(withText(enforced.getWindow().getDecorView(), "忽略"));
        // Dismissed so that the next check can tell the new dialog apart from this one.
        enforced.dismiss();

        backend.accounts.version.enforce = 0;
        setting.findViewById(R.id.tv_update).performClick();
        // Waits for a dialog other than the enforced one, because getLatestDialog still returns
        // that one until a new dialog appears.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != enforced);
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "忽略"));
    }

    @Test
    public void theMeetingSettingsOpenAndBackReturnsToTheGuide() {
        SettingActivity setting = open();
        setting.findViewById(R.id.rl_meet).performClick();
        assertOpens(MeetingSetActivity.class, next(setting));

        // Back from settings opens the guide screen instead of just closing.
        setting.onBackPressed();
        assertOpens(GuideActivity.class, next(setting));
    }
}
