/*
 * Robolectric tests for the guide screen as ShowActivity starts it, with backend state set before
 * the start runs. Each test runs ShowActivity, checks that its started intent targets
 * GuideActivity, and builds the guide from that very intent. One test checks that cloud switches
 * hide entries and that the remaining buttons open their screens. The other follows an update from
 * its dialog through the storage permission, a DownloadManager request and progress to completion.
 */
package com.ralnoren.khbnew.ui.login;

import static com.ralnoren.khbnew.TestBackend.assertOpens;
import static com.ralnoren.khbnew.TestBackend.next;
import static com.ralnoren.khbnew.TestBackend.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.TestBackend;
import com.ralnoren.khbnew.base.DownloadService;
import com.ralnoren.khbnew.dialog.DialogDownProgress;
import com.ralnoren.khbnew.ui.login.register.RegisterStep1Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/**
 * The screen without a login (GuideActivity, as the start opens it).
 */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    private Backend backend;
    private Application app;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        TestBackend.agreedBefore();
        app = RuntimeEnvironment.getApplication();
    }

    /** The guide as the start opens it, with the config the start loaded. */
    private GuideActivity fromTheStart() {
        Intent guide = next(Robolectric.buildActivity(ShowActivity.class).setup().get());
        assertOpens(GuideActivity.class, guide);
        // Built from the start's own intent, so the guide gets whatever extras the start passed.
        return Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
    }

    @Test
    public void theCloudSwitchesChooseTheEntriesWhichOpenTheirScreens() {
        // These are set before fromTheStart, since the config is loaded during the start.
        backend.cloud.switches().put("register", false);
        backend.cloud.switches().put("online_experience", false);
        GuideActivity guide = fromTheStart();
        assertEquals(View.GONE, guide.findViewById(R.id.btn_register).getVisibility());
        assertEquals(View.GONE, guide.findViewById(R.id.btn_room_on_line).getVisibility());

        guide.findViewById(R.id.btn_login).performClick();
        assertOpens(LoginActivity.class, next(guide));
        guide.findViewById(R.id.btn_join_conf).performClick();
        assertOpens(JoinConfActivity.class, next(guide));
        guide.findViewById(R.id.tv_setting).performClick();
        assertOpens(SettingActivity.class, next(guide));
        // This is checked only after all three taps, so it shows the guide is finishing by then,
        // not which tap finished it.
        assertTrue(guide.isFinishing());

        backend.cloud.switches().put("register", true);
        // A changed switch is only read by a new start.
        GuideActivity again = fromTheStart();
        again.findViewById(R.id.btn_register).performClick();
        assertOpens(RegisterStep1Activity.class, next(again));
    }

    @Test
    public void anUpdateIsDownloadedWithItsProgressShown() {
        // A versionCode of 2 with a download URL makes the start show an update dialog.
        backend.accounts.version.versionCode = 2;
        backend.accounts.version.content = "新版本";
        backend.accounts.version.downloadurl = backend.url() + "/download/khbnew.apk";
        // the system binds the app's own download service
        Intent bind = new Intent(app, DownloadService.class).putExtra(DownloadService.BUNDLE_KEY_DOWNLOAD_URL, backend.accounts.version.downloadurl);
        DownloadService service = Robolectric.buildService(DownloadService.class, bind).create().get();
        // Registers the service's binder, so a bindService from the guide connects to this
        // instance; the test drives its handler below.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service.onBind(bind));

        Intent start = next(Robolectric.buildActivity(ShowActivity.class).setup().get());
        // The controller is kept so the screen can be destroyed at the end.
        ActivityController<GuideActivity> screen = Robolectric.buildActivity(GuideActivity.class, start).setup();
        GuideActivity guide = screen.get();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertFalse("the download waits for the storage permission's answer", guide.isBindService);
        // Answers request code 11 with a grant, as the system would after the permission prompt.
        guide.onRequestPermissionsResult(11, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogDownProgress);
        Dialog progress = ShadowDialog.getLatestDialog();
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The first DownloadManager request targets the backend's download URL.
        assertEquals(backend.accounts.version.downloadurl, shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());

        // Sends a HANDLE_DOWNLOAD message with 50 and 100 as its two args, which the progress
        // dialog shows as 50%.
        service.downLoadHandler.sendMessage(service.downLoadHandler.obtainMessage(DownloadService.HANDLE_DOWNLOAD, 50, 100));
        TestBackend.waitFor(() -> withText(progress.getWindow().getDecorView(), "50%") != null);

        // The completion broadcast closes the progress dialog and leaves the guide unbound.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        TestBackend.waitFor(() -> !progress.isShowing());
        assertFalse(guide.isBindService);
        screen.destroy();
        assertEquals("the finished download stays for the installer", 1, shadowOf(downloads).getRequestCount());
    }
}
