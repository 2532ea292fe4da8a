/*
 * Follows a meeting join from each entry point (the guest join screen, home tile pages, the
 * owner's start page and an answered call) until the engine's activity starts, using the test
 * backend's rooms to set lock, password, waiting room, real-name and prompt conditions. Its public
 * and package-level static helpers are also used by other test classes, so their behaviour must
 * stay as those callers expect. A typical test seeds a room, logs in if needed, fills the join
 * form after the debounce, then waits for the started intent and reads the KHBConfConfig parcel
 * from it. Stops are read from InConfDialog2's details text, and the password step goes through
 * the latest AlertDialog.
 */
package com.ralnoren.khbnew.ui.home_all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenronix.khbuilib.engine.KHBConfConfig;
import com.fenronix.khbuilib.ui.KHBActivity;
import com.fenronix.khbuilib.ui.KHBWaitActivity;
import com.fenronix.khbuilib.ui.bean.ConfFunction;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.TestBackend;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.contact_all.activity.VideoOneToOneReceiveActivity;
import com.ralnoren.khbnew.ui.login.GuideActivity;
import com.ralnoren.khbnew.ui.login.JoinConfActivity;
import com.ralnoren.khbnew.ui.login.LoginActivity;
import com.ralnoren.khbnew.ui.my_all.dialog.ZhuxiaoDialog;
import com.ralnoren.khbnew.ui.yingjian.ActivityShenFenRenZheng;
import com.ralnoren.khbnew.utils.ConfDialogNew;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.widget.Dialog.InConfDialog2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import backend.Accounts;
import backend.Backend;
import backend.Rooms;

/**
 * Joining a meeting (KhbManager.startConf) from the guest join screen, the home tiles and an
 * incoming call, up to the engine opening the room: real-name check, room config, server prompt,
 * lock, password, history.
 */
@RunWith(RobolectricTestRunner.class)
public class JoinMeetingTest {

    private Backend backend;
    private Application app;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        // The engine config's server is this url, as the guest test checks.
        backend.rooms.meetingServer = backend.url() + "/meeting";
        app = RuntimeEnvironment.getApplication();
        agreedBefore(app);
    }

    /** The privacy terms were agreed on an earlier start, so the app starts its SDKs itself. */
    public static void agreedBefore(Application app) {
        // The agreement flag is stored first and onCreate run after it, matching a start that
        // follows an earlier agreement.
        SpUtils.setYinsixieyi(app);
        app.onCreate();
        // and gave the meeting permissions the join asks for
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Logs in through the login screen as that user (added if new) with that nickname; returns the user. */
    public static Accounts.User login(Backend backend, String mobile, String nickname, String ownRoom) {
        // The user is added only when unknown, so a user a test seeded earlier keeps its rooms and
        // fields; the nickname is overwritten either way.
        if (!backend.accounts.users.containsKey(mobile)) {
            backend.accounts.addUser(mobile, "secret");
        }
        Accounts.User user = backend.accounts.users.get(mobile);
        user.nickname = nickname;
        if (ownRoom != null) {
            // ownRoom makes the user owner of a room with that id.
            backend.rooms.addRoom(ownRoom, user);
        }
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_password)).setText("secret");
        login.findViewById(R.id.btn_login).performClick();
        // The login screen finishing is the sign of a successful login; a failed one leaves this
        // wait to run out.
        TestBackend.waitFor(login::isFinishing);
        // The empty loop pops every intent started through the application so far, so later reads
        // of started activities see only what the test triggers.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the home screen the login opened
        }
        return user;
    }

    /** Lets a second of real time pass, after which KhbManager takes a join tap again. */
    public static void afterDebounce() {
        try {
            // The main looper is not idled during the sleep, so nothing posted runs while it
            // waits.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // Interruption becomes an AssertionError, so callers need no throws clause and the
            // test fails instead of going on early.
            throw new AssertionError(e);
        }
    }

    /** Taps the join button of a join form, after the debounce of an earlier join has passed. */
    public static void join(Activity screen, String room, String name) {
        // The name field is left alone when name is null, so a name the page filled in itself
        // stays.
        afterDebounce();
        ((EditText) screen.findViewById(R.id.et_conf_id)).setText(room);
        if (name != null) {
            ((EditText) screen.findViewById(R.id.et_name)).setText(name);
        }
        screen.findViewById(R.id.btn_join).performClick();
    }

    /** The screen the engine opened from this activity. */
    public static Intent opened(Activity activity, Class<?> screen) {
        Intent[] next = new Intent[1];
        // Assigning inside the condition keeps the intent that ended the wait, as popping again
        // afterwards would skip it.
        TestBackend.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    static KHBConfConfig config(Intent room) {
        // The engine config travels as a parcelable extra under this key; the function config uses
        // a key of its own.
        return room.getParcelableExtra("KHB_CONF_CONFIG");
    }

    private static String stopMessage() {
        // The dialog must be both latest and showing, because a dismissed stop dialog from an
        // earlier join can still be the latest one.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof InConfDialog2 && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_details)).getText().toString();
    }

    /** The password field KhbManager puts in its dialog. */
    private static EditText passwordField(AlertDialog dialog) {
        return editText(dialog.getWindow().getDecorView());
    }

    /**
     * Depth-first search that returns the first EditText found; null when the tree holds none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // The loop condition checks instanceof before each cast, so a view that is not a group
        // ends the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private String history() {
        // The stored join history as text, or an empty string when nothing was saved, which the
        // experience test relies on.
        return app.getSharedPreferences("confHistory", Context.MODE_PRIVATE).getString("list", "");
    }

    private static Activity page(String tag) {
        // NextActivity hosts the fragment named by tag; type 0 and isEdit false are the extras
        // these pages are opened with.
        return Robolectric.buildActivity(NextActivity.class, new Intent().putExtra("tag", tag)
                .putExtra("type", 0).putExtra("isEdit", false)).setup().get();
    }

    @Test
    public void aGuestJoinsFromTheGuideScreenAndTheRoomOpensWithTheRoomsConfig() {
        // addRoom returns the room, so participantVideo 1 is set in the same statement; the config
        // then has isOpenCam true.
        backend.rooms.addRoom("123456789", null).participantVideo = 1;
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(R.id.btn_join_conf).performClick();
        JoinConfActivity joinScreen = Robolectric.buildActivity(JoinConfActivity.class,
                shadowOf(guide).getNextStartedActivity()).setup().get();

        join(joinScreen, "123456789", "访客");

        Intent room = opened(joinScreen, KHBActivity.class);
        KHBConfConfig config = config(room);
        assertEquals(backend.url() + "/meeting", config.getServer());
        assertEquals("123456789", config.getRoomID());
        assertEquals("访客", config.getNickname());
        // A guest has no token, so the config carries an empty one and the history records userId
        // -1.
        assertEquals("", config.getUserToken());
        assertTrue(config.isOpenCam());
        assertFalse(config.isWait());
        ConfFunction function = room.getParcelableExtra("KHB_CONF_FUNCTION_CONFIG");
        assertEquals(Integer.valueOf(1), function.getFunction().get("private"));
        assertEquals(Boolean.TRUE, function.getFunctions().get("whiteboardShare"));
        // Passing history() as the message shows the stored text when the check fails.
        assertTrue(history(), history().contains("\"confId\":\"123456789\"") && history().contains("\"userId\":\"-1\""));
    }

    @Test
    public void theOnlineExperienceJoinsTheExperienceRoomWhichStaysOutOfTheHistory() {
        // The guide's online experience entry fills in this room number; after the join the
        // history is still empty.
        backend.rooms.addRoom("888888888", null);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(R.id.btn_room_on_line).performClick();
        JoinConfActivity joinScreen = Robolectric.buildActivity(JoinConfActivity.class,
                shadowOf(guide).getNextStartedActivity()).setup().get();
        assertEquals("888888888", ((EditText) joinScreen.findViewById(R.id.et_conf_id)).getText().toString());
        afterDebounce();
        ((EditText) joinScreen.findViewById(R.id.et_name)).setText("体验者");
        joinScreen.findViewById(R.id.btn_join).performClick();

        assertEquals("888888888", config(opened(joinScreen, KHBActivity.class)).getRoomID());
        assertEquals("", history());
    }

    @Test
    public void aUserJoinsFromTheHomeTileIntoTheWaitingRoomOfARoomThatHasOne() {
        Accounts.User user = login(backend, "13800000011", "李四", null);
        Rooms.Room waiting = backend.rooms.addRoom("200300400", null);
        // iswait 1 gives the room a waiting room, so the logged-in join starts KHBWaitActivity for
        // a result instead of KHBActivity.
        waiting.iswait = 1;
        Activity home = page("JoinConfFragment");
        assertEquals("李四", ((EditText) home.findViewById(R.id.et_name)).getText().toString());

        join(home, "200300400", null);

        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // Keeps popping started-for-result intents until one with request code 10 appears.
        TestBackend.waitFor(() -> (started[0] = shadowOf(home).getNextStartedActivityForResult()) != null && started[0].requestCode == 10);
        Intent wait = started[0].intent;
        assertEquals(KHBWaitActivity.class.getName(), wait.getComponent().getClassName());
        KHBConfConfig config = config(wait);
        assertTrue(config.isWait() && config.isRealWait());
        assertEquals(user.uid, config.getUserId());
        assertEquals("13800000011", config.getImAccount());
        // The backend also adds the user, by mobile, to the room's group members.
        TestBackend.waitFor(() -> waiting.groupMembers.contains("13800000011"));
    }

    @Test
    public void theOwnerStartsTheOwnRoomPastItsLockPasswordAndWaitingRoom() {
        login(backend, "13800000012", "王五", "500600700");
        Rooms.Room own = backend.rooms.rooms.get("500600700");
        // Lock, password and waiting room are all set, yet the owner starts the room directly,
        // with isWait false but isRealWait true.
        own.locked = true;
        own.password = "1234";
        own.iswait = 1;
        Activity start = page("StartConfFragment");
        // The start page shows the owned room's number in groups of three.
        assertEquals("500-600-700", ((TextView) start.findViewById(R.id.tv_conf_id)).getText().toString());
        afterDebounce();

        start.findViewById(R.id.btn_start).performClick();

        KHBConfConfig config = config(opened(start, KHBActivity.class));
        assertEquals("500600700", config.getRoomID());
        assertEquals("王五", config.getNickname());
        assertFalse(config.isWait());
        assertTrue(config.isRealWait());
    }

    @Test
    public void aLockedRoomAWrongPasswordAndAnUnknownRoomStopTheJoin() {
        login(backend, "13800000013", "赵六", null);
        backend.rooms.addRoom("111222333", null).locked = true;
        backend.rooms.addRoom("444555666", null).password = "8888";
        JoinConfActivity joinScreen = Robolectric.buildActivity(JoinConfActivity.class).setup().get();

        // Order: locked room, unknown room, wrong then right password; each stop dialog is
        // dismissed so the next stopMessage waits for a new one.
        join(joinScreen, "111222333", null);
        assertEquals("会议已锁定", stopMessage());
        ShadowDialog.getLatestDialog().dismiss();

        join(joinScreen, "999999999", null);
        assertEquals("会议不存在", stopMessage());
        ShadowDialog.getLatestDialog().dismiss();

        join(joinScreen, "444555666", null);
        // The password room asks for a password in an AlertDialog; passwordField finds its
        // EditText by searching the dialog window's views.
        TestBackend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog password = ShadowAlertDialog.getLatestAlertDialog();
        passwordField(password).setText("0000");
        password.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("会议密码错误", stopMessage());
        // A wrong password starts nothing.
        assertNull(shadowOf(joinScreen).getNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss();

        join(joinScreen, "444555666", null);
        // Waits for a new AlertDialog rather than the one already answered.
        TestBackend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != password);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        passwordField(again).setText("8888");
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("444555666", config(opened(joinScreen, KHBActivity.class)).getRoomID());
        // Idling runs any posted work, so a stop dialog raised after entering would be showing by
        // the next check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("no error after entering", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anUnverifiedUserIsSentToRealNameVerificationAndJoinsOnceVerified() {
        login(backend, "13800000014", "钱七", null);
        // needsRealName makes the join first show ZhuxiaoDialog; confirming opens verification
        // with isrealtype "0" and starts nothing else.
        backend.rooms.addRoom("777888999", null).needsRealName = true;
        JoinConfActivity joinScreen = Robolectric.buildActivity(JoinConfActivity.class).setup().get();

        join(joinScreen, "777888999", null);
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ZhuxiaoDialog);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("本会议要求实名认证后才能加入", ((TextView) prompt.findViewById(R.id.tv_content)).getText().toString());
        prompt.findViewById(R.id.tv_sure).performClick();
        Intent verify = shadowOf(joinScreen).getNextStartedActivity();
        assertEquals(ActivityShenFenRenZheng.class.getName(), verify.getComponent().getClassName());
        assertEquals("0", verify.getStringExtra("isrealtype"));
        assertNull(shadowOf(joinScreen).getNextStartedActivity());

        ActivityShenFenRenZheng realName = Robolectric.buildActivity(ActivityShenFenRenZheng.class, verify).setup().get();
        ((EditText) realName.findViewById(R.id.et_name)).setText("钱七");
        ((EditText) realName.findViewById(R.id.et_id_card)).setText("11010519491231002X".replace('X', '1'));
        realName.findViewById(R.id.btn_submit).performClick();
        TestBackend.waitFor(() -> "姓名或身份证号码有误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(realName.isFinishing());
        ((EditText) realName.findViewById(R.id.et_id_card)).setText("11010519491231002X");
        realName.findViewById(R.id.btn_submit).performClick();
        TestBackend.waitFor(realName::isFinishing);

        join(joinScreen, "777888999", null);
        assertEquals("777888999", config(opened(joinScreen, KHBActivity.class)).getRoomID());
    }

    @Test
    public void theServersPromptComesFirstAndItsEntryButtonEnters() {
        Rooms.Room room = backend.rooms.addRoom("303030303", null);
        // The prompt is built as the backend serves it: title, text and two buttons, with the
        // entry button first.
        room.prompt = Map.of("prompt_title", "免费会议", "prompt_text", "免费会议限时30分钟",
                "buttons", List.of(Map.of("button_type", "entry", "button_text", "进入会议"),
                        Map.of("button_type", "cancel", "button_text", "取消")));
        JoinConfActivity joinScreen = Robolectric.buildActivity(JoinConfActivity.class).setup().get();

        join(joinScreen, "303030303", "访客");
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfDialogNew);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("免费会议限时30分钟", ((TextView) prompt.findViewById(R.id.tv_content)).getText().toString());
        // Until a button is tapped the engine is not started; idling lets the button list lay out
        // so position 0, the entry button, has a view holder.
        assertNull(shadowOf(joinScreen).getNextStartedActivity());
        RecyclerView buttons = prompt.findViewById(R.id.recycler_view);
        shadowOf(Looper.getMainLooper()).idle();
        buttons.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertEquals("303030303", config(opened(joinScreen, KHBActivity.class)).getRoomID());
    }

    @Test
    public void answeringACallJoinsTheCallersRoomAndClosesTheCallScreen() {
        login(backend, "13800000015", "孙八", null);
        backend.rooms.addRoom("606060606", null);
        // The call intent carries the caller, the room id and a nickname; answering joins that
        // room under the logged-in user's own nickname and finishes the call screen.
        Intent call = new Intent(app, VideoOneToOneReceiveActivity.class).putExtra("sender", "13800000016")
                .putExtra("confId", "606060606").putExtra("nickname", "周九");
        VideoOneToOneReceiveActivity receive = Robolectric.buildActivity(VideoOneToOneReceiveActivity.class, call).setup().get();
        afterDebounce();

        receive.findViewById(R.id.tv_answer).performClick();

        KHBConfConfig config = config(opened(receive, KHBActivity.class));
        assertEquals("606060606", config.getRoomID());
        assertEquals("孙八", config.getNickname());
        assertTrue(receive.isFinishing());
    }
}
