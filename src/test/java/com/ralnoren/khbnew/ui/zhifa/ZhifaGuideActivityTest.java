/*
 * Checks that the zhifa guide screen, with the zhifa flag set and the agreement already accepted,
 * asks for the camera permission, sends each of its four buttons to the expected screen, and
 * closes on back. The click helper taps a view, runs the main looper dry, and returns the intent
 * that next reports for the guide.
 */
package com.ralnoren.khbnew.ui.zhifa;

import static com.ralnoren.khbnew.TestBackend.assertOpens;
import static com.ralnoren.khbnew.TestBackend.next;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.TestBackend;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.ui.login.JoinConfActivity;
import com.ralnoren.khbnew.ui.login.LoginActivity;
import com.ralnoren.khbnew.ui.login.SetServerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The start screen of the zhifa flavour (ZhifaGuideActivity, as the start opens it without a login).
 */
@RunWith(RobolectricTestRunner.class)
public class ZhifaGuideActivityTest {

    @After
    public void tearDown() {
        // ISZHIFA is static, so it is put back after each test; left true, it could carry the
        // zhifa flavour into later tests in the same process.
        KHBApplication.ISZHIFA = false;
    }

    private static Intent click(ZhifaGuideActivity guide, int id) {
        guide.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted, so the started intent is in place
        // before next is asked for it.
        shadowOf(Looper.getMainLooper()).idle();
        return next(guide);
    }

    @Test
    public void itsFourEntriesOpenServerJoinOnlineRoomAndLogin() {
        TestBackend.start();
        TestBackend.agreedBefore();
        KHBApplication.ISZHIFA = true;
        ZhifaGuideActivity guide = Robolectric.buildActivity(ZhifaGuideActivity.class).setup().get();
        assertTrue(Arrays.asList(shadowOf(guide).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CAMERA));

        assertOpens(SetServerActivity.class, click(guide, R.id.tv_set_server));
        Intent join = click(guide, R.id.btn_join_conf);
        assertOpens(JoinConfActivity.class, join);
        // Both join buttons open the same screen, and only the isEdit extra tells them apart:
        // false for the plain join, true for the online room.
        assertFalse(join.getBooleanExtra("isEdit", false));
        Intent online = click(guide, R.id.btn_room_on_line);
        assertOpens(JoinConfActivity.class, online);
        assertTrue(online.getBooleanExtra("isEdit", false));
        assertOpens(LoginActivity.class, click(guide, R.id.btn_login));

        guide.onBackPressed();
        assertTrue(guide.isFinishing());
    }
}
