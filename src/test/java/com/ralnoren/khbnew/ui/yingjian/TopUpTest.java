/*
 * Drives the top-up centre and the screens it opens, against the in-process backend, with a fresh
 * login and centre built before each test. Tests walk from a centre row through follow-on screens
 * by the intents each one starts, then check both what the screens show and what the backend
 * recorded: orders, payment state, balances and plans. Backend changes such as markPaid or topUp
 * are made between screen steps to see how later loads reflect them. Pages hosted by NextActivity
 * are built directly with the tag extra their callers pass.
 */
package com.ralnoren.khbnew.ui.yingjian;

import static com.ralnoren.khbnew.ui.yingjian.PayFlow.MOBILE;
import static com.ralnoren.khbnew.ui.yingjian.PayFlow.follow;
import static com.ralnoren.khbnew.TestBackend.next;
import static com.ralnoren.khbnew.ui.yingjian.PayFlow.type;
import static com.ralnoren.khbnew.ui.yingjian.PayFlow.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.TestBackend;
import com.ralnoren.khbnew.bean.CompanyBean;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.home_all.PlanScreensTest;
import com.ralnoren.khbnew.ui.my_all.activity.VerifyPingActivity;
import com.ralnoren.khbnew.ui.my_all.bean.PlanBuyBillListData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.Payments;

/**
 * The top-up centre and the wallet: a balance top-up through its checkout, the wallet, balance
 * records and top-up history, a plan bought for another account, plan bills and order history.
 */
@RunWith(RobolectricTestRunner.class)
public class TopUpTest {

    /**
     * Reset and reseeded by PayFlow.login for each test.
     */
    private Backend backend;
    /**
     * The top-up centre each test starts from; its rows open the screens under test.
     */
    private ActivityChongZhiCenter2 centre;

    @Before
    public void setUp() {
        backend = PayFlow.login();
        centre = Robolectric.buildActivity(ActivityChongZhiCenter2.class).setup().get();
    }

    /** The centre row's screen, opened as the row opens it. */
    private <T extends Activity> T open(int row, Class<T> screen) {
        // The centre must start the expected screen, or follow's assertion fails.
        centre.findViewById(row).performClick();
        return follow(centre, screen);
    }

    /** A page hosted by NextActivity with the tag its callers use. */
    private static ActivityController<NextActivity> page(String tag, String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NextActivity.class).putExtra("tag", tag);
        // A null key leaves the intent with only the tag.
        if (key != null) {
            intent.putExtra(key, value);
        }
        return Robolectric.buildActivity(NextActivity.class, intent).setup();
    }

    private static BaseQuickAdapter<?, ?> list(Activity screen) {
        // Reading the adapter's data counts loaded items whether or not their rows are laid out.
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(R.id.recycle_list)).getAdapter();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View rowOf(Activity screen, int index) {
        // Runs pending layout so the row at this index exists as a child view.
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) screen.findViewById(R.id.recycle_list)).getChildAt(index);
    }

    @Test
    public void aTopUpGoesThroughItsCheckoutAndFillsTheWalletOnlyOncePaid() {
        ActivityYuEChongZhi topUp = open(R.id.rl_1, ActivityYuEChongZhi.class);
        // The top-up screen offers four amounts once loaded; the second one is 100, as the
        // checkout then shows.
        TestBackend.waitFor(() -> list(topUp).getData().size() == 4);
        rowOf(topUp, 1).performClick();
        topUp.findViewById(R.id.btn_pay).performClick();
        ActivityMoneyPayMethod pay = CheckoutTest.loaded(follow(topUp, ActivityMoneyPayMethod.class));
        assertEquals("￥100", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());
        // rl_6 picks the QR-code payment, which opens a code screen instead of paying at once.
        pay.findViewById(R.id.rl_6).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        Intent code = next(pay);
        assertEquals(ActivityErWeiMa.class.getName(), code.getComponent().getClassName());
        assertTrue(code.getBooleanExtra("ismoney", false));
        Payments.Order order = backend.payments.lastOrder();
        // The code URL is built from the order the backend just created, so it ties the screen to
        // that order.
        assertEquals("weixin://wxpay/bizpayurl?pr=ch_" + order.orderNum, code.getStringExtra("url"));

        ActivityController<NextActivity> wallet = page("MyWalletFragment", "button_type", "1");
        View walletPage = wallet.get().getWindow().getDecorView();
        // An unpaid top-up leaves the balance at zero.
        TestBackend.waitFor(() -> "￥0.00".equals(text(walletPage, R.id.tv_balance)));
        backend.payments.markPaid(order.orderNum);
        // The wallet reloads on resume, so pause and resume stand in for returning to it after
        // paying.
        wallet.pause().resume();
        TestBackend.waitFor(() -> "￥100.00".equals(text(walletPage, R.id.tv_balance)) && list(wallet.get()).getData().size() == 1);
        assertEquals("+100.00", text(rowOf(wallet.get(), 0), R.id.tv_money));
        wallet.get().findViewById(R.id.btn_recharge).performClick();
        // The wallet's recharge button reopens the top-up with the same button_type the centre
        // uses.
        assertEquals("1", next(wallet.get()).getStringExtra("button_type"));

        YueListActivity records = open(R.id.rl_3, YueListActivity.class);
        TestBackend.waitFor(() -> list(records).getData().size() == 1);
        // The paid top-up appears as one balance record and one top-up history entry.
        assertEquals("余额充值", text(rowOf(records, 0), R.id.tv_title));
        NextActivity history = page("MyRechargeFragment", null, null).get();
        TestBackend.waitFor(() -> list(history).getData().size() == 1);
    }

    @Test
    public void theTopUpCheckoutDefaultsToANewCardAndCannotBePaidFromTheWallet() {
        // Built directly with a 50 amount, so the test does not depend on the top-up list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityMoneyPayMethod.class).putExtra("money", "50");
        ActivityMoneyPayMethod pay = CheckoutTest.loaded(Robolectric.buildActivity(ActivityMoneyPayMethod.class, intent).setup().get());
        pay.findViewById(R.id.rl_1).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        CheckoutTest.confirm();
        // rl_1 selects the wallet, and a wallet cannot pay a top-up; no order is made and no
        // screen opens.
        waitForToast("余额不能用于充值");
        assertNull(backend.payments.lastOrder());
        assertNull(shadowOf(pay).getNextStartedActivity());

        // A fresh checkout is built so its default method is used, not the wallet chosen above.
        pay = CheckoutTest.loaded(Robolectric.buildActivity(ActivityMoneyPayMethod.class, intent).setup().get());
        pay.findViewById(R.id.btn_pay).performClick();
        // Two clicks on pay are needed here before the card screen starts.
        pay.findViewById(R.id.btn_pay).performClick();
        Intent cards = next(pay);
        assertEquals(ActivityBindStep1.class.getName(), cards.getComponent().getClassName());
        assertEquals(backend.payments.lastOrder().orderNum, cards.getStringExtra("ordernum"));
        assertEquals("money", backend.payments.lastOrder().kind);
        // isplan 0 marks this card payment as a top-up, and the order passed along is the "money"
        // order just recorded.
        assertEquals(0, cards.getIntExtra("isplan", -1));
    }

    @Test
    public void balanceRecordsLoadTenAPage() {
        for (int i = 0; i < 12; i++) {
            // Twelve top-ups of 10 to 21; the list is newest first, so 21 comes first and 10 is
            // last.
            backend.payments.topUp(MOBILE, 10 + i);
        }
        YueListActivity records = open(R.id.rl_3, YueListActivity.class);
        TestBackend.waitFor(() -> list(records).getData().size() == 10);
        RecyclerView rows = records.findViewById(R.id.recycle_list);
        // Scrolling to the last loaded row triggers loading the next page, which holds the
        // remaining two.
        rows.scrollToPosition(list(records).getItemCount() - 1);
        TestBackend.waitFor(() -> list(records).getData().size() == 12);
        assertEquals("+10.00", ((com.ralnoren.khbnew.bean.YueDetailBean.DataBean) list(records).getData().get(11)).getMoney());
    }

    @Test
    public void aPlanIsBoughtForAnotherAccountFoundByItsMobileWhichGetsIt() {
        backend.accounts.addUser("13700000002", "secret");
        ActivityJiHuaChongzhi other = open(R.id.rl_2, ActivityJiHuaChongzhi.class);
        type(other, R.id.edt_mobile, "13600000009");
        other.findViewById(R.id.btn_next).performClick();
        // An unregistered number is answered in the phone line and leaves buying disabled.
        TestBackend.waitFor(() -> "该手机号未注册".equals(((TextView) other.findViewById(R.id.tv_phone)).getText().toString()));
        assertTrue(!other.findViewById(R.id.btn_buy).isEnabled());

        type(other, R.id.edt_mobile, "13700000002");
        other.findViewById(R.id.btn_next).performClick();
        TestBackend.waitFor(() -> other.findViewById(R.id.btn_buy).isEnabled());
        assertEquals("手机号：13700000002", ((TextView) other.findViewById(R.id.tv_phone)).getText().toString());
        // With no company the unit line shows the mobile itself.
        assertEquals("单位：13700000002", ((TextView) other.findViewById(R.id.tv_danwei)).getText().toString());
        other.findViewById(R.id.btn_buy).performClick();
        // Buying swaps the lookup part for the plan list inside the same screen.
        assertEquals(View.VISIBLE, other.findViewById(R.id.frame_layout).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.ll_1).getVisibility());
        buyStandardFromTheWallet(other);
        // Plans are keyed "u" plus the user id; the other account gets the plan and the payer
        // keeps the free one.
        assertEquals("标准版", backend.plans.currentPlan("u" + backend.accounts.users.get("13700000002").uid).planName);
        assertEquals("免费版", backend.plans.currentPlan("u" + backend.accounts.users.get(MOBILE).uid).planName);
    }

    @Test
    public void anAccountInACompanyIsLookedUpAsItsCompanyWhichGetsThePlan() {
        String company = backend.profiles.addCompany("星河传媒");
        backend.accounts.addUser("13700000002", "secret");
        backend.accounts.users.get("13700000002").companyId = company;
        ActivityJiHuaChongzhi other = open(R.id.rl_2, ActivityJiHuaChongzhi.class);
        type(other, R.id.edt_mobile, "13700000002");
        other.findViewById(R.id.btn_next).performClick();
        TestBackend.waitFor(() -> other.findViewById(R.id.btn_buy).isEnabled());
        assertEquals("单位：星河传媒", ((TextView) other.findViewById(R.id.tv_danwei)).getText().toString());
        // For a company member the lookup returns the company, and the plan goes to it under "c"
        // plus its id, not to the user.
        assertEquals(company, ((CompanyBean.DataBean) list(other).getData().get(0)).getCompany_id());
        other.findViewById(R.id.btn_buy).performClick();
        buyStandardFromTheWallet(other);
        assertEquals("标准版", backend.plans.currentPlan("c" + company).planName);
        assertEquals("免费版", backend.plans.currentPlan("u" + backend.accounts.users.get("13700000002").uid).planName);
    }

    /** Buys the standard plan from the top-up screen's plan list, paid from a topped-up wallet. */
    private void buyStandardFromTheWallet(ActivityJiHuaChongzhi other) {
        PlanScreensTest.tapRow(other.findViewById(R.id.recycler_view), 6, 0, R.id.tv_buy);
        NextActivity overview = follow(other, NextActivity.class);
        TestBackend.waitFor(() -> "¥ 99".equals(text(overview.getWindow().getDecorView(), R.id.tv_pay_money)));
        overview.findViewById(R.id.tv_pay).performClick();
        ActivityPayMethod pay = CheckoutTest.loaded(follow(overview, ActivityPayMethod.class));
        // Topped up after the checkout has loaded; paying 99 of 100 leaves the 1.0 checked at the
        // end.
        backend.payments.topUp(MOBILE, 100);
        pay.findViewById(R.id.btn_pay).performClick();
        // The confirm dialog shows the same amount as the plan overview before the payment is
        // made.
        assertEquals("¥ 99", text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.tv_content));
        CheckoutTest.confirm();
        follow(pay, VerifyPingActivity.class);
        assertEquals(1.0, backend.payments.balance(MOBILE), 0.001);
    }

    @Test
    public void boughtPlansShowInThePlanBillsAndTheOrderHistoryPaidOrNot() {
        for (int i = 0; i < 2; i++) {
            // Each pass creates an unpaid QR-code plan order; next consumes the code screen's
            // intent so the following pass starts clean.
            ActivityPayMethod pay = CheckoutTest.checkout();
            pay.findViewById(R.id.rl_6).performClick();
            pay.findViewById(R.id.btn_pay).performClick();
            next(pay);
        }
        // Only the first of the two orders is marked paid.
        backend.payments.markPaid(backend.payments.orders.get(0).orderNum);

        NextActivity bills = open(R.id.rl_4, NextActivity.class);
        TestBackend.waitFor(() -> list(bills).getData().size() == 2);
        // Bills are listed newest first: the unpaid second order is row 0 and the paid first one
        // is row 1 with pay status "1".
        assertEquals("未支付", text(rowOf(bills, 0), R.id.tv_result));
        assertEquals("标准版", text(rowOf(bills, 0), R.id.tv_name));
        assertEquals("1", ((PlanBuyBillListData.DataBean) list(bills).getData().get(1)).getPayStatus());

        NextActivity history = page("HistoryBillFragment", null, null).get();
        TestBackend.waitFor(() -> list(history).getData().size() == 2);
        // The order history holds both orders too, the paid one second.
        assertEquals("支付成功", text(rowOf(history, 1), R.id.tv_result));
    }
}
