/*
 * Tests the meeting tab's live list, the header for the user's own room and the live dialog, under
 * Robolectric with a local test backend. liveList logs in a host who owns a room, sets that room's
 * stream URL, and opens VideoReplayFragment in NextActivity. It then waits until the header shows
 * that URL, which marks the page as loaded. From there, tests follow clicks by reading the intent
 * each click started, and they drive the share sheet through pick by the text of its entries.
 * Results are read back from the clipboard, a QR code decoded with ZXing, the backend's room
 * records and each IM user's unread count.
 */
package com.ralnoren.khbnew.ui.meeting_all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenronix.media.handlers.RxBus;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.fenronix.media.handlers.dcenter.bean.SocketEventData;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.TestBackend;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.file.VideoActivity;
import com.ralnoren.khbnew.ui.home_all.JoinMeetingTest;
import com.ralnoren.khbnew.ui.login.JoinConfActivity;
import com.ralnoren.khbnew.ui.meeting_all.adapter.VRURListAdapter;
import com.ralnoren.khbnew.utils.YaoQingBroadcastReceiver;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/**
 * The live list of the meeting tab (VideoReplayFragment): paged streams, playing one, the header's
 * own room with its start, its edit form and its share sheet (copied invitation, QR code, sharing
 * with colleagues); and the live dialog a meeting opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveListTest {

    private Backend backend;
    private Application app;
    /**
     * Ignores both outcomes of IM login and logout, since the tests read IM state through unread
     * counts instead.
     */
    private final TIMCallBack quiet = new TIMCallBack() {
        @Override
        public void onError(int code, String desc) {
        }

        @Override
        public void onSuccess() {
        }
    };

    @Before
    public void setUp() {
        backend = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        // Uses JoinMeetingTest's setup on this application instead of TestBackend.agreedBefore.
        JoinMeetingTest.agreedBefore(app);
    }

    private Activity liveList(String ownRoom, String vrurl) {
        // Logs in the host with ownRoom as their room, so that room exists in the backend before
        // its vrurl is set.
        JoinMeetingTest.login(backend, "13800000021", "主播", ownRoom);
        backend.rooms.rooms.get(ownRoom).vrurl = vrurl;
        Activity page = Robolectric.buildActivity(NextActivity.class, new Intent().putExtra("tag", "VideoReplayFragment")).setup().get();
        // The header fills its URL text after loading, so returning before it matches would race
        // the clicks that follow.
        TestBackend.waitFor(() -> vrurl.equals(text(page, R.id.tv_url)));
        return page;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Fails unless the activity's next started intent targets screen, and it consumes that intent,
     * so each click's intent can be read only once.
     */
    private static Intent next(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Picks an entry of the share sheet showing now. */
    private static void pick(String entry) {
        // Finds every view in the latest dialog whose text contains entry and clicks the first; if
        // the sheet lacks the entry, get(0) throws.
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, entry, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void theLiveListPagesItsStreamsAndPlaysThem() {
        // Twelve streams against a first page of ten lets the test see a second page load when the
        // list is scrolled to its end.
        for (int i = 1; i <= 12; i++) {
            backend.rooms.addStream("直播" + i, "rtmp://live.example/stream" + i);
        }
        Activity page = liveList("121212121", "rtmp://live.example/own");
        RecyclerView list = page.findViewById(R.id.list_conf);
        VRURListAdapter adapter = (VRURListAdapter) list.getAdapter();
        TestBackend.waitFor(() -> adapter.getData().size() == 10);

        // Scrolling to the last item is what makes the list load the remaining two streams.
        list.scrollToPosition(adapter.getItemCount() - 1);
        TestBackend.waitFor(() -> adapter.getData().size() == 12);
        // Position 0 holds the header row, so position 1 is the first stream, stream1.
        list.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent play = next(page, VideoActivity.class);
        assertEquals("rtmp://live.example/stream1", play.getStringExtra("url"));
        // Building VideoActivity from the intent checks that it starts with that URL.
        Robolectric.buildActivity(VideoActivity.class, play).setup();

        // Scrolling back to the top puts the header back in the list, so its start button can be
        // clicked.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.tv_start).performClick();
        assertEquals("rtmp://live.example/own", next(page, VideoActivity.class).getStringExtra("url"));
    }

    /** The invitation that the share sheet's 复制链接 copies. */
    private String copied(Activity page) {
        // Opens the share sheet on every call, so copied can be used repeatedly, including inside
        // waitFor.
        page.findViewById(R.id.tv_send_share).performClick();
        pick("复制链接");
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The text of the QR code an image view shows. */
    private static String decode(ImageView image) throws Exception {
        // Assumes the view holds a BitmapDrawable. Copies all ARGB pixels, wraps them as a
        // luminance source, and binarizes them with HybridBinarizer so QRCodeReader can decode the
        // text.
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void theHeaderSharesTheOwnRoomAsACopiedInvitationOrItsQrCode() throws Exception {
        Activity page = liveList("131313131", "rtmp://live.example/a");
        String invitation = copied(page);
        // The invitation must contain both the room number and the room link built from the
        // backend url; the message argument prints the full text if it doesn't.
        assertTrue(invitation, invitation.contains("131313131") && invitation.contains(backend.url() + "/room/131313131"));

        page.findViewById(R.id.tv_send_share).performClick();
        pick("二维码邀请");
        Intent qr = next(page, NextActivity.class);
        assertEquals("ErWeiMaFragment", qr.getStringExtra("tag"));
        Activity code = Robolectric.buildActivity(NextActivity.class, qr).setup().get();
        // The QR code carries only the room link, not the whole invitation.
        assertEquals(backend.url() + "/room/131313131", decode(code.findViewById(R.id.iv_code)));
    }

    @Test
    public void theHeaderEditsTheOwnRoomWhoseInvitationThenShowsTheChange() {
        Activity page = liveList("151515151", "rtmp://live.example/c");
        page.findViewById(R.id.tv_edit).performClick();
        Intent edit = next(page, NextActivity.class);
        assertEquals("EditPrivateConfInfoFragment", edit.getStringExtra("tag"));
        Activity form = Robolectric.buildActivity(NextActivity.class, edit).setup().get();
        // The form opens with a default name made of 会议室 and the room number.
        assertEquals("会议室151515151", text(form, R.id.et_name));

        ((EditText) form.findViewById(R.id.et_name)).setText("产品发布会");
        ((EditText) form.findViewById(R.id.et_normal_password)).setText("2468");
        form.findViewById(R.id.right_action).performClick();
        // The form finishes once the backend has saved the edit, so the room's password can be
        // read right after.
        TestBackend.waitFor(form::isFinishing);
        assertEquals("2468", backend.rooms.rooms.get("151515151").password);
        // Retries with a fresh copy on each pass until the header has reloaded the room and the
        // invitation includes the new name.
        TestBackend.waitFor(() -> copied(page).contains("产品发布会"));
        assertTrue(copied(page).contains("2468"));
    }

    @Test
    public void theShareSheetInvitesTheTickedColleaguesByIm() {
        String company = backend.profiles.addCompany("某公司");
        for (String mobile : new String[]{"13800000022", "13800000023"}) {
            backend.accounts.addUser(mobile, "secret");
            backend.accounts.users.get(mobile).companyId = company;
        }
        Activity page = liveList("161616161", "rtmp://live.example/c");
        // The host is put in the same company as the two users added above.
        backend.accounts.users.get("13800000021").companyId = company;
        TIMManager im = TIMManager.getInstance();
        // IM is logged in as the host, so the invitation is sent from that account.
        im.login("13800000021", "sig", quiet);
        page.findViewById(R.id.tv_send_share).performClick();
        pick("企业通讯录");
        Intent share = next(page, NextActivity.class);
        assertEquals("SelCorContactFragment", share.getStringExtra("tag"));
        Activity colleagues = Robolectric.buildActivity(NextActivity.class, share).setup().get();
        RecyclerView list = colleagues.findViewById(R.id.recycle_list);
        // The colleague list is expected to reach three items once loaded.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 3);

        TextView send = ((HeaderView) colleagues.findViewById(R.id.header_view)).getRightAction();
        send.performClick();
        // Sending with nobody ticked is refused with a toast asking for colleagues to be chosen.
        assertEquals("请选择要邀请的同事", ShadowToast.getTextOfLatestToast());
        // Ticks only position 1, so exactly one colleague gets the invitation: the unread counts
        // below are one for 13800000022 and zero for 13800000023.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        send.performClick();
        // Idling runs the queued sending work before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("邀请已发送", ShadowToast.getTextOfLatestToast());
        // Logging IM in as each user in turn lets getUnreadCount read that user's inbox.
        im.login("13800000022", "sig", quiet);
        assertEquals(1, im.getUnreadCount());
        im.login("13800000023", "sig", quiet);
        assertEquals(0, im.getUnreadCount());
        im.logout(quiet);
    }

    @Test
    public void aMeetingsLiveEntryOpensTheLiveDialogWhichStartsTheLive() {
        // Adds the room with the stream URL that the live dialog is expected to show.
        backend.rooms.addRoom("141414141", null).vrurl = "rtmp://live.example/meeting";
        JoinConfActivity joinScreen = Robolectric.buildActivity(JoinConfActivity.class).setup().get();
        // registered as the home screen (MainActivity) registers it
        joinScreen.registerReceiver(new YaoQingBroadcastReceiver(), new IntentFilter("com.xiao.qaoqing"));
        // Joins as a guest named 访客, and the next line checks that the meeting screen opened.
        JoinMeetingTest.join(joinScreen, "141414141", "访客");
        JoinMeetingTest.opened(joinScreen, com.fenronix.khbuilib.ui.KHBActivity.class);

        // the room's "在会议中导入VR直播"
        app.sendBroadcast(new Intent("com.xiao.qaoqing").putExtra("startLive", true));
        // Idling delivers the broadcast to the registered receiver, which starts VRURLDialog from
        // the join screen.
        shadowOf(Looper.getMainLooper()).idle();
        VRURLDialog dialog = Robolectric.buildActivity(VRURLDialog.class, next(joinScreen, VRURLDialog.class)).setup().get();
        assertEquals("rtmp://live.example/meeting", text(dialog, R.id.tv_url));
        List<SocketEventData> sent = new ArrayList<>();
        // Subscribes with this test object as the key and collects every SocketEventData posted
        // while the confirm button is clicked.
        RxBus.INSTANCE.register(this, SocketEventData.class, event -> {
            sent.add(event);
            return kotlin.Unit.INSTANCE;
        });
        dialog.findViewById(R.id.tv_sure).performClick();
        // Unregisters right after the click, so later posts do not reach this list.
        RxBus.INSTANCE.unRegister(this);

        // The first event posted is a pub-msg whose data names start_view_live.
        assertEquals("pub-msg", sent.get(0).getEvent());
        assertEquals("start_view_live", sent.get(0).getData().optString("name"));
        assertTrue(dialog.isFinishing());
    }
}
