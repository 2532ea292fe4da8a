/*
 * Exercises the screens the main screen leads to: the invitation broadcast receivers, the
 * notify-the-owner page, the common web page and the zhifa home. Before each test a backend starts
 * and main-screen state is reset; after it every activity is closed and the static
 * KHBApplication.ISZHIFA flag is cleared, which one test sets. Broadcasts are delivered by hand to
 * the receivers the application registered, then the main looper is idled and the activity the
 * receiver started is read back. Results are checked through started intents, toasts, the
 * clipboard and Robolectric's latest dialog or popup window.
 */
package com.ralnoren.khbnew.ui;

import static com.ralnoren.khbnew.TestBackend.assertOpens;
import static com.ralnoren.khbnew.TestBackend.next;
import static com.ralnoren.khbnew.ui.MainActivityTest.open;
import static com.ralnoren.khbnew.ui.MainActivityTest.openMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.TestBackend;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.ui.home_all.bean.ConfDetailBean;
import com.ralnoren.khbnew.ui.meeting_all.VRURLDialog;
import com.ralnoren.khbnew.ui.zhifa.ConversationActivity;
import com.ralnoren.khbnew.ui.zhifa.ZhifaConfListActivity;
import com.ralnoren.khbnew.ui.zhifa.ZhifaMainActivity;
import com.ralnoren.khbnew.utils.ConfDialogNew;
import com.ralnoren.khbnew.utils.NotifyOwnerDialog;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/**
 * What the main screen leads to: invitation broadcasts, notifying the owner, the web page and the
 * zhifa home.
 */
@RunWith(RobolectricTestRunner.class)
public class MainPagesTest {

    private Backend backend;
    /**
     * The application typed as KHBApplication, so tests can set its current conference detail and
     * read strings, the clipboard and registered receivers from it.
     */
    private KHBApplication app;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        TestBackend.agreedBefore();
        app = (KHBApplication) RuntimeEnvironment.getApplication();
        MainActivityTest.reset();
    }

    @After
    public void tearDown() {
        MainActivityTest.closeAll();
        // ISZHIFA is static, so a true value left by the zhifa test would carry into later tests
        // run in the same process.
        KHBApplication.ISZHIFA = false;
    }

    /**
     * Sends the invitation broadcast to the receivers registered for it, each getting the
     * registering activity as its context as on a device (Robolectric would hand the base context).
     */
    private Intent invite(MainActivity main, Intent broadcast) {
        // Receivers are looked up by action, so the action must be set before the lookup; each
        // test's extras then pick what the receiver does.
        broadcast.setAction("com.xiao.qaoqing");
        for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(broadcast)) {
            // onReceive is called directly so the receiver gets main as its context; idling
            // afterwards runs anything it posted before the started intent is read.
            receiver.onReceive(main, broadcast);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Gives null when the receiver started nothing, as in the cases that only toast.
        return shadowOf(main).getNextStartedActivity();
    }

    private String clipboard() {
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void invitationsOpenThePlansTheLiveDialogOrTheAboutPage() {
        MainActivity main = openMain(backend, "13800000201");
        // startmember and shengji both lead to the plans page, opened with isLeft false; startLive
        // opens VRURLDialog; a flag extra, even an empty one, leads to the about page, whose
        // intent is then opened to check that NextActivity hosts that fragment in fl_next.
        Intent plans = invite(main, new Intent().putExtra("startmember", true));
        assertEquals("PlanNewFragment", plans.getStringExtra("tag"));
        assertFalse(plans.getBooleanExtra("isLeft", true));
        assertEquals("PlanNewFragment", invite(main, new Intent().putExtra("shengji", true)).getStringExtra("tag"));
        assertOpens(VRURLDialog.class, invite(main, new Intent().putExtra("startLive", true)));
        Intent about = invite(main, new Intent().putExtra("flag", ""));
        assertEquals("AboutCallBackFragment", about.getStringExtra("tag"));
        NextActivity page = open(NextActivity.class, about);
        assertEquals("AboutCallBackFragment", page.getSupportFragmentManager().findFragmentById(R.id.fl_next).getClass().getSimpleName());
    }

    @Test
    public void invitationsShareTheCurrentMeetingOnceOneIsLoaded() {
        MainActivity main = openMain(backend, "13800000202");
        // No conference detail is set on the application yet, so a type 2 share only toasts the
        // network message.
        invite(main, new Intent().putExtra("type", 2));
        assertEquals(app.getString(R.string.checked_net_or_no_know), ShadowToast.getTextOfLatestToast());

        // A conference detail parsed from JSON gives the share texts their number, room address
        // and password.
        app.setConfDetailBean(new Gson().fromJson("{\"code\":1,\"data\":{\"cid\":\"88001\",\"name\":\"周会\","
                + "\"roomUrl\":\"https://room.example/88001\",\"normalPassword\":\"1234\"}}", ConfDetailBean.class));
        // Type 2 sends an SMS with the number, type 3 an email with the room address, type 4
        // copies text with the password, and an intent with no type ends at the WeChat share,
        // which toasts that WeChat is missing.
        Intent sms = invite(main, new Intent().putExtra("type", 2));
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body").contains("88001"));
        Intent email = invite(main, new Intent().putExtra("type", 3));
        assertEquals("mailto:", email.getDataString());
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("https://room.example/88001"));
        invite(main, new Intent().putExtra("type", 4));
        assertTrue(clipboard().contains("1234"));
        assertEquals(app.getString(R.string.copy_success), ShadowToast.getTextOfLatestToast());
        invite(main, new Intent());
        assertEquals(app.getString(R.string.wechat_not_installed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOwnerIsNotifiedByCopySmsWechatOrEmail() {
        backend.accounts.addUser("13800000203", "secret");
        // The backend's main-screen prompt with a notice button; tapping the first button of the
        // ConfDialogNew shown on start opens the notify-owner page as a NextActivity.
        backend.mainScreen.prompt("13800000203", "需要管理员", "请通知管理员开通", "",
                new String[]{"notice", "通知管理员"});
        MainActivity main = openMain(backend, "13800000203");
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfDialogNew);
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view))
                .findViewHolderForAdapterPosition(0).itemView.performClick();
        NextActivity page = open(NextActivity.class, next(main));

        // The message entry first shows NotifyOwnerDialog; confirming closes it, copies the notify
        // text followed by the main url, and starts a page with tagId contact.
        page.findViewById(R.id.ll_msg).performClick();
        NotifyOwnerDialog dialog = (NotifyOwnerDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_sure).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(app.getString(R.string.notify_owner) + CommonDataUrl.getMainUrl(), clipboard());
        assertEquals("contact", next(page).getStringExtra("tagId"));

        // The other entries use the same text: the SMS body ends with the main url, email starts a
        // mailto intent, and WeChat only toasts.
        page.findViewById(R.id.ll_sms).performClick();
        assertTrue(next(page).getStringExtra("sms_body").endsWith(CommonDataUrl.getMainUrl()));
        page.findViewById(R.id.ll_email).performClick();
        assertEquals("mailto:", next(page).getDataString());
        page.findViewById(R.id.ll_wechat).performClick();
        assertEquals(app.getString(R.string.wechat_not_installed), ShadowToast.getTextOfLatestToast());
    }

    private NextActivity web(Bundle arguments) {
        // NextActivity picks the fragment from the tag extra, and the caller's bundle supplies
        // header, url and the share or show flag.
        Intent intent = new Intent(app, NextActivity.class).putExtras(arguments).putExtra("tag", "CommonWebFragment");
        return open(NextActivity.class, intent);
    }

    @Test
    public void theWebPageLoadsItsUrlShowsProgressAndShares() {
        Bundle arguments = new Bundle();
        arguments.putString("header", "隐私政策");
        arguments.putString("url", "https://pages.example/privacy?lang=zh");
        arguments.putBoolean("share", true);
        NextActivity page = web(arguments);
        WebView webView = page.findViewById(R.id.web_view);
        // The url given in the arguments is the one loaded, unchanged.
        assertEquals("https://pages.example/privacy?lang=zh", shadowOf(webView).getLastLoadedUrl());
        ProgressBar progress = page.findViewById(R.id.seek_bar);
        // Progress is driven by calling the chrome client directly: 40 shows on the bar, and 100
        // hides it.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(40, progress.getProgress());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, progress.getVisibility());

        ((HeaderView) page.findViewById(R.id.header_view)).getRightAction().performClick();
        PopupWindow share = shadowOf(app).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.itv_sms).performClick();
        assertFalse(share.isShowing());
        assertEquals("隐私政策https://pages.example/privacy?lang=zh&awview=0", next(page).getStringExtra("sms_body"));
    }

    @Test
    public void aWebPageWithoutUrlShowsTheMainSiteAndItsDropdownCopiesTheLink() {
        Bundle arguments = new Bundle();
        // With no url argument the page loads CommonDataUrl.getMainUrl(), and show gives the
        // header a dropdown in place of the share popup.
        arguments.putBoolean("show", true);
        NextActivity page = web(arguments);
        assertEquals(CommonDataUrl.getMainUrl(), shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        ((HeaderView) page.findViewById(R.id.header_view)).getRightAction().performClick();
        PopupWindow dropdown = shadowOf(app).getLatestPopupWindow();
        RecyclerView items = dropdown.getContentView().findViewById(R.id.recycler_view);
        // The popup's list isn't laid out here on its own, so it is measured and laid out by hand
        // to create view holders; position 1 is the entry that copies the link.
        items.measure(0, 0);
        items.layout(0, 0, 600, 600);
        items.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertFalse(dropdown.isShowing());
        assertEquals(app.getString(R.string.copy_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theZhifaHomeLogsInToTheImAndOpensItsFourEntries() {
        // Makes the app act as the zhifa build for this test only; tearDown sets it back.
        KHBApplication.ISZHIFA = true;
        SpUtils.setToken(app, backend.accounts.addUser("13800000204", "secret"));
        ZhifaMainActivity zhifa = open(ZhifaMainActivity.class, null);
        // The home counts as logged in to the IM once the IM SDK's login user equals this mobile.
        TestBackend.waitFor(() -> "13800000204".equals(TIMManager.getInstance().getLoginUser()));

        // The location permission is granted before the map entry is tapped, which then starts a
        // page hosting MapLocationFragment.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        zhifa.findViewById(R.id.ll_map).performClick();
        Intent map = next(zhifa);
        assertEquals("MapLocationFragment", open(NextActivity.class, map).getSupportFragmentManager()
                .findFragmentById(R.id.fl_next).getClass().getSimpleName());
        // The remaining entries open the zhifa conference list, the user details page by tag, and
        // a conversation.
        zhifa.findViewById(R.id.ll_zhifa).performClick();
        assertOpens(ZhifaConfListActivity.class, next(zhifa));
        zhifa.findViewById(R.id.ll_set).performClick();
        assertEquals("UserInfoDetailsFragment", next(zhifa).getStringExtra("tag"));
        zhifa.findViewById(R.id.ll_xiaofang).performClick();
        assertOpens(ConversationActivity.class, next(zhifa));
    }
}
