/*
 * Robolectric tests for the plan page, the plan order overview and the plan top-up screen, plus
 * static helpers that ModePagesTest also uses. Each test starts a test backend and logs in through
 * the real login screen. The helpers open pages in NextActivity by tag, force a list's layout so a
 * row can be tapped, and trigger a pull by calling the refresh listener. They also confirm a
 * dialog and poll for the next started intent. The tests cover where each plan row's buy leads,
 * opening and closing a time plan, the single free trial, a plan going off sale and back, and tier
 * pricing in the overview.
 */
package com.ralnoren.khbnew.ui.home_all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.TestBackend;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.home_all.dialog.ClosePlanDialog;
import com.ralnoren.khbnew.ui.home_all.dialog.OpenPlanDialog;
import com.ralnoren.khbnew.ui.login.LoginActivity;
import com.ralnoren.khbnew.ui.my_all.MyWalletFragment;
import com.ralnoren.khbnew.ui.yingjian.ActivityJiHuaChongzhi;
import com.ralnoren.khbnew.ui.yingjian.ActivityPayMethod;
import com.ralnoren.khbnew.utils.ConfDialogNew;
import com.ralnoren.khbnew.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;

import backend.Backend;

/**
 * Plans (PlanNewFragment: the current plan over the plan list, as the "my" page opens it), the
 * plan order overview, and the plan list inside the plan top-up screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanScreensTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        login(backend);
    }

    /** Logs in through the login screen (a later start: the terms were agreed, the SDKs run). */
    static void login(Backend backend) {
        Application app = RuntimeEnvironment.getApplication();
        SpUtils.setYinsixieyi(app);
        ((KHBApplication) app).onCreate();
        // The account has to exist in the backend before the login screen submits it.
        backend.accounts.addUser("13900000001", "secret");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText("13900000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret");
        login.findViewById(R.id.btn_login).performClick();
        // Returns only once the login screen has started its next activity, so callers act after
        // the login round trip.
        TestBackend.waitFor(() -> shadowOf(login).getNextStartedActivity() != null);
    }

    /** A page in NextActivity, as the app opens one by its tag. */
    static NextActivity open(String tag, Bundle args) {
        // The args go in before the tag, so the tag argument wins over any "tag" key in args.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NextActivity.class).putExtras(args).putExtra("tag", tag);
        return Robolectric.buildActivity(NextActivity.class, intent).setup().get();
    }

    static NextActivity open(Intent intent) {
        return Robolectric.buildActivity(NextActivity.class, intent).setup().get();
    }

    /** Waits for a list to fill, then taps a view of one of its rows. */
    public static void tapRow(RecyclerView list, int minRows, int position, int viewId) {
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() >= minRows);
        // An unattached RecyclerView has no size and binds no rows. An exact 1000 by 5000 measure
        // and layout makes it create view holders; without them the lookup below returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        // This is null for a position that was not laid out, and the tap then throws a
        // NullPointerException. A viewId of 0 taps the whole row instead of one view in it.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        (viewId == 0 ? row.itemView : row.itemView.findViewById(viewId)).performClick();
        // Runs the work the tap posted to the main looper before the caller checks the result.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A pull on a list: the spinner shows and the list's refresh listener runs. */
    static void pull(SwipeRefreshLayout swipe) throws Exception {
        swipe.setRefreshing(true);
        // The listener sits in the private field mListener and has no public trigger, so it is
        // read by reflection. If the field is renamed, this throws NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    static Intent next(Activity activity) {
        // A one-slot array is used because the lambda can only capture an effectively final
        // variable, yet it must hand the intent out.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so successive calls yield
        // successive starts.
        TestBackend.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    static void yes(Class<? extends Dialog> type) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails fast when a different dialog is the latest, instead of tapping the wrong confirm
        // button.
        assertTrue(type.isInstance(dialog));
        dialog.findViewById(R.id.tv_sure).performClick();
    }

    /** Taps a view; the looper runs on, so that the next tap of a bound view counts too. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private NextActivity plans() {
        Bundle args = new Bundle();
        args.putBoolean("isLeft", false);
        return open("PlanNewFragment", args);
    }

    @Test
    public void planListRoutesABuyByOrderType() {
        NextActivity page = plans();
        RecyclerView list = page.findViewById(R.id.recycler_view);

        // At least six rows must load. Row 0's buy goes to the order overview with id and
        // orderType "1" and no adminid.
        tapRow(list, 6, 0, R.id.tv_buy);
        Intent overview = next(page);
        assertEquals("OrderOverviewPlanFragment", overview.getStringExtra("tag"));
        assertEquals("1", overview.getStringExtra("id"));
        assertEquals("1", overview.getStringExtra("orderType"));
        assertFalse(overview.hasExtra("adminid"));

        // Row 3 goes to the wallet with button_type "3", and row 4 opens a view of the backend's
        // contact page.
        tapRow(list, 6, 3, R.id.tv_buy);
        Intent wallet = next(page);
        assertEquals("MyWalletFragment", wallet.getStringExtra("tag"));
        assertEquals("3", wallet.getStringExtra("button_type"));

        tapRow(list, 6, 4, R.id.tv_buy);
        Intent contact = next(page);
        assertEquals(Intent.ACTION_VIEW, contact.getAction());
        assertEquals(backend.url() + "/contact", contact.getDataString());
    }

    @Test
    public void openingATimePlanGoesToTheWalletAndMakesItCurrentUntilClosed() {
        NextActivity page = plans();
        tapRow(page.findViewById(R.id.recycler_view), 6, 2, R.id.tv_buy);
        yes(OpenPlanDialog.class);

        // After the confirm, the page starts the wallet with button_type "3". Replaying that
        // intent shows NextActivity hosts MyWalletFragment for it.
        Intent walletIntent = next(page);
        Fragment wallet = open(walletIntent).getSupportFragmentManager().findFragmentById(R.id.fl_next);
        assertTrue(wallet instanceof MyWalletFragment);
        assertEquals("3", wallet.getArguments().getString("button_type"));

        // Opening the plan is enough for a fresh plan page to show the time plan as current; no
        // payment step comes in between.
        NextActivity again = plans();
        TestBackend.waitFor(() -> text(again, R.id.tv_plan).equals("当前计划：按时计费，100方"));
        assertEquals("关闭计划", text(again, R.id.tv_up_plan));
        // With a plan current, the same button reads as close. Confirming ClosePlanDialog returns
        // the page to the free version.
        click(again, R.id.tv_up_plan);
        yes(ClosePlanDialog.class);
        TestBackend.waitFor(() -> text(again, R.id.tv_plan).equals("当前计划：免费版"));
        assertEquals("查看计划", text(again, R.id.tv_up_plan));
    }

    @Test
    public void theFreePlanShowsTheServersPromptAndCountsItsDaysLeft() {
        NextActivity page = plans();
        TestBackend.waitFor(() -> text(page, R.id.tv_plan).equals("当前计划：免费版"));
        // Row 5's buy shows a ConfDialogNew whose title comes from the backend.
        tapRow(page.findViewById(R.id.recycler_view), 6, 5, R.id.tv_buy);

        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfDialogNew);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("免费试用已开通", ((TextView) prompt.findViewById(R.id.tv_title)).getText().toString());

        NextActivity again = plans();
        TestBackend.waitFor(() -> text(again, R.id.tv_plan).equals("当前计划：免费试用，25方，剩余7天"));
        assertEquals("升级计划", text(again, R.id.tv_up_plan));
        RecyclerView list = again.findViewById(R.id.recycler_view);
        tapRow(list, 6, 5, R.id.tv_buy);
        // A second tap on the used trial starts nothing. Over the whole test, exactly one
        // ConfDialogNew was ever shown.
        assertNull("a used free plan can't be taken again", shadowOf(again).getNextStartedActivity());
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ConfDialogNew).count());
    }

    @Test
    public void aPlanOffSaleIgnoresBuyUntilARefreshFindsItBack() throws Exception {
        // With the backend's plan at index 1 off sale, row 0's buy starts nothing.
        backend.plans.plans.get(1).onSale = false;
        NextActivity page = plans();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        tapRow(list, 6, 0, R.id.tv_buy);
        assertNull(shadowOf(page).getNextStartedActivity());

        backend.plans.plans.get(1).onSale = true;
        SwipeRefreshLayout swipe = page.findViewById(R.id.swipe_layout);
        // The page is not reopened, so only the pull's reload can bring the plan back. The wait on
        // the spinner marks the end of that reload.
        pull(swipe);
        TestBackend.waitFor(() -> !swipe.isRefreshing());
        tapRow(list, 6, 0, R.id.tv_buy);
        assertEquals("OrderOverviewPlanFragment", next(page).getStringExtra("tag"));
    }

    @Test
    public void thePlanTopUpScreenRefusesBuyingBeforeAnAccountIsChosen() {
        FragmentActivity topUp = Robolectric.buildActivity(ActivityJiHuaChongzhi.class).setup().get();
        tapRow(topUp.findViewById(R.id.recycler_view), 6, 0, R.id.tv_buy);
        assertEquals("请输入充值账号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(topUp).getNextStartedActivity());
    }

    @Test
    public void planOrderOverviewShowsTheTiersAndPaysTheChosenOne() {
        NextActivity page = plans();
        tapRow(page.findViewById(R.id.recycler_view), 6, 1, R.id.tv_buy);
        NextActivity overview = open(next(page));
        RecyclerView tiers = overview.findViewById(R.id.recycle_list);
        // The overview loads its plan asynchronously; the name appearing shows the load is done.
        TestBackend.waitFor(() -> text(overview, R.id.tv_name).equals("企业版"));
        assertEquals("200名", text(overview, R.id.tv_participant));
        assertEquals("5间", text(overview, R.id.tv_conferenceRoom));
        assertEquals("¥ 399", text(overview, R.id.tv_pay_money));

        tapRow(tiers, 3, 1, 0);
        // Worked numbers: the base price 399 times 3 gives 1197, and 1197 times 0.95 gives the
        // 1137.15 to pay. The period runs from today to three months on.
        assertEquals("¥ 1197", text(overview, R.id.tv_final_money));
        assertEquals("¥ 1137.15", text(overview, R.id.tv_pay_money));
        assertEquals(LocalDate.now() + "-" + LocalDate.now().plusMonths(3), text(overview, R.id.tv_time));

        click(overview, R.id.tv_pay);
        Intent pay = next(overview);
        assertEquals(ActivityPayMethod.class.getName(), pay.getComponent().getClassName());
        // The pay screen gets plan id "2", the pos and distinct values as the overview sends them,
        // the amount as displayed text, and no companyid.
        assertEquals("2", pay.getStringExtra("id"));
        assertEquals("q", pay.getStringExtra("pos"));
        assertEquals("p", pay.getStringExtra("distinct"));
        assertEquals("¥ 1137.15", pay.getStringExtra("money"));
        assertNull(pay.getStringExtra("companyid"));
    }

    @Test
    public void aPlanThatCanNoLongerBeBoughtShowsTheRefusal() {
        Bundle args = new Bundle();
        args.putString("id", "3");
        args.putString("orderType", "3");
        // Opened directly with id and orderType "3", this overview gets a refusal from its load
        // and shows it as a toast.
        open("OrderOverviewPlanFragment", args);
        TestBackend.waitFor(() -> "该计划不能购买".equals(ShadowToast.getTextOfLatestToast()));
    }
}
