/*
 * Drives the main screen under Robolectric against the in-process test backend, reached through a
 * password login (openMain) or through the launcher with a saved token (startLoggedIn, tile). Each
 * screen a test opens goes through open, which records its controller in the shared opened list;
 * closeAll idles the main looper and then pauses, stops and destroys them. reset runs in setUp and
 * again inside a test that switches user, because the IM login, call-presence flag and lock-screen
 * state outlive any one activity. Messages built by message, text and custom are handed to the IM
 * deliver methods, and tests then read started intents, notifications, dialogs and toasts.
 */
package com.ralnoren.khbnew.ui;

import static com.ralnoren.khbnew.TestBackend.assertOpens;
import static com.ralnoren.khbnew.TestBackend.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.TestBackend;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.enevt.NetMonitoring;
import com.ralnoren.khbnew.enevt.RefreshMain;
import com.ralnoren.khbnew.receiver.LockScreenReceiver;
import com.ralnoren.khbnew.ui.contact_all.ContactAllFragment;
import com.ralnoren.khbnew.ui.contact_all.activity.VideoOneToOneReceiveActivity;
import com.ralnoren.khbnew.ui.file.FileDocListActivity;
import com.ralnoren.khbnew.ui.file.YunPanActivity;
import com.ralnoren.khbnew.ui.home_all.HomeAllFragment;
import com.ralnoren.khbnew.ui.login.CollectUserInfoActivity;
import com.ralnoren.khbnew.ui.login.LoginActivity;
import com.ralnoren.khbnew.ui.login.ShowActivity;
import com.ralnoren.khbnew.ui.meeting_all.MeetingAllFragment;
import com.ralnoren.khbnew.ui.meeting_all.VideoReplayFragment;
import com.ralnoren.khbnew.ui.my_all.MyAllFragment;
import com.ralnoren.khbnew.ui.resourse.ResourseCenterActivity;
import com.ralnoren.khbnew.ui.yingjian.FragmentYingList;
import com.ralnoren.khbnew.utils.ConfDialogNew;
import com.ralnoren.khbnew.utils.SpUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.TUIKit;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import backend.Backend;

/**
 * The main screen as the app opens it after login: tabs, home tiles, profile and IM login, calls,
 * message notifications, the unread badge, the server's prompt and leaving.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Screens opened by a test, closed after it (they listen on EventBus). */
    static final List<ActivityController<?>> opened = new ArrayList<>();

    private Backend backend;
    private KHBApplication app;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        // Marks the privacy terms as agreed, so a launcher start goes straight on instead of
        // stopping at the terms dialog that ShowActivityTest expects on a first start.
        TestBackend.agreedBefore();
        app = (KHBApplication) RuntimeEnvironment.getApplication();
        // Clears the IM and call state a previous test left in the process before any screen of
        // this test opens.
        reset();
    }

    /** The IM and call state the app keeps in the process, back to a fresh start. */
    static void reset() {
        // Logs out only when someone is logged in. The callbacks ignore the result, so reset
        // returns without waiting for the logout.
        if (TIMManager.getInstance().getLoginUser() != null) {
            TIMManager.getInstance().logout(new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess() {
                }
            });
        }
        // Clears the call-presence flag, which the call test expects to be false again after a
        // decline, so a call left open by one test does not carry into the next.
        TUIKit.setIsPresence(false);
        // Tells the lock-screen receiver the screen is on, undoing a SCREEN_OFF broadcast from a
        // notification test; while it is off, messages become notifications.
        new LockScreenReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_SCREEN_ON));
    }

    @After
    public void tearDown() {
        closeAll();
    }

    public static void closeAll() {
        // runs what the last clicks left queued (ButterKnife re-enables its clicks from there)
        shadowOf(Looper.getMainLooper()).idle();
        // Closes controllers in the order they were opened. A test that destroys one itself
        // removes it from the list first, as the call test does, so none is destroyed twice.
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        // The list is static and shared by every test, so it must start empty again.
        opened.clear();
    }

    static <T extends android.app.Activity> T open(Class<T> screen, Intent intent) {
        // setup runs create, start and resume, so the returned activity is showing and has done
        // its first layout.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Recorded so closeAll tears it down, and so tests can reach the newest controller with
        // opened.get(opened.size() - 1).
        opened.add(controller);
        return controller.get();
    }

    /** Logs in with the login screen, then opens the screen it leads to (the main screen). */
    static MainActivity openMain(Backend backend, String mobile) {
        // Reuses an existing account, keeping fields a test set earlier, such as a nickname or the
        // owner flag. Each new account gets the password the form types.
        if (!backend.accounts.users.containsKey(mobile)) {
            backend.accounts.addUser(mobile, "secret");
        }
        LoginActivity login = open(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_account)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_password)).setText("secret");
        // The login answers with a started intent rather than a visible screen. next reads that
        // intent, and assertOpens checks that it targets MainActivity before it is opened.
        login.findViewById(R.id.btn_login).performClick();
        Intent home = next(login);
        assertOpens(MainActivity.class, home);
        return open(MainActivity.class, home);
    }

    /** A later start of a logged-in user: the launcher loads the cloud config, then opens home. */
    private MainActivity startLoggedIn(String mobile) {
        // Saves the new account's token directly, skipping the login form, so the launcher takes
        // its logged-in path.
        SpUtils.setToken(app, backend.accounts.addUser(mobile, "secret"));
        ShowActivity show = open(ShowActivity.class, null);
        return open(MainActivity.class, next(show));
    }

    private MainActivity openMain(String mobile) {
        MainActivity main = openMain(backend, mobile);
        // Waits for the IM login that the main screen starts, so deliveries reach a logged-in
        // user. The static openMain does not wait.
        TestBackend.waitFor(() -> mobile.equals(TIMManager.getInstance().getLoginUser()));
        return main;
    }

    /**
     * A later start of the user whose token is saved, its home showing this one tile: taps it and
     * opens the page it starts.
     */
    public static <T extends android.app.Activity> T tile(Backend backend, String type, Class<T> screen) {
        // One tile whose name and type are both the given type, so the home grid has a single
        // entry at position 0.
        backend.cloud.app().put("index_conf", List.of(Map.of("name", type, "type", type)));
        // Needs a token already saved, since without one the launcher routes to the guide instead
        // of MainActivity.
        MainActivity main = open(MainActivity.class, next(open(ShowActivity.class, null)));
        ((RecyclerView) shown(main).getView().findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The tile's click starts its page rather than showing it. The intent is checked and then
        // opened as a separate activity.
        Intent page = shadowOf(main).getNextStartedActivity();
        assertOpens(screen, page);
        return open(screen, page);
    }

    static Fragment shown(MainActivity main) {
        // Runs queued main-looper work first, so a fragment transaction committed by a click or
        // intent is applied before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_main);
    }

    /**
     * Wraps one element in a new message, the form every delivery in these tests uses.
     */
    private static TIMMessage message(TIMElem elem) {
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        return message;
    }

    private static TIMMessage custom(String json) {
        TIMCustomElem elem = new TIMCustomElem();
        // Custom payloads go out as the UTF-8 bytes of a JSON text, from which the app reads type,
        // confId and nickname.
        elem.setData(json.getBytes(StandardCharsets.UTF_8));
        return message(elem);
    }

    private static TIMMessage text(String text) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        return message(elem);
    }

    @Test
    public void eachTabShowsItsPageAndTheTagIdResultAndRefreshSwitchTabs() {
        MainActivity main = openMain("13800000101");
        assertTrue(shown(main) instanceof HomeAllFragment);

        main.findViewById(R.id.rb_contact).performClick();
        assertTrue(shown(main) instanceof ContactAllFragment);
        main.findViewById(R.id.rb_meeting).performClick();
        Fragment meeting = shown(main);
        assertTrue(meeting instanceof MeetingAllFragment);
        assertTrue(meeting.getChildFragmentManager().findFragmentById(R.id.fl_meeting) instanceof VideoReplayFragment);
        main.findViewById(R.id.rb_my).performClick();
        assertTrue(shown(main) instanceof MyAllFragment);
        main.findViewById(R.id.rb_home).performClick();
        assertTrue(shown(main) instanceof HomeAllFragment);
        // Result code 1001 with request code 0 and no data switches the screen to the contact tab.
        main.onActivityResult(0, 1001, null);
        assertTrue(shown(main) instanceof ContactAllFragment);

        // openMain opened the main screen last, so the newest controller is its own. newIntent
        // hands the tagId extra to the running screen, which switches tab by it.
        opened.get(opened.size() - 1).newIntent(new Intent(main, MainActivity.class).putExtra("tagId", "my"));
        assertTrue(shown(main) instanceof MyAllFragment);
        // A RefreshMain event on the default bus returns the screen to the home tab.
        EventBus.getDefault().post(new RefreshMain());
        assertTrue(shown(main) instanceof HomeAllFragment);
        opened.get(opened.size() - 1).newIntent(new Intent(main, MainActivity.class).putExtra("tagId", "contact"));
        assertTrue(shown(main) instanceof ContactAllFragment);
    }

    @Test
    public void theSwitchesChooseTheTabsAndALandscapeTabletUsesThePadLayout() {
        // With these three switches off, the message tab becomes the first page, and the contact,
        // home and meeting tabs are hidden.
        backend.cloud.switches().put("android_mail", false);
        backend.cloud.switches().put("android_index", false);
        backend.cloud.switches().put("android_process", false);
        MainActivity main = startLoggedIn("13800000102");
        assertTrue("public cloud without mail: the message tab", shown(main) instanceof FragmentYingList);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rb_message).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rb_contact).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rb_home).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rb_meeting).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rb_my).getVisibility());

        // Adds the land qualifier and sends the change to the running screen. It then shows its
        // pad layout, a FrameLayout as the content's first child, with the same tab rules.
        RuntimeEnvironment.setQualifiers("+land");
        opened.get(opened.size() - 1).configurationChange(new Configuration(main.getResources().getConfiguration()));
        ViewGroup content = main.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof FrameLayout);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rb_message).getVisibility());
        main.findViewById(R.id.rb_my).performClick();
        assertTrue(shown(main) instanceof MyAllFragment);
    }

    @Test
    public void theAddressBookSwitchOffHidesTheContactTabThoughTheMailSwitchIsOn() {
        backend.cloud.switches().put("address_book", false);
        MainActivity main = startLoggedIn("13800000106");
        assertEquals(View.GONE, main.findViewById(R.id.rb_contact).getVisibility());
        // its IM login, which the profile starts, is done before the next test's start
        TestBackend.waitFor(() -> "13800000106".equals(TIMManager.getInstance().getLoginUser()));
    }

    @Test
    public void homeTilesOpenTheirPages() {
        List<Map<String, Object>> tiles = new ArrayList<>();
        // Six tile types, which the home grid must show in this order, each labelled with its
        // name.
        String[] types = {"start_conf", "join_conf", "voiceConfCall", "conf_zyzx", "conf_yp", "conf_hywj"};
        for (String type : types) {
            tiles.add(Map.of("name", type, "type", type));
        }
        backend.cloud.app().put("index_conf", tiles);
        MainActivity main = startLoggedIn("13800000103");
        RecyclerView grid = shown(main).getView().findViewById(R.id.recycler_view);
        assertEquals(types.length, grid.getAdapter().getItemCount());

        List<Intent> pages = new ArrayList<>();
        for (int i = 0; i < types.length; i++) {
            View tile = grid.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(types[i], ((TextView) tile.findViewById(R.id.tv_nme)).getText().toString());
            tile.performClick();
            // getNextStartedActivity pops one intent per call, so pages[i] is the page started by
            // tile i.
            pages.add(shadowOf(main).getNextStartedActivity());
        }
        // The first three tiles start the same host screen, told apart by a tag extra naming the
        // fragment to show. The last three start their own activities.
        assertEquals("StartConfFragment", pages.get(0).getStringExtra("tag"));
        assertEquals("JoinConfFragment", pages.get(1).getStringExtra("tag"));
        assertFalse(pages.get(1).getBooleanExtra("isEdit", true));
        assertEquals("EditNormalConfFragment", pages.get(2).getStringExtra("tag"));
        assertEquals("freeCamera", pages.get(2).getStringExtra("mode"));
        assertOpens(ResourseCenterActivity.class, pages.get(3));
        assertOpens(YunPanActivity.class, pages.get(4));
        assertOpens(FileDocListActivity.class, pages.get(5));
        for (int i = 0; i < 3; i++) {
            // Opening each host intent puts a fragment in fl_next whose class name equals the tag,
            // tying the tag to what the user sees.
            NextActivity page = open(NextActivity.class, pages.get(i));
            assertEquals(pages.get(i).getStringExtra("tag"),
                    page.getSupportFragmentManager().findFragmentById(R.id.fl_next).getClass().getSimpleName());
        }
    }

    @Test
    public void theProfileIsLoadedAndTheImLoginCarriesTheNicknameAndReloadsWhenTheNetworkReturns() {
        backend.accounts.addUser("13800000104", "secret");
        // Set before the login, which keeps the existing account, so the profile fetched after
        // login carries this nickname.
        backend.accounts.users.get("13800000104").nickname = "张三";
        openMain("13800000104");
        assertEquals("张三", SpUtils.getUserInfo(app).getNickname());
        // The backend's IM signature is a fixed prefix followed by the user's uid, and it is saved
        // with the profile.
        assertEquals("sig-" + backend.accounts.users.get("13800000104").uid, SpUtils.getUserInfo(app).getUserSig());
        TIMMessage mine = text("hi");
        // Delivering a message from the user's own id lets the test read the sender profile that
        // the IM login registered.
        TIMManager.getInstance().deliver("13800000104", "room", mine);
        String[] nick = new String[1];
        mine.getSenderProfile(new TIMValueCallBack<TIMUserProfile>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(TIMUserProfile profile) {
                nick[0] = profile.getNickName();
            }
        });
        // The profile callback may run later, so the test waits for the array slot it writes.
        TestBackend.waitFor(() -> "张三".equals(nick[0]));

        // Only the server's copy changes. The saved profile follows after a NetMonitoring(true)
        // event, which makes the main screen load the profile again.
        backend.accounts.users.get("13800000104").nickname = "李四";
        EventBus.getDefault().post(new NetMonitoring(true));
        TestBackend.waitFor(() -> "李四".equals(SpUtils.getUserInfo(app).getNickname()));
    }

    @Test
    public void anOwnerWithoutANameCompletesTheProfileFirst() {
        backend.accounts.addUser("13800000105", "secret");
        // An owner flag of 1 with no nickname makes the main screen open the profile form right
        // after it starts.
        backend.accounts.users.get("13800000105").isOwner = 1;
        MainActivity main = openMain(backend, "13800000105");
        Intent collect = next(main);
        assertOpens(CollectUserInfoActivity.class, collect);
        CollectUserInfoActivity form = open(CollectUserInfoActivity.class, collect);

        // Saving with an empty name shows a toast and keeps the form open.
        form.findViewById(R.id.btn_save).performClick();
        TestBackend.waitFor(() -> "请输入姓名".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());

        ((EditText) form.findViewById(R.id.et_nickname)).setText("王五");
        ((EditText) form.findViewById(R.id.et_company_name)).setText("某公司");
        form.findViewById(R.id.btn_save).performClick();
        TestBackend.waitFor(form::isFinishing);
        assertEquals("王五", backend.accounts.users.get("13800000105").nickname);
        assertEquals("王五", SpUtils.getUserInfo(app).getNickname());
        // The list now holds login, main and form, so size - 2 is the main screen's controller.
        // Restarting it runs the profile check again, which now finds a name and starts nothing.
        opened.get(opened.size() - 2).restart();
        assertNull("named now: not asked again", shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void anIncomingCallOpensTheCallScreenOnce() {
        MainActivity main = openMain("13800000106");
        // A one-to-one custom message of type mainCall becomes a start of the call screen carrying
        // the sender and the confId.
        TIMManager.getInstance().deliverC2C("13900000001", "13800000106",
                custom("{\"type\":\"mainCall\",\"confId\":\"88001\",\"nickname\":\"来电人\"}"));
        Intent call = next(main);
        assertOpens(VideoOneToOneReceiveActivity.class, call);
        assertEquals("13900000001", call.getStringExtra("sender"));
        assertEquals("88001", call.getStringExtra("confId"));
        // This second call arrives before the first call screen is even created, yet the first
        // call's start alone keeps it from starting another screen.
        TIMManager.getInstance().deliverC2C("13900000002", "13800000106",
                custom("{\"type\":\"mainCall\",\"confId\":\"88002\",\"nickname\":\"又一个\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("one call screen at a time", shadowOf(main).getNextStartedActivity());

        VideoOneToOneReceiveActivity screen = open(VideoOneToOneReceiveActivity.class, call);
        assertEquals("来电人", ((TextView) screen.findViewById(R.id.tv_nickname)).getText().toString());
        screen.findViewById(R.id.tv_decline).performClick();
        assertTrue(screen.isFinishing());
        // Removed from the list before it is destroyed, so closeAll does not destroy it again.
        opened.remove(opened.size() - 1).pause().stop().destroy();
        assertFalse(TUIKit.isIsPresence());
    }

    private List<Notification> notifications() {
        // Idles first, because posting a notification for a delivered message runs on the main
        // looper.
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    private static String textOf(Notification notification) {
        // String.valueOf turns a missing text into "null", so an empty text and a missing one stay
        // distinct in the asserts.
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void aMessageWhileTheScreenIsOffIsANotificationTitledWithItsSenderOrTheAppForAGroup() {
        backend.accounts.addUser("13900000003", "secret");
        backend.accounts.users.get("13900000003").nickname = "赵六";
        // Logging the sender in once makes its nickname known to the IM, since the IM login
        // carries the nickname. Its screens and login are then closed and reset before the
        // receiver logs in.
        openMain("13900000003");
        closeAll();
        reset();
        MainActivity main = openMain("13800000107");
        TIMManager.getInstance().deliverC2C("13900000003", "13800000107", text("在吗"));
        // While the app is in front with the screen on, a message posts nothing.
        assertTrue("in front: no notification", notifications().isEmpty());

        // After a SCREEN_OFF broadcast, each message becomes a notification on its own channel,
        // with the message as text and the sender's nickname as title.
        main.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        TIMManager.getInstance().deliverC2C("13900000003", "13800000107", text("开会了"));
        List<Notification> posted = notifications();
        // Exactly one, which shows the message sent while in front really posted nothing.
        assertEquals(1, posted.size());
        assertEquals("notification_get_message", posted.get(0).getChannelId());
        assertEquals("开会了", textOf(posted.get(0)));
        assertEquals("赵六", titleOf(posted.get(0)));

        // Makes the group conversation known before delivering to it. A group message is titled
        // with the app name, not the sender.
        TIMManager.getInstance().getConversation(TIMConversationType.Group, "team");
        TIMManager.getInstance().deliver("13900000003", "team", text("群里开会"));
        assertEquals(main.getString(R.string.application_name), titleOf(notifications().get(0)));
    }

    @Test
    public void aMessageWhileAnotherAppIsInFrontIsANotification() {
        MainActivity main = openMain("13800000110");
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(main.getPackageName(), Process.myPid(), null);
        // Marking the app's only process as cached stands for another app in front; with the
        // screen still on, a message becomes a notification here too.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        TIMManager.getInstance().deliverC2C("13900000006", "13800000110", text("开会了"));
        assertEquals("开会了", textOf(notifications().get(0)));
    }

    private static String titleOf(Notification notification) {
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    @Test
    public void notificationTextsFollowTheMessageKindAndACallOpensTheCallScreen() {
        MainActivity main = openMain("13800000108");
        main.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // One message of each kind, from senders of differing form, including letters and a number
        // past the int range. Each posts its own notification with a fixed text for its kind.
        TIMManager.getInstance().deliverC2C("13900000004", "13800000108", message(new TIMSoundElem()));
        TIMManager.getInstance().deliverC2C("user-a", "13800000108", custom("{\"type\":\"calledCancel\"}"));
        TIMManager.getInstance().deliverC2C("4294967297", "13800000108", custom("{\"confId\":\"1\"}"));
        TIMManager.getInstance().deliverC2C("1", "13800000108", custom("{\"type\":\"mainCall\",\"confId\":\"88003\"}"));
        List<Notification> posted = notifications();
        assertEquals(4, posted.size());
        List<String> texts = new ArrayList<>();
        for (Notification notification : posted) {
            texts.add(textOf(notification));
        }
        assertTrue(texts.contains("您收到语音消息"));
        assertTrue(texts.contains("[取消通话]"));
        // A custom message with no type posts an empty text, not the text "null".
        assertTrue("a custom message without a type", texts.contains(""));
        assertTrue(texts.contains("[视频通话]"));
        // While locked, a mainCall only posts a notification and starts nothing.
        assertNull("locked: the call is only a notification", shadowOf(main).getNextStartedActivity());
        for (Notification notification : posted) {
            if ("[视频通话]".equals(textOf(notification))) {
                // Tapping the call notification fires its pending intent, which opens the call
                // screen with that call's confId.
                Intent call = shadowOf(notification.contentIntent).getSavedIntent();
                assertOpens(VideoOneToOneReceiveActivity.class, call);
                assertEquals("88003", call.getStringExtra("confId"));
            }
        }
    }

    @Test
    public void theMessagesTabShowsWhetherMessagesAreUnread() {
        MainActivity main = openMain("13800000109");
        View badge = main.findViewById(R.id.btn_message_num);
        assertEquals(View.GONE, badge.getVisibility());
        TIMManager.getInstance().deliverC2C("13900000005", "13800000109", text("新消息"));
        // The badge shows once any message is unread. It updates after the delivery, so the test
        // waits for it.
        TestBackend.waitFor(() -> badge.getVisibility() == View.VISIBLE);
    }

    @Test
    public void theServersPromptShowsAndWithoutATokenItsButtonsLeadToTheLogin() {
        backend.accounts.addUser("13800000110", "secret");
        // The backend will answer this user's main-screen request with a prompt: a title, a text,
        // an image and two buttons, each given as a key and its label.
        backend.mainScreen.prompt("13800000110", "计划到期", "请升级计划", "/img/plan.png",
                new String[]{"plan", "升级计划"}, new String[]{"notice", "通知管理员"});
        MainActivity main = openMain("13800000110");
        // The prompt comes after the main screen asks the backend, so the test waits for it.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfDialogNew);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("计划到期", ((TextView) prompt.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("请升级计划", ((TextView) prompt.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("升级计划", ((TextView) prompt.findViewById(R.id.recycler_view).findViewById(R.id.tv_button)).getText().toString());

        // The token is cleared only after the prompt shows, so the button checks the login at tap
        // time. It then opens the login screen, shows a toast and closes the prompt.
        SpUtils.clearToken(app);
        RecyclerView buttons = prompt.findViewById(R.id.recycler_view);
        buttons.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertOpens(LoginActivity.class, next(main));
        assertEquals("请登录后操作", ShadowToast.getTextOfLatestToast());
        assertFalse(prompt.isShowing());
    }

    @Test
    public void withoutAPromptNoneShowsAndBackAsksBeforeLeaving() {
        MainActivity main = openMain("13800000111");
        // Idles so that a prompt, had the backend sent one, would already be showing.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof ConfDialogNew);

        // Back asks first with an alert instead of finishing. Only the alert's positive button
        // finishes the screen, once the looper runs.
        main.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(main.isFinishing());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }
}
