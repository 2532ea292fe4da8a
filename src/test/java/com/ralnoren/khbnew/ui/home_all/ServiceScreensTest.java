/*
 * Tests the service centre and a service's order overview, both on the NextActivity host. Each
 * page is opened by its fragment tag and driven with PlanScreensTest's helpers after
 * PlanScreensTest.login. The overview is reached from a service row's buy button and recomputes
 * its prices as a tier, a quantity and an option are chosen. pick makes those choices through the
 * NumberPicker inside whichever option dialog is showing. Paying opens ActivityPayMethod with the
 * chosen values, and a quantity-priced service also places a backend order that stays unpaid.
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.TestBackend;
import com.ralnoren.khbnew.base.CommonData;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.home_all.dialog.ClosePlanDialog;
import com.ralnoren.khbnew.ui.yingjian.ActivityPayMethod;
import com.ralnoren.khbnew.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import backend.Backend;
import backend.Plans;

/**
 * The service centre (HomeServerFragment, as the "my" page opens it) and a service's order
 * overview (OrderOverviewFragment, opened from it).
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceScreensTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        PlanScreensTest.login(backend);
    }

    private NextActivity serviceCentre() {
        return open("HomeServerFragment", new Bundle());
    }

    /** The order overview of the service in row `row` of the service centre. */
    private NextActivity overview(int row) {
        NextActivity centre = serviceCentre();
        // Taps the buy button of the given row in the list of services for sale.
        tapRow(centre.findViewById(R.id.recycler_view), 2, row, R.id.tv_buy);
        Intent intent = next(centre);
        assertEquals("OrderOverviewFragment", intent.getStringExtra("tag"));
        assertTrue(intent.getBooleanExtra("select", false));
        NextActivity overview = open(intent);
        // The quantity field fills once the service detail arrives from the backend, so while it
        // is empty the page is not ready.
        TestBackend.waitFor(() -> !text(overview, R.id.tv_num).isEmpty());
        return overview;
    }

    /** Picks entry `index` of the option picker showing now and confirms it. */
    private static void pick(int index) {
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker sits somewhere inside the dialog's views, so it is searched for from the
        // decor view. setValue chooses the entry by index, and btnSubmit applies it.
        findPicker(picker.getWindow().getDecorView()).setValue(index);
        picker.findViewById(R.id.btnSubmit).performClick();
    }

    private static NumberPicker findPicker(View view) {
        // Depth-first: checks the view itself, then each child in order. Returns the first
        // NumberPicker found, or null if there is none.
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = findPicker(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void serviceCentreListsServicesAndClosesOneInUse() {
        String token = SpUtils.getToken(RuntimeEnvironment.getApplication());
        // Places one order for service s and marks it paid, so the centre lists that service as in
        // use.
        backend.plans.paid(backend.plans.order(token, "s", "11", "y", "10", "", null).orderNum);
        NextActivity centre = serviceCentre();
        RecyclerView inUse = centre.findViewById(R.id.rv_current);
        TestBackend.waitFor(() -> inUse.getAdapter().getItemCount() == 1);
        tapRow(inUse, 1, 0, R.id.tv_up_plan);
        // The plan text ends with the paid order's end date, one year from today.
        assertEquals("云录制，有效期" + LocalDate.now().plusYears(1), text(centre, R.id.tv_plan));

        // Confirming the close dialog takes the service out of use, leaving the two services for
        // sale.
        yes(ClosePlanDialog.class);
        TestBackend.waitFor(() -> inUse.getAdapter().getItemCount() == 0);
        assertEquals(2, ((RecyclerView) centre.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void serviceOverviewRecomputesByTierQuantityAndOptionThenPays() {
        NextActivity overview = overview(1);
        assertEquals("大型会议", text(overview, R.id.tv_name_again));
        // Before a tier is picked, the quantity defaults to 2 at 100 a unit with the 100 option,
        // so the total is 200.
        assertEquals("2", text(overview, R.id.tv_num));
        assertEquals("100方", text(overview, R.id.tv_canyuren));
        assertEquals("¥ 200", text(overview, R.id.tv_pay_money));

        // Choosing the second tier sets the full price to 1200 a unit, 2400 for two. The price to
        // pay is 85% of that: 2040.
        tapRow(overview.findViewById(R.id.recycle_list), 2, 1, 0);
        assertEquals("¥ 2400", text(overview, R.id.tv_final_money));
        assertEquals("¥ 2040", text(overview, R.id.tv_pay_money));

        click(overview, R.id.tv_num);
        // Picker entry 4 is quantity 5, so the price to pay becomes 5 × 1020 = 5100.
        pick(4);
        assertEquals("5", text(overview, R.id.tv_num));
        assertEquals("¥ 5100", text(overview, R.id.tv_pay_money));

        click(overview, R.id.ll_main);
        // Option entry 1 is 500, four times the unit price: 5 × 4800 = 24000 in full, and 85% of
        // that, 20400, to pay.
        pick(1);
        assertEquals("500方", text(overview, R.id.tv_canyuren));
        assertEquals("¥ 24000", text(overview, R.id.tv_final_money));
        assertEquals("¥ 20400", text(overview, R.id.tv_pay_money));

        click(overview, R.id.tv_pay);
        Intent pay = next(overview);
        assertEquals(ActivityPayMethod.class.getName(), pay.getComponent().getClassName());
        // The pay screen receives the chosen values as extras, and this service places no backend
        // order before payment.
        assertEquals("12", pay.getStringExtra("id"));
        assertEquals("y", pay.getStringExtra("pos"));
        assertEquals("s", pay.getStringExtra("distinct"));
        assertEquals("¥ 20400", pay.getStringExtra("money"));
        assertEquals("5", pay.getStringExtra("tvnum"));
        assertEquals("1", pay.getStringExtra("orderType"));
        assertEquals(1, pay.getIntExtra("index", -1));
        assertTrue(backend.plans.orders.isEmpty());
    }

    @Test
    public void payTappedBeforeTheDetailArrivesOpensNothing() {
        NextActivity centre = serviceCentre();
        tapRow(centre.findViewById(R.id.recycler_view), 2, 1, R.id.tv_buy);
        Intent intent = next(centre);
        NextActivity overview;
        synchronized (backend) { // the backend answers no call till the tap is done
            overview = open(intent);
            click(overview, R.id.tv_pay);
        }
        // Tapped while the detail is still held back, pay starts nothing. The test then waits for
        // the detail so the page is not left loading.
        assertNull(shadowOf(overview).getNextStartedActivity());
        TestBackend.waitFor(() -> !text(overview, R.id.tv_num).isEmpty());
    }

    @Test
    public void aServiceSoldByTheMonthAloneRecomputesByTierQuantityAndOption() {
        backend.plans.servicesByMonthOnly = true;
        NextActivity overview = overview(1);
        // Month-only services list a single tier, and its price gets no reduction: 100 a unit, so
        // 200 for two, 500 for five, and 2000 for five with option 500 (400 a unit).
        tapRow(overview.findViewById(R.id.recycle_list), 1, 0, 0);
        assertEquals("¥ 200", text(overview, R.id.tv_pay_money));
        click(overview, R.id.tv_num);
        pick(4);
        assertEquals("¥ 500", text(overview, R.id.tv_pay_money));
        click(overview, R.id.ll_main);
        pick(1);
        assertEquals("¥ 2000", text(overview, R.id.tv_pay_money));
    }

    @Test
    public void aQuantityServiceAlsoPlacesAWeChatOrderThatStaysUnpaid() throws Exception {
        NextActivity overview = overview(0);
        // A quantity-priced service has no option row.
        assertEquals(View.GONE, overview.findViewById(R.id.ll_main).getVisibility());
        Thread.sleep(1000); // the page's double-tap guard (isFastClick) runs on the real clock
        click(overview, R.id.tv_pay);
        assertEquals(ActivityPayMethod.class.getName(), next(overview).getComponent().getClassName());

        // The backend order is placed after the pay screen starts, so the test waits for it and
        // then for CommonData.out_trade_no to hold its number.
        TestBackend.waitFor(() -> !backend.plans.orders.isEmpty());
        Plans.Order order = backend.plans.orders.values().iterator().next();
        TestBackend.waitFor(() -> order.orderNum.equals(CommonData.out_trade_no));
        // The order carries quantity 10 and amount 50.00, and stays unpaid because nothing
        // completes the payment.
        assertEquals(10, order.quantity);
        assertEquals("50.00", order.amount);
        assertFalse(order.paid);
    }
}
