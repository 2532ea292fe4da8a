/*
 * Drives ActivityPayMethod, built by checkout() with the extras of plan 1 by the month, after
 * PayFlow.login has started a backend and signed in. loaded waits until the pay-method rows
 * fetched from the server are shown, and row finds one of them by its text. Each test picks a
 * route, taps pay and follows the started screens with PayFlow.follow or TestBackend.next. Orders
 * are created in backend.payments, and a result screen shows paid only after
 * backend.payments.markPaid or, for the wallet, a balance that covers the price.
 * Pingpp.setAnswerPaid decides whether a Ping++ charge reports paid or cancelled.
 */
package com.ralnoren.khbnew.ui.yingjian;

import static com.ralnoren.khbnew.ui.yingjian.PayFlow.MOBILE;
import static com.ralnoren.khbnew.ui.yingjian.PayFlow.follow;
import static com.ralnoren.khbnew.TestBackend.next;
import static com.ralnoren.khbnew.ui.yingjian.PayFlow.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pingplusplus.android.Pingpp;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.TestBackend;
import com.ralnoren.khbnew.base.CommonData;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.ui.my_all.activity.VerifyPingActivity;
import com.ralnoren.khbnew.ui.my_all.activity.VerifyYeeActivity;
import com.ralnoren.khbnew.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.Payments;

/**
 * The plan and service checkout (ActivityPayMethod, opened as a plan's order overview opens it)
 * and the pay results: each pay route to its end, which is "not paid" unless the backend is told
 * the payment arrived.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = PayFlow.login();
    }

    /** The checkout of plan 1 by the month, as OrderOverviewPlanFragment opens it, its methods loaded. */
    static ActivityPayMethod checkout() {
        // The adminid and companyid extras are put with null values, so they exist in the intent
        // but hold nothing.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityPayMethod.class)
                .putExtra("id", "1").putExtra("pos", "m").putExtra("distinct", "p").putExtra("money", "¥ 99.00")
                .putExtra("weixin", "").putExtra("zhifubao", "").putExtra("adminid", (String) null).putExtra("companyid", (String) null);
        return loaded(Robolectric.buildActivity(ActivityPayMethod.class, intent).setup().get());
    }

    static <T extends Activity> T loaded(T pay) {
        RecyclerView list = pay.findViewById(R.id.recycle_list);
        // Rows come from a server request, so the checkout is usable only once at least one row is
        // attached.
        TestBackend.waitFor(() -> list.getChildCount() > 0);
        return pay;
    }

    /** The server's pay-method row showing this text. */
    static View row(Activity pay, String remark) {
        RecyclerView list = pay.findViewById(R.id.recycle_list);
        // Only attached child views are searched, so a row the list has not laid out is reported
        // as missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (remark.equals(((TextView) row.findViewById(R.id.tv4)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + remark);
    }

    static void confirm() {
        // The newest dialog is taken to be the pay confirmation, and its sure button is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** What a scanner reads off the QR image the screen shows. */
    static String scanned(ActivityErWeiMa code) throws Exception {
        // The QR image is read back from the ImageView's BitmapDrawable, so the screen must have
        // set a bitmap, not another kind of drawable.
        Bitmap image = ((BitmapDrawable) ((ImageView) code.findViewById(R.id.img_code)).getDrawable()).getBitmap();
        int width = image.getWidth();
        int height = image.getHeight();
        // getPixels fills one ARGB int per pixel, the layout RGBLuminanceSource expects. decode
        // throws if no QR code is found, which is why the method declares Exception.
        int[] pixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
    }

    @Test
    public void theDefaultRowPaysFromTheWalletWithoutPingppOnlyWhenTheBalanceCoversIt() {
        // With no row tapped, pay uses the wallet. The new account's balance cannot cover 99.00,
        // so the toast appears and no order is created.
        ActivityPayMethod pay = checkout();
        pay.findViewById(R.id.btn_pay).performClick();
        confirm();
        waitForToast("余额不足");
        assertNull(backend.payments.lastOrder());

        // After a top-up of 100, paying 99.00 leaves 1.0. Ping++ is set to answer paid, so a
        // wrongly started Ping++ payment would show up as a started activity.
        backend.payments.topUp(MOBILE, 100);
        Pingpp.setAnswerPaid(true);
        pay.findViewById(R.id.btn_pay).performClick();
        confirm();
        VerifyPingActivity verify = follow(pay, VerifyPingActivity.class);
        VerifyYeeActivity result = follow(verify, VerifyYeeActivity.class);

        assertEquals("¥99.00元", text(result, R.id.tv_result));
        assertEquals(1.0, backend.payments.balance(MOBILE), 0.001);
        shadowOf(Looper.getMainLooper()).idle();
        // follow consumed both started screens, so any further intent would be a Ping++ start.
        assertNull("Ping++ is not asked for a wallet payment", shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void payTappedWhenTheMethodsFailedToLoadWaitsForAMethod() {
        // An invalid token makes the method request fail, and the test waits for its loading
        // dialog to close.
        SpUtils.setToken(RuntimeEnvironment.getApplication(), "lapsed");
        ActivityPayMethod pay = Robolectric.buildActivity(ActivityPayMethod.class, new Intent().putExtra("money", "¥ 99.00")).setup().get();
        TestBackend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        pay.findViewById(R.id.btn_pay).performClick();
        // With no methods loaded, tapping pay leaves the button's price text as it was.
        assertEquals("支付¥ 99.00", ((TextView) pay.findViewById(R.id.btn_pay)).getText().toString());
    }

    @Test
    public void aSavedCardPaysAfterItsSmsCodeAndIsPaidOnlyWhenTheBankPays() {
        // addCard returns the bind id that the code screen must receive. The row label shows the
        // bank and the card's last four digits.
        String bindId = backend.payments.addCard(MOBILE, "6222021234567894", "13900000000");
        ActivityPayMethod pay = checkout();
        row(pay, "中国工商银行（尾号7894）").performClick();
        pay.findViewById(R.id.btn_pay).performClick();

        ActivityBindStep3 code = follow(pay, ActivityBindStep3.class);
        Payments.Order order = backend.payments.lastOrder();
        assertEquals(order.orderNum, code.getIntent().getStringExtra("ordernum"));
        assertEquals(bindId, code.getIntent().getStringExtra("bindid"));
        assertEquals(1, code.getIntent().getIntExtra("isplan", 0));
        // The code screen names the phone stored with the card.
        assertEquals("已发送至手机号码13900000000", text(code, R.id.tv_phone));
        PayFlow.type(code, R.id.edt_code, backend.payments.smsCode("13900000000"));
        code.findViewById(R.id.rl_add).performClick();
        waitForToast("订单未支付");

        // Once the order is marked paid, the same code tapped again leads to the result screen.
        backend.payments.markPaid(order.orderNum);
        code.findViewById(R.id.rl_add).performClick();
        assertEquals("¥99.00元", text(follow(code, VerifyYeeActivity.class), R.id.tv_result));

        // a second card payment from the same checkout sends the code of its own order again
        pay.findViewById(R.id.btn_pay).performClick();
        ActivityBindStep3 second = follow(pay, ActivityBindStep3.class);
        PayFlow.type(second, R.id.edt_code, backend.payments.smsCode("13900000000"));
        second.findViewById(R.id.rl_add).performClick();
        waitForToast("订单未支付");
    }

    @Test
    public void alipayAndWeChatEndWithTheAppsOwnMessageAsTheirAppsAreMissing() {
        ActivityPayMethod pay = checkout();
        // Neither payment app is installed under Robolectric, so both routes stop at the app's
        // install message before creating an order.
        row(pay, "支付宝支付").performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        waitForToast("请先安装支付宝");
        // rl_3 is one of the fixed rows, and the route it selects asks for WeChat.
        pay.findViewById(R.id.rl_3).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        waitForToast("请先安装微信");
        assertNull(backend.payments.lastOrder());
    }

    @Test
    public void aPingppChargeIsVerifiedWithTheServerWhenPingppAnswersPaid() {
        ActivityPayMethod pay = checkout();
        row(pay, "银联支付").performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        // The test waits until an order exists and CommonData.out_trade_no holds its number, which
        // shows that the charge was made for this order.
        TestBackend.waitFor(() -> backend.payments.lastOrder() != null
                && backend.payments.lastOrder().orderNum.equals(CommonData.out_trade_no));
        shadowOf(Looper.getMainLooper()).idle();
        // By default Ping++ answers cancelled, so no verification screen is started.
        assertNull("unpaid: Ping++ answers cancel", shadowOf(pay).getNextStartedActivity());

        Pingpp.setAnswerPaid(true);
        pay.findViewById(R.id.btn_pay).performClick();
        Intent verify = next(pay);
        Payments.Order order = backend.payments.lastOrder();
        assertEquals(order.orderNum, CommonData.out_trade_no);
        // The verification screen asks the server about the order. The backend has not marked it
        // paid, so the screen shows the unpaid result and title.
        VerifyPingActivity unpaid = Robolectric.buildActivity(VerifyPingActivity.class, verify).setup().get();
        TestBackend.waitFor(() -> "订单未支付".equals(text(unpaid, R.id.tv_result)));
        assertEquals("未支付", text(unpaid, R.id.tv_title));

        backend.payments.markPaid(order.orderNum);
        // A new VerifyPingActivity from the same intent, built after markPaid, goes straight on to
        // the result screen. The amount "99.00" goes in the type extra and ischongzhi is 1.
        VerifyPingActivity paid = Robolectric.buildActivity(VerifyPingActivity.class, verify).setup().get();
        Intent result = next(paid);
        assertEquals(VerifyYeeActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("99.00", result.getStringExtra("type"));
        assertEquals(1, result.getIntExtra("ischongzhi", 0));
    }

    @Test
    public void aScanChannelShowsItsCodeAndTheFixedRowsMarkOneChoice() throws Exception {
        ActivityPayMethod pay = checkout();
        // Choosing rl_1 after rl_6 must clear rl_6's mark, so only one fixed row is selected; rl_6
        // is chosen again for the scan route.
        pay.findViewById(R.id.rl_6).performClick();
        pay.findViewById(R.id.rl_1).performClick();
        assertEquals(R.mipmap.icon_pay_unselect, shadowOf(pay.findViewById(R.id.img_select6).getBackground()).getCreatedFromResId());
        pay.findViewById(R.id.rl_6).performClick();
        pay.findViewById(R.id.btn_pay).performClick();

        ActivityErWeiMa code = follow(pay, ActivityErWeiMa.class);
        String orderNum = backend.payments.lastOrder().orderNum;
        // The QR code holds a WeChat pay link built from the new order's number, and the screen
        // shows the checkout's price text.
        assertEquals("weixin://wxpay/bizpayurl?pr=ch_" + orderNum, scanned(code));
        assertEquals("¥ 99.00", text(code, R.id.tv_money));
        assertEquals(orderNum, CommonData.out_trade_no);
    }

    @Test
    public void theWeChatResultOfTheOrderIsCheckedWithTheServer() {
        ActivityPayMethod pay = checkout();
        pay.findViewById(R.id.rl_6).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        // next waits for the QR screen's intent, which shows that the order for this checkout
        // exists before the WeChat results are delivered.
        next(pay);

        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // onResp is called by hand in place of the WeChat SDK. A cancelled result toasts and
        // finishes the entry without asking the server.
        entry.onResp(cancelled);
        waitForToast("已取消");
        assertTrue(entry.isFinishing());

        entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        // A new PayResp has errCode 0, which the SDK defines as ERR_OK, so this result is treated
        // as a success.
        entry.onResp(new PayResp());
        VerifyPingActivity verify = follow(entry, VerifyPingActivity.class);
        // The WeChat route passes ischongzhi 2, where the Ping++ route passes 1, and the server
        // still reports the order unpaid.
        assertEquals(2, verify.getIntent().getIntExtra("ischongzhi", 0));
        TestBackend.waitFor(() -> "订单未支付".equals(text(verify, R.id.tv_result)));
    }
}
