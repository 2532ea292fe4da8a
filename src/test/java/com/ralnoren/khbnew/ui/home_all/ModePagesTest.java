/*
 * Robolectric tests for three pages hosted in NextActivity, run against a test backend that is
 * started and logged into before each test. Helpers shared from PlanScreensTest open a page by tag
 * and tap views, then wait on the backend or read the next intent the page started. The tests
 * check three things: ordering a mode package stops after the confirm dialog with no order
 * recorded, the conference detail page passes its room into three intents, and the team videos
 * page ends its refresh and offers an add sheet.
 */
package com.ralnoren.khbnew.ui.home_all;

import static com.ralnoren.khbnew.ui.home_all.PlanScreensTest.click;
import static com.ralnoren.khbnew.ui.home_all.PlanScreensTest.next;
import static com.ralnoren.khbnew.ui.home_all.PlanScreensTest.open;
import static com.ralnoren.khbnew.ui.home_all.PlanScreensTest.tapRow;
import static com.ralnoren.khbnew.ui.home_all.PlanScreensTest.text;
import static com.ralnoren.khbnew.ui.home_all.PlanScreensTest.yes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.TestBackend;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.file.VideoActivity;
import com.ralnoren.khbnew.ui.home_all.bean.ConfDetailBean;
import com.ralnoren.khbnew.ui.home_all.bean.ModeDetailBean;
import com.ralnoren.khbnew.ui.home_all.dialog.OpenPlanDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/**
 * Conference modes (HomeMoreFragment, the home tile's page), the conference detail page and the
 * team videos page, each opened in NextActivity by its tag.
 */
@RunWith(RobolectricTestRunner.class)
public class ModePagesTest {

    /**
     * Each setUp replaces it with a new backend, so orders recorded by one test never show in
     * another.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        // The login round trip finishes here, before any test opens a page.
        PlanScreensTest.login(backend);
    }

    /** The modes page showing the tab `tab`, its first package ordered up to the dialog's yes. */
    private void orderFirstPackage(int tab, String name) {
        NextActivity modes = open("HomeMoreFragment", new Bundle());
        RecyclerView list = modes.findViewById(R.id.recycler_view);
        // The first load must land before the tab tap, or its single item could arrive later and
        // be mistaken for the tab's.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        ((LinearLayout) modes.findViewById(R.id.ll_mode)).getChildAt(tab).performClick();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Waits for exactly one row with the expected name, which shows the tab's own load has
        // replaced the first one.
        TestBackend.waitFor(() -> adapter.getItemCount() == 1 && ((ModeDetailBean.DataBean) adapter.getItem(0)).getName().equals(name));
        tapRow(list, 1, 0, R.id.tv_buy);
        // The confirm dialog shows asynchronously after the tap, so yes is only called once it is
        // the latest dialog.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof OpenPlanDialog);
        yes(OpenPlanDialog.class);
    }

    @Test
    public void aModePackageIsOrderedByWeChatOnlyWithWeChatInstalled() {
        orderFirstPackage(1, "签到模式");
        TestBackend.waitFor(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
        // The toast alone is not enough: the backend's order list must also stay empty, so no
        // order was placed.
        assertTrue(backend.plans.orders.isEmpty());
    }

    @Test
    public void conferenceDetailShowsTheRoomAndOpensItsQrCodeLiveAndContacts() {
        ConfDetailBean.ConfdetailBean room = new ConfDetailBean.ConfdetailBean();
        room.setCid("8001");
        room.setName("周会");
        room.setVrurl("rtmp://live/8001");
        room.setRoomUrl(backend.url() + "/room/8001");
        Bundle args = new Bundle();
        args.putSerializable("data", room);
        NextActivity detail = open("ZhiNengConfListDetailsFragment", args);
        assertEquals("周会", text(detail, R.id.ni_title));
        assertEquals("8001", text(detail, R.id.ni_id));

        click(detail, R.id.btn_erweima);
        // Each next call takes one started intent off the activity's queue, so the three taps are
        // read back in order.
        Intent qr = next(detail);
        assertEquals("ErWeiMaFragment", qr.getStringExtra("tag"));
        assertEquals(room.getRoomUrl(), qr.getStringExtra("conf_url"));
        click(detail, R.id.btn_live);
        Intent live = next(detail);
        // The live button starts VideoActivity by class, not NextActivity by tag, and passes the
        // room's stream URL.
        assertEquals(VideoActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("rtmp://live/8001", live.getStringExtra("url"));
        click(detail, R.id.btn_add_user);
        Intent contacts = next(detail);
        assertEquals("SelCorContactFragment", contacts.getStringExtra("tag"));
        assertEquals("8001", ((ConfDetailBean.ConfdetailBean) contacts.getSerializableExtra("data")).getCid());
    }

    @Test
    public void teamVideosEndTheirSpinnerAndOfferPictureOrVideo() throws Exception {
        NextActivity videos = open("PhoneVideoFragment", new Bundle());
        SwipeRefreshLayout swipe = videos.findViewById(R.id.refresh_layout);
        PlanScreensTest.pull(swipe);
        // This is checked without waiting, so the spinner must already be off when the refresh
        // listener returns.
        assertFalse(swipe.isRefreshing());

        click(videos, R.id.tv_add);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The sheet's entries are the children of its content view's first child: index 0 is the
        // picture entry and index 1 the video entry.
        ViewGroup items = (ViewGroup) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("图片", ((TextView) items.getChildAt(0)).getText().toString());
        assertEquals("视频", ((TextView) items.getChildAt(1)).getText().toString());
        items.getChildAt(1).performClick();
        assertFalse(sheet.isShowing());
    }
}
