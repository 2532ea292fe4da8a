/*
 * Checks behaviour that GuideActivity inherits from BaseActivity, after the backend is started and
 * the agreed-terms start is replayed so the application's SDKs are up. One test fires connectivity
 * broadcasts and reads the sticky NetMonitoring event; one drives requestConfPermissions through a
 * denied and then a granted outcome and records the listener's callbacks; one shows InConfDialog2
 * and checks its login button. Because TestBackend.start() replaces the default EventBus, sticky
 * events and subscribers from earlier tests do not reach these checks.
 */
package com.ralnoren.khbnew.base;

import static com.ralnoren.khbnew.TestBackend.assertOpens;
import static com.ralnoren.khbnew.TestBackend.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.TestBackend;
import com.ralnoren.khbnew.enevt.NetMonitoring;
import com.ralnoren.khbnew.ui.login.GuideActivity;
import com.ralnoren.khbnew.ui.login.LoginActivity;
import com.ralnoren.khbnew.ui.login.event.FinishWebEvent;
import com.ralnoren.khbnew.widget.Dialog.InConfDialog2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * What every screen has from BaseActivity: the network monitor and the permission requests; and
 * the dialog that sends a refused guest to the login.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    private Application app;
    private GuideActivity screen;

    @Before
    public void setUp() {
        // start() replaces the EventBus before agreedBefore() reruns onCreate, so whatever
        // onCreate registers lands on the new bus.
        TestBackend.start();
        TestBackend.agreedBefore();
        app = RuntimeEnvironment.getApplication();
        // GuideActivity serves as a sample of any BaseActivity screen.
        screen = Robolectric.buildActivity(GuideActivity.class).setup().get();
    }

    @Test
    public void eachNetworkChangeIsPostedAsAStickyEvent() {
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric starts with a connected network, so the first broadcast yields isNetStatus
        // true.
        assertTrue(EventBus.getDefault().getStickyEvent(NetMonitoring.class).isNetStatus());

        // With no active network the next broadcast replaces the sticky event with one reporting
        // false.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(EventBus.getDefault().getStickyEvent(NetMonitoring.class).isNetStatus());
    }

    @Test
    public void theMeetingPermissionsAreAskedForAndTheAnswerReported() {
        List<String> answers = new ArrayList<>();
        // Records each callback in order, so the list shows both which outcome and how often.
        screen.setConfPermissionsListener(new BaseActivity.ConfPermissionsListener() {
            @Override
            public void onConfPermissionsSuccess() {
                answers.add("granted");
            }

            @Override
            public void onConfPermissionsError() {
                answers.add("denied");
            }
        });
        screen.requestConfPermissions();
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        int[] denied = new int[asked.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // All asked permissions are answered denied, with request code 1 supplied by the test.
        screen.onRequestPermissionsResult(1, asked, denied);
        assertEquals(List.of("denied"), answers);

        // All five permissions are granted up front.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
        screen.requestConfPermissions();
        // With them granted, requestConfPermissions reports success at once, without a result
        // round, so granted is the second entry.
        assertEquals(List.of("denied", "granted"), answers);
    }

    /** A page that closes on FinishWebEvent. */
    public static class WebPages {
        /**
         * Counts FinishWebEvent deliveries.
         */
        int finished;

        /**
         * Default thread mode delivers on the posting thread during post, so the count is already
         * updated when the click returns.
         */
        @Subscribe
        public void onFinish(FinishWebEvent event) {
            finished++;
        }
    }

    @Test
    public void theLoginDialogClosesTheMeetingPagesAndOpensTheLogin() {
        WebPages pages = new WebPages();
        EventBus.getDefault().register(pages);
        InConfDialog2 dialog = new InConfDialog2(screen, "5000:请登录");
        dialog.show();
        dialog.findViewById(R.id.tv_login).performClick();
        // Unregistering right after the click still counts the event, delivery having happened
        // synchronously.
        EventBus.getDefault().unregister(pages);

        assertEquals(1, pages.finished);
        assertFalse(dialog.isShowing());
        // next() waits until the screen has started the login activity.
        assertOpens(LoginActivity.class, next(screen));
    }
}
