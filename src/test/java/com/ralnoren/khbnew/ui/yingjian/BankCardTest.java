/*
 * Walks the bank-card screens, from ActivityBindStep1 to ActivityBindFinish, against a backend
 * that PayFlow.login starts and signs into. enterCard and holder fill the number step and the
 * holder step. Each uses PayFlow.follow to build the next screen from the intent its step starts,
 * so a test chains the number step, the holder step and the code step. SMS codes are read from
 * backend.payments for PHONE. The last test enters the same chain from CheckoutTest's checkout and
 * checks that binding leads on to a second code screen for paying the order.
 */
package com.ralnoren.khbnew.ui.yingjian;

import static com.ralnoren.khbnew.TestBackend.next;
import static com.ralnoren.khbnew.ui.yingjian.PayFlow.MOBILE;
import static com.ralnoren.khbnew.ui.yingjian.PayFlow.follow;
import static com.ralnoren.khbnew.ui.yingjian.PayFlow.type;
import static com.ralnoren.khbnew.ui.yingjian.PayFlow.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;

/**
 * Bank cards: the card list of the top-up centre, binding a card (number, card bin, holder
 * details, SMS code) and unbinding it; and a new card that pays the order of a checkout.
 */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

    /**
     * This is the holder's phone typed in the holder step, and the number whose SMS codes the
     * backend keeps. The bound card records the account's MOBILE, as the last test checks.
     */
    private static final String PHONE = "13900000000";
    private Backend backend;

    @Before
    public void setUp() {
        backend = PayFlow.login();
    }

    /** Types the card number key by key, as the number field groups it. */
    private static ActivityBindStep2 enterCard(ActivityBindStep21 number, String cardNo) {
        // Digits are appended one at a time so that the field formats the number as a user's
        // typing would. For example, "6222021234567894" becomes "6222 0212 3456 7894" in the
        // banknum extra.
        EditText field = number.findViewById(R.id.edt_num);
        for (char digit : cardNo.toCharArray()) {
            field.append(String.valueOf(digit));
        }
        number.findViewById(R.id.rl_add).performClick();
        return follow(number, ActivityBindStep2.class);
    }

    private ActivityBindStep3 holder(ActivityBindStep2 details) {
        type(details, R.id.edt_name, "张三");
        type(details, R.id.edt_sfz, "110101199001011234");
        type(details, R.id.edt_phone, PHONE);
        details.findViewById(R.id.rl_add).performClick();
        return follow(details, ActivityBindStep3.class);
    }

    private static int cards(Activity list) {
        // Idling lets the RecyclerView bind and lay out. getChildCount then counts attached row
        // views, which matches the number of cards for short lists like these.
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) list.findViewById(R.id.recycle_list)).getChildCount();
    }

    @Test
    public void aCardIsBoundWithItsSmsCodeListedAndUnbound() {
        ActivityChongZhiCenter2 centre = Robolectric.buildActivity(ActivityChongZhiCenter2.class).setup().get();
        // This row of the top-up centre opens the card list.
        centre.findViewById(R.id.rl_5).performClick();
        // The controller is kept so the list can be paused and resumed later, which makes it
        // reload after a card is bound.
        ActivityController<ActivityBindStep1> cardsScreen = Robolectric.buildActivity(ActivityBindStep1.class, next(centre)).setup();
        ActivityBindStep1 list = cardsScreen.get();
        list.findViewById(R.id.rl_add).performClick();

        ActivityBindStep21 number = follow(list, ActivityBindStep21.class);
        ActivityBindStep2 details = enterCard(number, "6222021234567894");
        // The grouped number may carry surrounding spaces, so it is compared trimmed.
        assertEquals("6222 0212 3456 7894", details.getIntent().getStringExtra("banknum").trim());
        assertEquals("DEBIT", details.getIntent().getStringExtra("banktype"));
        assertEquals("中国工商银行  6222 0212 3456 7894", ((TextView) details.findViewById(R.id.tv_bank)).getText().toString().trim());
        // The number step finishes once it hands over to the holder step.
        assertTrue(number.isFinishing());

        ActivityBindStep3 code = holder(details);
        // A wrong code is tried first. Only after its toast is the backend's real code typed,
        // which leads to the finish screen.
        type(code, R.id.edt_code, "000000");
        code.findViewById(R.id.rl_add).performClick();
        waitForToast("验证码错误");
        type(code, R.id.edt_code, backend.payments.smsCode(PHONE));
        code.findViewById(R.id.rl_add).performClick();
        ActivityBindFinish finish = follow(code, ActivityBindFinish.class);
        assertEquals("银行卡绑定成功", ((TextView) finish.findViewById(R.id.tv_finish)).getText().toString());

        // Resuming the list makes it fetch the cards again, and the wait covers that request.
        cardsScreen.pause().resume();
        TestBackend.waitFor(() -> cards(list) == 1);
        RecyclerView rows = list.findViewById(R.id.recycle_list);
        // The list shows only the last four digits, and the card type the backend reported as
        // DEBIT appears as "借记卡".
        assertEquals("**** **** **** 7894", ((TextView) rows.getChildAt(0).findViewById(R.id.card_num)).getText().toString());
        assertEquals("借记卡", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_type)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.rl_unbind).performClick();
        TestBackend.waitFor(() -> cards(list) == 0);
        // Unbinding removes the card from the backend, not just from the list.
        assertTrue(backend.payments.cards.isEmpty());
    }

    @Test
    public void aNumberTheCardBinServiceRefusesStaysOnTheNumberStep() {
        // The number step is built on its own, since only the card bin check is under test.
        ActivityBindStep21 number = Robolectric.buildActivity(ActivityBindStep21.class).setup().get();
        type(number, R.id.edt_num, "6222021234567890");
        number.findViewById(R.id.rl_add).performClick();
        waitForToast("卡号有误或暂不支持该银行");
        assertFalse(number.isFinishing());
        assertNull(shadowOf(number).getNextStartedActivity());
    }

    @Test
    public void aNewCardFromTheCheckoutIsBoundThenPaysTheOrderWithAnotherSmsCode() {
        // Paying by bank card with no saved card opens the card list, from which a new card is
        // added.
        ActivityPayMethod pay = CheckoutTest.checkout();
        CheckoutTest.row(pay, "银行卡支付").performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        ActivityBindStep1 list = follow(pay, ActivityBindStep1.class);
        list.findViewById(R.id.rl_add).performClick();

        ActivityBindStep3 bindCode = holder(enterCard(follow(list, ActivityBindStep21.class), "6217009876543213"));
        type(bindCode, R.id.edt_code, backend.payments.smsCode(PHONE));
        bindCode.findViewById(R.id.rl_add).performClick();

        // After the bind code is accepted, a second code screen opens to pay the order. Its extras
        // carry the order number, the new card's bind id and isplan 1.
        ActivityBindStep3 payCode = follow(bindCode, ActivityBindStep3.class);
        assertEquals(backend.payments.lastOrder().orderNum, payCode.getIntent().getStringExtra("ordernum"));
        assertEquals(backend.payments.cards.get(0).bindId, payCode.getIntent().getStringExtra("bindid"));
        assertEquals(1, payCode.getIntent().getIntExtra("isplan", 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first lets any queued start happen, so null proves the code screen was started
        // only once.
        assertNull("the code screen opens once", shadowOf(bindCode).getNextStartedActivity());

        type(payCode, R.id.edt_code, backend.payments.smsCode(PHONE));
        payCode.findViewById(R.id.rl_add).performClick();
        // The code is right but the backend was never told the order was paid, so the payment ends
        // as not paid.
        waitForToast("订单未支付");
        assertEquals(MOBILE, backend.payments.cards.get(0).mobile);
        assertFalse(backend.payments.lastOrder().isPaid());
    }
}
