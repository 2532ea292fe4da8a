/*
 * Shows a terminal order's amount and lets the user pick a payment method, either from fixed rows
 * in the layout or from a list loaded from the server, then starts the matching payment. The
 * chosen method is kept as a string in type, and each presenter callback branches on it. Card
 * methods get a trade order and go on to bind-card or SMS screens. The non-card branch of
 * onWeChatPayTrade opens the Alipay app and polls the order every second through the handler.
 * Balance, WeChat and QR methods request a Ping++ charge. The presenter is created in onCreate and
 * loads the method list at once, so the list adapter stays null until onWeChatPayPingTypeSuccess
 * runs.
 */
package com.ralnoren.khbnew.ui.yingjian;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.CommonData;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.bean.PayBackInfoBean;
import com.ralnoren.khbnew.bean.PayMethodBean;
import com.ralnoren.khbnew.presenter.PayPresenter;
import com.ralnoren.khbnew.ui.home_all.bean.BindCardBean;
import com.ralnoren.khbnew.ui.home_all.bean.PayBean;
import com.ralnoren.khbnew.ui.home_all.bean.PayPingBean;
import com.ralnoren.khbnew.ui.home_all.bean.PayTradeBean;
import com.ralnoren.khbnew.ui.my_all.activity.VerifyPingActivity;
import com.ralnoren.khbnew.ui.my_all.activity.VerifyYeeActivity;
import com.ralnoren.khbnew.ui.yingjian.adapter.PayMethodItemAdapter;
import com.ralnoren.khbnew.utils.AppUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.pay.MindBindCardView;
import com.ralnoren.khbnew.view.pay.NewPayBackView;
import com.ralnoren.khbnew.view.pay.WeChatPayPingTypeView;
import com.ralnoren.khbnew.view.pay.WeChatPayPingView;
import com.ralnoren.khbnew.view.pay.WeChatPayTradeView;
import com.ralnoren.khbnew.view.pay.WeChatPayView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.Dialog.ConfrimDialog;
import com.pingplusplus.android.Pingpp;

public class ActivityTerminalPayMethod extends AppCompatActivity implements WeChatPayPingView, WeChatPayPingTypeView, WeChatPayTradeView, WeChatPayView, PayMethodItemAdapter.onitemclick, MindBindCardView, NewPayBackView {
    @BindView(R.id.btn_pay)
    Button btyPay;
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.tv_money)
    TextView tvMoney;


    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;


    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.rl_2)
    RelativeLayout rl2;

    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.rl_3)
    RelativeLayout rl3;


    @BindView(R.id.img4)
    ImageView img4;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.rl_4)
    RelativeLayout rl4;


    @BindView(R.id.rl_8)
    RelativeLayout rl8;


    @BindView(R.id.img6)
    ImageView img6;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.rl_6)
    RelativeLayout rl6;


    /**
     * Selection markers for the fixed rows. Each row's click handler sets its own marker to the
     * selected icon and the other four to the unselected one, so at most one row looks selected.
     */
    @BindView(R.id.img_select1)
    ImageView imgSelected1;

    @BindView(R.id.img_select2)
    ImageView imgSelected2;
    @BindView(R.id.img_select3)
    ImageView imgSelected3;
    @BindView(R.id.img_select4)
    ImageView imgSelected4;

    @BindView(R.id.img_select6)
    ImageView imgSelected6;

    @BindView(R.id.recycle_list)
    RecyclerView recyclerView;


    /**
     * Current payment method. Empty means nothing chosen yet. Besides the list item names and
     * fixed-row tags, it can hold "yhk" or "yhk_bd", which replace a list item named "card". Every
     * callback reads it to decide what to do with the server's reply.
     */
    private String type = "";

    private PayMethodItemAdapter payMethodItemAdapter;
    /**
     * List item last chosen, or found as the default when pay is pressed. The card branches read
     * its getBindId, and "yhk"/"yhk_bd" are only ever set together with it.
     */
    private PayMethodBean.DataBean selectitem;


    private PayPresenter mPayPresenter;
    protected Context mContext;
    /**
     * Order number being polled by the handler. Polling goes on while it is non-empty, and
     * onPayBackSuccess clears it to stop.
     */
    private String ordernum = "";
    /**
     * Order number and token of the current card trade. They are forwarded to the bind-card
     * screens and reused for the SMS request.
     */
    private String ordernumcard = "";
    private String ordertoken = "";
    /**
     * Branch selector for mindBindCard. onWeChatPayTrade resets it to 1 for each new "yhk" trade.
     */
    private int step = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);

        mContext = this;

        // The money extra is shown unchanged on both the amount label and the pay button. Each
        // later method choice rebuilds the button text as method label plus this same string.
        tvMoney.setText(getIntent().getStringExtra("money"));
        btyPay.setText("支付" + getIntent().getStringExtra("money"));

        // The activity is passed twice because it implements all of the presenter's view
        // callbacks. Replies therefore land in the override methods below.
        mPayPresenter = new PayPresenter(this, this);
        // Loads the server list of payment methods. The reply builds the adapter in
        // onWeChatPayPingTypeSuccess, and until then payMethodItemAdapter is null.
        mPayPresenter.getPayPingType(SpUtils.getToken(mContext), "1");

        headerView.setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        btyPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // No method chosen yet, so fall back to the list entry the server marked as
                // default (def == 1). Without a list, the press does nothing.
                if (type.equals("")) {
                    if (payMethodItemAdapter == null) {
                        return;
                    }

                    // Every item is scanned, so if several are marked def == 1 the last one
                    // decides type and the button text.
                    for (int i = 0; i < payMethodItemAdapter.getData().size(); i++) {
                        if (payMethodItemAdapter.getItem(i).getDef() == 1) {
                            selectitem = payMethodItemAdapter.getItem(i);

                            type = selectitem.getName();


                            // A "card" entry whose remark mentions bank-card payment becomes
                            // "yhk_bd", and this press only records it and returns. The next press
                            // finds type set and takes the card branch. Other card entries become
                            // "yhk" and continue in this same press.
                            if (type.equals("card")) {
                                if (selectitem.getRemark().contains("银行卡支付")) {
                                    type = "yhk_bd";
                                    return;
                                }
                                type = "yhk";
                            }

                            btyPay.setText(selectitem.getRemark() + getIntent().getStringExtra("money"));


                        }
                    }

                }


                // contains covers both "yhk" and "yhk_bd". Both request a trade order, and
                // onWeChatPayTrade then decides between direct bound-card payment and the bind
                // screens.
                if (type.contains("yhk")) {//绑卡




                    // Intent extras id, paytype and num (default 1) describe the order and are
                    // sent the same way by every branch.
                    mPayPresenter.appTerminalTradeorder(SpUtils.getToken(ActivityTerminalPayMethod.this.getApplication()), getIntent().getStringExtra("id"), getIntent().getStringExtra("paytype"), getIntent().getIntExtra("num", 1));

                } else {

                    if (type.equals("balance")) {//余额支付


                        // Balance payment asks for confirmation first. The charge is only
                        // requested from the dialog's submit callback, and its reply arrives in
                        // onWeChatPayPingSuccess.
                        ConfrimDialog dialog = new ConfrimDialog(mContext, getIntent().getStringExtra("money"));

                        dialog.setmDialogItemClick(new ConfrimDialog.dialogItemClick() {
                            @Override
                            public void onSubmitClick() {

                                mPayPresenter.appTerminalPingPay(SpUtils.getToken(ActivityTerminalPayMethod.this.getApplication()), getIntent().getStringExtra("id"), getIntent().getStringExtra("paytype"), getIntent().getIntExtra("num", 1), type);

                            }
                        });

                        dialog.show();

                    } else if (type.equals("alipay")) {
                        // Without Alipay installed the press stops with a toast. Otherwise the
                        // order is requested and onWeChatPayTrade later opens the Alipay app.
                        if (!AppUtils.isAliPayInstalled(ActivityTerminalPayMethod.this.getApplication())) {
                            ToastUtils.showShort(ActivityTerminalPayMethod.this.getApplication(), "请先安装支付宝");
                            return;
                        }
                        mPayPresenter.appTerminalAggorder(SpUtils.getToken(ActivityTerminalPayMethod.this.getApplication()), getIntent().getStringExtra("id"), getIntent().getStringExtra("paytype"), getIntent().getIntExtra("num", 1));
                        return;

                    } else {

                        if (type.equals("wx")) {

                            //判断是否安装了微信
                            if (!KHBApplication.getApp().mWxapi.isWXAppInstalled()) {
                                ToastUtils.showShort(ActivityTerminalPayMethod.this.getApplication(), "请先安装微信");
                                return;
                            }


                        }


                        // Every other type, including "wx" and any QR type, goes through the
                        // Ping++ charge request. Only "wx" is checked for an installed app first.
                        mPayPresenter.appTerminalPingPay(SpUtils.getToken(ActivityTerminalPayMethod.this.getApplication()), getIntent().getStringExtra("id"), getIntent().getStringExtra("paytype"), getIntent().getIntExtra("num", 1), type);

                    }


                }


            }
        });


        headerView.setHeader(getString(R.string.syt));


        // The five fixed-row handlers differ only in which marker they select and which TextView
        // supplies the method tag and label. A change to one usually has to be made in all of
        // them.
        rl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgSelected1.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected2.setBackground(getResources().getDrawable(R.mipmap.icon_pay_selected));
                imgSelected3.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected4.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected6.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                type = tv2.getTag().toString();

                btyPay.setText(tv2.getText().toString() + getIntent().getStringExtra("money"));

                // A child count above zero means the adapter has been created and filled, so it is
                // safe to use here. Setting def to 2 on every item clears the list's default.
                // Without this, a later empty type would pick the list default again instead of
                // this row.
                if (recyclerView.getChildCount() > 0) {

                    for (int i = 0; i < payMethodItemAdapter.getData().size(); i++) {
                        payMethodItemAdapter.getData().get(i).setDef(2);
                    }

                    payMethodItemAdapter.notifyDataSetChanged();
                }


            }
        });


        rl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgSelected1.setBackground(getResources().getDrawable(R.mipmap.icon_pay_selected));
                imgSelected2.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected3.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected4.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected6.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                type = tv1.getTag().toString();

                btyPay.setText(tv1.getText().toString() + getIntent().getStringExtra("money"));

                if (recyclerView.getChildCount() > 0) {

                    for (int i = 0; i < payMethodItemAdapter.getData().size(); i++) {
                        payMethodItemAdapter.getData().get(i).setDef(2);
                    }

                    payMethodItemAdapter.notifyDataSetChanged();
                }

            }
        });

        rl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgSelected3.setBackground(getResources().getDrawable(R.mipmap.icon_pay_selected));
                imgSelected2.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected1.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected4.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected6.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                type = tv3.getTag().toString();

                btyPay.setText(tv3.getText().toString() + getIntent().getStringExtra("money"));
                if (recyclerView.getChildCount() > 0) {

                    for (int i = 0; i < payMethodItemAdapter.getData().size(); i++) {
                        payMethodItemAdapter.getData().get(i).setDef(2);
                    }

                    payMethodItemAdapter.notifyDataSetChanged();
                }

            }
        });

        rl4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgSelected4.setBackground(getResources().getDrawable(R.mipmap.icon_pay_selected));
                imgSelected2.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected3.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected1.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected6.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                type = tv4.getTag().toString();

                btyPay.setText(tv4.getText().toString() + getIntent().getStringExtra("money"));

                if (recyclerView.getChildCount() > 0) {

                    for (int i = 0; i < payMethodItemAdapter.getData().size(); i++) {
                        payMethodItemAdapter.getData().get(i).setDef(2);
                    }

                    payMethodItemAdapter.notifyDataSetChanged();
                }

            }
        });


        rl6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                imgSelected4.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected2.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected3.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected1.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));

                imgSelected6.setBackground(getResources().getDrawable(R.mipmap.icon_pay_selected));
                type = tv6.getTag().toString();


                btyPay.setText(tv6.getText() + getIntent().getStringExtra("money"));
                if (recyclerView.getChildCount() > 0) {

                    for (int i = 0; i < payMethodItemAdapter.getData().size(); i++) {
                        payMethodItemAdapter.getData().get(i).setDef(2);
                    }

                    payMethodItemAdapter.notifyDataSetChanged();
                }

            }
        });


    }


    @Override
    public void onWeChatPayPingSuccess(PayPingBean payPingBean) {
        Log.v("OrderOverviewP000t", "进入1");
        // QR methods show a code instead of calling the SDK. A type holding both "qr" and "wx"
        // uses the WeChat QR credential, and any other QR type uses the Alipay QR credential.
        if (type.contains("qr")) {//扫码
            // The order number goes into the shared CommonData field before each navigation in
            // this method. Every branch stores it first.
            CommonData.out_trade_no = payPingBean.getData().getOrderNum();
            if (type.contains("wx")) {
                startActivity(new Intent(getApplication(), ActivityErWeiMa.class).putExtra("url", payPingBean.getData().getCredential().getWx_pub_qr()).putExtra("money", getIntent().getStringExtra("money")));
            } else {
                startActivity(new Intent(getApplication(), ActivityErWeiMa.class).putExtra("url", payPingBean.getData().getCredential().getAlipay_qr()).putExtra("money", getIntent().getStringExtra("money")));
            }

        } else {
            //余额支付
            if (type.equals("balance")) {
                // Balance payment is already settled by the server, so the Ping++ SDK is skipped
                // and the confirmation screen opens directly, to verify this order.
                CommonData.out_trade_no = payPingBean.getData().getOrderNum();
                startActivity(new Intent(ActivityTerminalPayMethod.this, VerifyPingActivity.class).putExtra("ischongzhi", 3));
                return;

            }

            // For the remaining methods the whole charge data is serialized with Gson and passed
            // to Pingpp.createPayment. The SDK result comes back through onActivityResult with
            // Pingpp.REQUEST_CODE_PAYMENT.
            Gson gson = new Gson();

            Log.v("OrderOverviewP000t", "进入2");

            CommonData.out_trade_no = payPingBean.getData().getOrderNum();


            Pingpp.createPayment(ActivityTerminalPayMethod.this, gson.toJson(payPingBean.getData()));


        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.v("OrderOverviewP000t", resultCode + "");
        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {

            Log.v(getClass().getSimpleName(), "2");
            // The Ping++ SDK reports its outcome in the pay_result extra. Only a result containing
            // "success" opens the verification screen, and any other result just logs error_msg
            // and stays on this page.
            String result = data.getExtras().getString("pay_result");
            Log.v("OrderOverviewP000t", result + "**********");

            if (result.contains("success")) {
                startActivity(new Intent(ActivityTerminalPayMethod.this, VerifyPingActivity.class).putExtra("ischongzhi", 3));
            }


            String jieguo = data.getExtras().getString("error_msg");

            data.getExtras().getString("extra_msg");
            Log.v(getClass().getSimpleName(), jieguo);
            Log.v("OrderOverviewP000t", result + "**********" + jieguo);
        }
    }

    @Override
    public void onWeChatPayPingTypeSuccess(PayMethodBean payMethodBean) {
        Log.v("paymodel88", "进入7");
        Log.v("paymodel88", "进入7*");


        // The activity is passed to the adapter as the receiver of its onitemclick callback. Each
        // reply replaces the adapter and its data with a fresh one.
        payMethodItemAdapter = new PayMethodItemAdapter(R.layout.item_pay_method, ActivityTerminalPayMethod.this);
        payMethodItemAdapter.setNewData(payMethodBean.getData());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(payMethodItemAdapter);


    }


    @Override
    public void onWeChatPayTrade(PayTradeBean payTradeBean) {


        // Bound-card payment: keep the trade token and order number, reset step, and ask the
        // presenter to pay with the selected item's bind id. The next mindBindCard reply takes the
        // SMS branch.
        if (type.equals("yhk")) {//绑定银行卡支付

            ordertoken = payTradeBean.getData().getResult().getToken();
            ordernumcard = payTradeBean.getData().getResult().getOrderNum();
            step = 1;


            mPayPresenter.mindBindPay(SpUtils.getToken(mContext), payTradeBean.getData().getResult().getToken(), selectitem.getBindId());

            return;
        } else if (type.equals("yhk_bd")) {

            // Card payment that still needs binding. The trade token and order number are
            // forwarded to the first bind screen with istopay true and isplan 2, and no payment
            // call is made here.
            ordertoken = payTradeBean.getData().getResult().getToken();
            ordernumcard = payTradeBean.getData().getResult().getOrderNum();

            startActivity(new Intent(getApplication(), ActivityBindStep1.class).putExtra("istopay", true).putExtra("ordertoken", ordertoken).putExtra("ordernum", ordernumcard).putExtra("isplan", 2));

        } else {


            // Any non-card type reaching here is handled as Alipay. The app is opened through an
            // alipays URI that carries the trade's prepay value as its qrcode parameter.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("alipays://platformapi/startapp?saId=10000007&" + "qrcode=" + payTradeBean.getData().getResult().getPrePayTn()));
            mContext.startActivity(intent);


            // Polling starts only after ordernum is set, because the handler stops as soon as it
            // finds it empty. One check is also sent at once, so the first result does not wait
            // for the one-second delay.
            ordernum = payTradeBean.getData().getResult().getOrderNum();

            handler.sendEmptyMessageDelayed(10, 1000);

            mPayPresenter.payTerminalyeeVerify(SpUtils.getToken(mContext), payTradeBean.getData().getResult().getOrderNum());


        }
    }

    @Override
    public void onitemclick(PayMethodBean.DataBean dataBean) {

        // A list tap replaces type with the item's name. It is then mapped like the default lookup
        // in the pay button: "card" becomes "yhk_bd" or "yhk" depending on the remark. The
        // fixed-row markers are not reset here.
        type = dataBean.getName();

        if (type.equals("card")) {
            if (dataBean.getRemark().contains("银行卡支付")) {
                type = "yhk_bd";
                btyPay.setText(dataBean.getRemark() + getIntent().getStringExtra("money"));
                selectitem = dataBean;
                return;
            }


            selectitem = dataBean;
            btyPay.setText(dataBean.getRemark() + getIntent().getStringExtra("money"));
            type = "yhk";
        } else {
            selectitem = dataBean;
            btyPay.setText(selectitem.getRemark() + getIntent().getStringExtra("money"));
        }


    }

    @Override
    public void mindBindCard(BindCardBean payTradeBean) {


        // step makes the same callback do two things. On the first bind-card response it requests
        // the SMS code and moves to step 2. Every later response opens the verification screen
        // instead. Each new card trade starts it again at 1.
        if (step == 1) {
            // First reply of a card trade: request the SMS code for the stored trade token and
            // bind id, then advance step. Later replies open the SMS verification screen with the
            // phone from the reply.
            mPayPresenter.bindpaysendsms(SpUtils.getToken(mContext), ordertoken, selectitem.getBindId());
            step = 2;

        } else {
            startActivity(new Intent(getApplication(), ActivityBindStep3.class).putExtra("ordertoken", ordertoken).putExtra("ordernum", ordernumcard).putExtra("isplan", 2).putExtra("phone", payTradeBean.getData().getResult().getPhone()).putExtra("bindid", selectitem.getBindId()));

        }


    }


    @Override
    public void onWeChatPaySuccess(PayBean payBean) {


    }

    // 轮询订单支付结果，每秒一次
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Each tick asks the server for the order's result and schedules the next tick one
            // second later. Clearing ordernum ends the chain at the next tick, and a pending tick
            // stays queued until then.
            if (!ordernum.equals("")) {

                mPayPresenter.payTerminalyeeVerify(SpUtils.getToken(mContext), ordernum);
                handler.sendEmptyMessageDelayed(10, 1000);
            }
        }
    };

    @Override
    public void onError(String msg) {
        // Errors are only shown to the user for balance payment. For every other method the error
        // message is dropped silently.
        if (type.equals("balance")) {
            ToastUtils.showShort(mContext, msg);
        }
    }


    @Override
    public void onPayBackSuccess(PayBackInfoBean payBackInfoBean) {

        // Clearing ordernum first stops the polling loop before the result screen opens. The
        // reply's money value is passed to that screen as a string.
        ordernum = "";
        mContext.startActivity(new Intent(getApplication(), VerifyYeeActivity.class).putExtra("type", "" + payBackInfoBean.getData().getMoney()));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes any pending poll tick (message 10) so no status request fires after the activity
        // is gone.
        if (handler.hasMessages(10)) {
            handler.removeMessages(10);
        }

    }

}
