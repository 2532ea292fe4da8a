/*
 * Drives the terminal shop screens under Robolectric against the in-process test backend, each
 * test starting from PayFlow.login so the account is logged in and the backend is freshly seeded.
 * The helpers idle the main looper before reading the RecyclerView, so rows counted and read are
 * the ones actually laid out. Tests go screen to screen by taking the intent each activity started
 * and building the next activity from it with PayFlow.follow, checking the extras handed along.
 * Cloud switches set before login choose which entry and payment paths the app takes.
 */
package com.ralnoren.khbnew.ui.yingjian;

import static com.ralnoren.khbnew.ui.yingjian.PayFlow.MOBILE;
import static com.ralnoren.khbnew.ui.yingjian.PayFlow.follow;
import static com.ralnoren.khbnew.TestBackend.next;
import static com.ralnoren.khbnew.ui.yingjian.PayFlow.type;
import static com.ralnoren.khbnew.ui.yingjian.PayFlow.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.TestBackend;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.my_all.activity.VerifyPingActivity;
import com.ralnoren.khbnew.ui.my_all.activity.VerifyYeeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import backend.Backend;

/**
 * The terminal shop: the terminal tab of the main screen and the terminal list of the "my" page,
 * a terminal's details, its order (period, quantity, total) and its checkout.
 */
@RunWith(RobolectricTestRunner.class)
public class TerminalShopTest {

    private static RecyclerView list(Activity screen) {
        // Idling runs the posted adapter updates and layout passes first; without it, rows bound
        // from a just-finished load would not be children yet.
        shadowOf(Looper.getMainLooper()).idle();
        return screen.findViewById(R.id.recycle_list);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static int shown(Activity screen) {
        // Counts laid-out child views, not adapter items, so it tells what the screen shows.
        return list(screen).getChildCount();
    }

    /** The order screen of the first listed terminal, opened from its buy button. */
    private static ActivityZhinengOrder order(Activity shop) {
        list(shop).getChildAt(0).findViewById(R.id.tv_buy).performClick();
        return follow(shop, ActivityZhinengOrder.class);
    }

    @Test
    public void theTerminalTabListsEachSaleTypeAndRefreshes() throws Exception {
        // With the android_mail switch off, the main screen shows its terminal tab, which these
        // assertions depend on.
        Backend backend = PayFlow.login(b -> b.cloud.switches().put("android_mail", false));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The list view is looked up too, because the tab holding it may not be inflated when the
        // screen first starts.
        TestBackend.waitFor(() -> main.findViewById(R.id.recycle_list) != null && shown(main) == 2);
        assertEquals("会议终端 M1", text(list(main).getChildAt(0), R.id.tv_name));

        main.findViewById(R.id.ll_expanding_services).performClick();
        TestBackend.waitFor(() -> shown(main) == 1);
        assertEquals("云录播服务 R1", text(list(main).getChildAt(0), R.id.tv_name));

        // Changing the backend's third terminal only after the first load proves the refresh
        // fetches again rather than reusing the earlier list.
        backend.terminals.list.get(2).introduction = "会议录制与回放，含直播";
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_layout);
        swipe.setRefreshing(true);
        // setRefreshing(true) only shows the spinner and does not call the listener, so the
        // private listener is read by reflection and invoked as a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The screen clears the refreshing state once the reload finishes, so this waits for the
        // new data to be bound.
        TestBackend.waitFor(() -> !swipe.isRefreshing());
        assertEquals("会议录制与回放，含直播", text(list(main).getChildAt(0), R.id.tv_introduction));
    }

    @Test
    public void aTerminalsDetailsLeadToItsOrder() {
        PayFlow.login();
        ActivityZhinengList shop = Robolectric.buildActivity(ActivityZhinengList.class).setup().get();
        TestBackend.waitFor(() -> shown(shop) == 2);
        // The second row's content, not its buy button, opens the details screen.
        list(shop).getChildAt(1).findViewById(R.id.ll_content).performClick();

        ActivityZhinengInfo info = follow(shop, ActivityZhinengInfo.class);
        View page = info.getWindow().getDecorView();
        assertEquals("会议摄像头 C2", text(page, R.id.tv_name));
        assertEquals("￥1999.00", text(page, R.id.tv_money));
        assertEquals("4K摄像头，含云会议服务", text(page, R.id.tv_content));
        info.findViewById(R.id.btn_buy).performClick();
        ActivityZhinengOrder order = follow(info, ActivityZhinengOrder.class);
        assertEquals("会议摄像头 C2", text(order.getWindow().getDecorView(), R.id.tvtitle));
        // The order screen keeps the sale type given by the details screen's intent.
        assertEquals(2, order.getIntent().getIntExtra("saletype", 0));
    }

    @Test
    public void anOrderTotalsItsPeriodAndQuantityAndGoesToTheCheckout() {
        PayFlow.login();
        ActivityZhinengList shop = Robolectric.buildActivity(ActivityZhinengList.class).setup().get();
        TestBackend.waitFor(() -> shown(shop) == 2);
        ActivityZhinengOrder order = order(shop);
        View page = order.getWindow().getDecorView();
        // For the first terminal's order the ll_4 period option is hidden.
        assertEquals(View.GONE, order.findViewById(R.id.ll_4).getVisibility());
        assertEquals("￥199.00", text(page, R.id.tv_money_buy));
        order.findViewById(R.id.tv_jia).performClick();
        // Quantity 1 → 2 doubles 199 to 398; from here on the total is shown with one decimal
        // instead of two.
        assertEquals("￥398.0", text(page, R.id.tv_money_buy));
        order.findViewById(R.id.ll_3).performClick();
        // Choosing the ll_3 period prices a unit at 1999, so two units total 3998.
        assertEquals("￥3998.0", text(page, R.id.tv_money_buy));
        type(order, R.id.tv_num, "3");
        // Typing the quantity recomputes the total as well: 3 × 1999 = 5997.
        assertEquals("￥5997.0", text(page, R.id.tv_money_buy));
        order.findViewById(R.id.tv_jian).performClick();
        order.findViewById(R.id.tv_jian).performClick();
        order.findViewById(R.id.tv_jian).performClick();
        // Three taps from 3 give 2, 1, then stay at 1; minus does not go below one.
        assertEquals("1", text(page, R.id.tv_num));
        type(order, R.id.tv_num, "0");
        order.findViewById(R.id.btn_buy).performClick();
        waitForToast("请输入购买数量");
        // A zero quantity is stopped with a toast before any screen is started.
        assertNull(shadowOf(order).getNextStartedActivity());

        type(order, R.id.tv_num, "2");
        order.findViewById(R.id.btn_buy).performClick();
        Intent pay = next(order);
        assertEquals(ActivityTerminalPayMethod.class.getName(), pay.getComponent().getClassName());
        // The order passes the terminal id, quantity and the displayed total string to the
        // checkout.
        assertEquals("y", pay.getStringExtra("paytype"));
        assertEquals("1", pay.getStringExtra("id"));
        assertEquals(2, pay.getIntExtra("num", 0));
        assertEquals("￥3998.0", pay.getStringExtra("money"));
    }

    @Test
    public void aLifetimeTerminalIsPaidFromTheWalletOnceItCoversItAndListedInTheTerminalOrders() {
        Backend backend = PayFlow.login(b -> b.cloud.switches().put("android_mail", false));
        // 2000 is below the 2999 price, so the first wallet payment must fail.
        backend.payments.topUp(MOBILE, 2000);
        MainActivity shop = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.waitFor(() -> shop.findViewById(R.id.recycle_list) != null && shown(shop) == 2);
        shop.findViewById(R.id.ll_expanding_services).performClick();
        TestBackend.waitFor(() -> shown(shop) == 1);
        ActivityZhinengOrder order = order(shop);
        // The price arrives after the screen opens, so the test waits for it before buying.
        TestBackend.waitFor(() -> "￥2999.0".equals(text(order.getWindow().getDecorView(), R.id.tv_money_buy)));
        order.findViewById(R.id.btn_buy).performClick();

        ActivityTerminalPayMethod pay = CheckoutTest.loaded(follow(order, ActivityTerminalPayMethod.class));
        // This service is sold with paytype "life", unlike the "y" seen for the first terminal.
        assertEquals("life", pay.getIntent().getStringExtra("paytype"));
        pay.findViewById(R.id.rl_1).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        CheckoutTest.confirm();
        waitForToast("余额不足");
        // 2000 + 3000 = 5000; paying 2999 leaves the 2001 checked below.
        backend.payments.topUp(MOBILE, 3000);
        pay.findViewById(R.id.btn_pay).performClick();
        CheckoutTest.confirm();
        VerifyPingActivity verify = follow(pay, VerifyPingActivity.class);
        assertEquals("¥2999.00元", text(follow(verify, VerifyYeeActivity.class).getWindow().getDecorView(), R.id.tv_result));
        assertEquals(2001.0, backend.payments.balance(MOBILE), 0.001);

        // The terminal order history is a NextActivity page chosen by its tag extra.
        NextActivity orders = Robolectric.buildActivity(NextActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NextActivity.class).putExtra("tag", "HistoryTerminalFragment")).setup().get();
        TestBackend.waitFor(() -> list(orders).getAdapter().getItemCount() > 0);
        View row = list(orders).getChildAt(0);
        assertEquals("云录播服务 R1 ×1", text(row, R.id.tv_name));
        assertEquals("支付成功", text(row, R.id.tv_result));
    }

    @Test
    public void withoutAndroidPayAnOrderGoesToWeChatWhichIsNotInstalled() {
        // With android_pay off, buying skips the pay-method screen and tries WeChat, which
        // Robolectric does not have installed.
        Backend backend = PayFlow.login(b -> b.cloud.switches().put("android_pay", false));
        ActivityZhinengList shop = Robolectric.buildActivity(ActivityZhinengList.class).setup().get();
        TestBackend.waitFor(() -> shown(shop) == 2);
        ActivityZhinengOrder order = order(shop);
        order.findViewById(R.id.btn_buy).performClick();
        waitForToast("请先安装微信");
        // No order reaches the backend and the order screen stays open, so the user can retry.
        assertNull(backend.payments.lastOrder());
        assertFalse(order.isFinishing());
    }
}
