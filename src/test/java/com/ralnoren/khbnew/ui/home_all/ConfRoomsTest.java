/*
 * Checks conference scheduling and room starts from home tiles against the test backend's rooms.
 * setUp starts a backend, points its meeting server at the backend's own /meeting path, and marks
 * the privacy terms as agreed with the meeting permissions granted. Each tile opens as a
 * NextActivity for the logged-in user. The scheduling test reads the created room back from
 * backend.rooms and joins it from the join screen; the room tests tap start and read the room id
 * from the KHBConfConfig the engine was opened with.
 */
package com.ralnoren.khbnew.ui.home_all;

import static com.ralnoren.khbnew.ui.home_all.JoinMeetingTest.afterDebounce;
import static com.ralnoren.khbnew.ui.home_all.JoinMeetingTest.config;
import static com.ralnoren.khbnew.ui.home_all.JoinMeetingTest.login;
import static com.ralnoren.khbnew.ui.home_all.JoinMeetingTest.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenronix.khbuilib.ui.KHBActivity;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.TestBackend;
import com.ralnoren.khbnew.ui.MainActivityTest;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.login.JoinConfActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Accounts;
import backend.Backend;
import backend.Rooms;

/**
 * Scheduling a conference from a mode tile (EditNormalConfFragment) and starting the user's live
 * and intercom rooms from their tiles (StartZhiBOFragment, StartDuiJiangFragment).
 */
@RunWith(RobolectricTestRunner.class)
public class ConfRoomsTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        // The meeting server the engine config carries, so joins go to the same test backend.
        backend.rooms.meetingServer = backend.url() + "/meeting";
        JoinMeetingTest.agreedBefore(RuntimeEnvironment.getApplication());
    }

    /** The page the home tile of this type opens, on a later start of the logged-in user. */
    private Activity tile(String type) {
        return MainActivityTest.tile(backend, type, NextActivity.class);
    }

    @After
    public void tearDown() {
        MainActivityTest.closeAll();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aConferenceScheduledFromAModeTileGetsANumberThatTheJoinScreenJoins() {
        login(backend, "13800000041", "组织者", null);
        Activity form = tile("mainBroadcast");

        // Saving with an empty name only toasts and creates no room.
        form.findViewById(R.id.right_action).performClick();
        assertEquals("请输入会议名称", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.rooms.rooms.isEmpty());

        ((EditText) form.findViewById(R.id.et_name)).setText("项目周会");
        ((EditText) form.findViewById(R.id.et_normal_password)).setText("1357");
        ((EditText) form.findViewById(R.id.et_main_password)).setText("2468");
        ((Spinner) form.findViewById(R.id.sp_repeat)).setSelection(2);
        ((CompoundButton) form.findViewById(R.id.sw_participant_video)).setChecked(false);
        form.findViewById(R.id.right_action).performClick();
        // The form shows the conference number once the server has answered the save.
        TestBackend.waitFor(() -> form.findViewById(R.id.tv_conf_id).getVisibility() == View.VISIBLE);

        // The only room in the backend is the one just created, since the failed save added none.
        Rooms.Room room = backend.rooms.rooms.values().iterator().next();
        // The number is shown in groups of three: a cid of 123456789 reads 123-456-789.
        assertEquals("会议已创建，会议号：" + room.cid.replaceAll("(\\d{3})(\\d{3})(\\d{3})", "$1-$2-$3"), text(form, R.id.tv_conf_id));
        assertEquals("项目周会", room.name);
        assertEquals("1357", room.password);
        assertEquals("2468", room.mainPassword);
        assertEquals("mainBroadcast", room.confMode);
        assertEquals(0, room.participantVideo);
        assertEquals("2", room.schedule.get("repeat"));
        // A fresh join screen, apart from the form, joins by the new number, and the engine opens
        // with that room id.
        JoinConfActivity joinScreen = Robolectric.buildActivity(JoinConfActivity.class).setup().get();
        JoinMeetingTest.join(joinScreen, room.cid, null);
        assertEquals(room.cid, config(opened(joinScreen, KHBActivity.class)).getRoomID());
    }

    @Test
    public void theLiveAndIntercomTilesStartTheUsersLiveAndIntercomRooms() {
        backend.accounts.addUser("13800000042", "secret");
        Accounts.User user = backend.accounts.users.get("13800000042");
        // Two rooms for one user: the one added with false is what the live tile shows, the one
        // added with true is what the intercom tile shows.
        backend.rooms.addLiveRoom("515151515", user, false);
        backend.rooms.addLiveRoom("525252525", user, true);
        login(backend, "13800000042", "主播", null);

        Activity live = tile("conf_fqzb");
        assertEquals("直播间515151515", text(live, R.id.tv_conf_name));
        assertEquals("515-151-515", text(live, R.id.tv_conf_id));
        // Each start tap waits out the join debounce first, or KhbManager would ignore it.
        afterDebounce();
        live.findViewById(R.id.btn_start).performClick();
        assertEquals("515151515", config(opened(live, KHBActivity.class)).getRoomID());

        Activity intercom = tile("conf_ppt");
        assertEquals("525-252-525", text(intercom, R.id.tv_conf_id));
        afterDebounce();
        intercom.findViewById(R.id.btn_start).performClick();
        assertEquals("525252525", config(opened(intercom, KHBActivity.class)).getRoomID());
    }

    @Test
    public void anAccountWithoutALiveOrIntercomRoomIsToldSo() {
        login(backend, "13800000043", "新用户", null);
        // A user without rooms gets a toast from each tile's start button and no started room.
        tile("conf_fqzb").findViewById(R.id.btn_start).performClick();
        assertEquals("您还没有直播间", ShadowToast.getTextOfLatestToast());
        tile("conf_ppt").findViewById(R.id.btn_start).performClick();
        assertEquals("您还没有对讲室", ShadowToast.getTextOfLatestToast());
    }
}
