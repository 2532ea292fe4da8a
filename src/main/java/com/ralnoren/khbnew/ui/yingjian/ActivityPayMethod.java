/*
 * Runs a checkout screen where the user picks a payment channel and pays the amount passed in the
 * intent extras. The choice lives in the mutable type string. It is set by the fixed rows, by the
 * list adapter's item click, or, when the pay button is pressed with nothing chosen, from the list
 * item whose def is 1. The pay button sends a different presenter request for each channel. The
 * answers come back through the view interfaces this activity implements. Card trades keep a token
 * and an order number for later callbacks. URI-based payments start a one-second polling loop on
 * the handler, which ends when a pay-back result empties ordernum.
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
import com.ralnoren.khbnew.ui.home_all.activity.WXPayActivity;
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
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class ActivityPayMethod extends AppCompatActivity implements WeChatPayPingView, WeChatPayTradeView, WeChatPayPingTypeView, WeChatPayView, PayMethodItemAdapter
        .onitemclick, MindBindCardView, NewPayBackView {

    @BindView(R.id.recycle_list)
    RecyclerView recyclerView;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.rl_2)
    RelativeLayout rl2;
    @BindView(R.id.rl_3)
    RelativeLayout rl3;
    @BindView(R.id.rl_4)
    RelativeLayout rl4;
    @BindView(R.id.rl_6)
    RelativeLayout rl6;
    @BindView(R.id.rl_8)
    RelativeLayout rl8;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.img4)
    ImageView img4;
    @BindView(R.id.img6)
    ImageView img6;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv_money)
    TextView tvMoney;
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
    @BindView(R.id.btn_pay)
    Button btyPay;//支付按钮
    @BindView(R.id.header_view)//标题
            HeaderView headerView;
    /**
     * Empty means no channel chosen yet. The values "yhk" (bound card) and "yhk_bd" (card needing
     * binding) are set here. Other values come from row tags or item names.
     */
    private String type = "";
    private String companyid;
    private String adminid;
    /**
     * Set in onCreate before any presenter call, because every request reads the token through it.
     */
    protected Context mContext;//上下文

    //支付相关
    private PayPresenter mPayPresenter;
    /**
     * Stays null until onWeChatPayPingTypeSuccess delivers the method list. The pay button returns
     * early while it is null.
     */
    private PayMethodItemAdapter payMethodItemAdapter;
    /**
     * The chosen list item. The card callbacks read its bind id, so it must be set before a "yhk"
     * trade is started.
     */
    private PayMethodBean.DataBean selectitem;
    /**
     * Non-empty only while a URI payment is being polled. The handler keeps polling as long as
     * this holds a value.
     */
    private String ordernum = "";
    /**
     * Order number and token of the current card trade. They are passed to the bind screens and to
     * the SMS request.
     */
    private String ordernumcard = "";
    private String ordertoken = "";
    /**
     * Reset to 1 by each bound-card trade in onWeChatPayTrade and read by mindBindCard.
     */
    private int step = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        mContext = this;
        // A null adminid later selects appPayPing instead of appOtherPayPing and its extra admin
        // and company arguments.
        adminid = getIntent().getStringExtra("adminid");
        companyid = getIntent().getStringExtra("companyid");

        tvMoney.setText(getIntent().getStringExtra("money"));//获取金额
        btyPay.setText("支付" + getIntent().getStringExtra("money"));
        mPayPresenter = new PayPresenter(this, this);

        // Requests the list of payment methods. The answer builds the adapter in
        // onWeChatPayPingTypeSuccess.
        mPayPresenter.getPayPingType(SpUtils.getToken(mContext), "1");

        //头布局点击事件
        headerView.setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        //支付按钮点击事件
        btyPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no explicit choice, the item whose def is 1 is used. The loop does not
                // break, so if several items have def 1, the last one wins.
                if (type.equals("")) {
                    if (payMethodItemAdapter == null) {
                        return;
                    }
                    for (int i = 0; i < payMethodItemAdapter.getData().size(); i++) {
                        if (payMethodItemAdapter.getItem(i).getDef() == 1) {
                            selectitem = payMethodItemAdapter.getItem(i);
                            type = selectitem.getName();
                            // A card item whose remark contains the marker text becomes "yhk_bd"
                            // and returns before any request is sent. The next press finds type
                            // already set and goes straight to the card branch.
                            if (type.equals("card")) {
                                if (selectitem.getRemark().contains("银行卡支付")) {
                                    type = "yhk_bd";
                                    return;
                                }
                                type = "yhk";
                            }
                            // The label here uses the currency sign, unlike the labels set by row
                            // or item clicks.
                            btyPay.setText(selectitem.getRemark() + "￥" + getIntent().getStringExtra("money"));
                        }
                    }
                }
                //用银行卡支付
                if (type.contains("yhk")) {
                    mPayPresenter.appyeeTradeorderPay(SpUtils.getToken(getApplication()), getIntent().getStringExtra("id"),
                            getIntent().getStringExtra("pos"), getIntent().getStringExtra("distinct"), adminid, companyid);
                } else if (type.equals("balance")) {
                    // Balance payments ask for confirmation first. No request is sent unless the
                    // dialog's submit is clicked.
                    ConfrimDialog dialog = new ConfrimDialog(mContext, getIntent().getStringExtra("money"));
                    dialog.setmDialogItemClick(new ConfrimDialog.dialogItemClick() {
                        @Override
                        public void onSubmitClick() {
                            if (adminid != null) {
                                mPayPresenter.appOtherPayPing(SpUtils.getToken(getApplication()), getIntent().getStringExtra("id"), getIntent().getStringExtra("pos"),
                                        getIntent().getStringExtra("distinct"), type, adminid, companyid);
                            } else {
                                mPayPresenter.appPayPing(SpUtils.getToken(getApplication()), getIntent().getStringExtra("id"),
                                        getIntent().getStringExtra("pos"), getIntent().getStringExtra("distinct"), type);
                            }
                        }
                    });
                    dialog.show();
                } else {
                    Log.v("activitypay999", type);
                    if (type.equals("alipay")) {
                        if (!AppUtils.isAliPayInstalled(getApplication())) {
                            ToastUtils.showShort(getApplication(), "请先安装支付宝");
                            return;
                        }
                        // Alipay goes through the aggregated order call. Its answer reaches the
                        // last branch of onWeChatPayTrade, which opens the payment URI and starts
                        // polling.
                        mPayPresenter.appyeeAggorderPay(SpUtils.getToken(getApplication()), getIntent().getStringExtra("id"),
                                getIntent().getStringExtra("pos"), getIntent().getStringExtra("distinct"), adminid, companyid);
                        return;
                    } else if (type.equals("wx")) {
                        if (!KHBApplication.getApp().mWxapi.isWXAppInstalled()) {
                            ToastUtils.showShort(getApplication(), "请先安装微信");
                            return;
                        }
                    }
                    // A stored preference chooses the Ping++ request. Otherwise appPay is used,
                    // which also passes the tvnum and orderType extras and an empty string that
                    // the Ping++ calls do not take.
                    if (SpUtils.getAndroidPay(ActivityPayMethod.this)) {
                        if (adminid != null) {
                            mPayPresenter.appOtherPayPing(SpUtils.getToken(getApplication()), getIntent().getStringExtra("id"), getIntent().getStringExtra("pos")
                                    , getIntent().getStringExtra("distinct"), type, adminid, companyid);
                        } else {
                            mPayPresenter.appPayPing(SpUtils.getToken(getApplication()), getIntent().getStringExtra("id"), getIntent().getStringExtra("pos")
                                    , getIntent().getStringExtra("distinct"), type);
                        }
                    } else {
                        mPayPresenter.appPay(SpUtils.getToken(mContext), getIntent().getStringExtra("id"), getIntent().getStringExtra("pos")
                                , getIntent().getStringExtra("distinct"), getIntent().getStringExtra("tvnum"), "", getIntent().getStringExtra("orderType"), adminid, companyid);
                    }
                }
            }
        });
        headerView.setHeader(getString(R.string.syt));
        // Each fixed row ticks its own icon and clears the other four. It takes type from its
        // TextView tag and sets every list item's def to 2 so the list shows nothing selected. A
        // non-empty type also makes the pay button skip the default lookup.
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
                // A child count above zero means the adapter has already been attached, so the
                // loop cannot touch a null adapter.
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
    public void onWeChatPayPingSuccess(PayPingBean payPing) {
        // Types containing "qr" show a QR code screen instead of calling Ping++. The wx_pub_qr
        // credential is used when the type also contains "wx", and alipay_qr is used otherwise.
        if (type.contains("qr")) {
            CommonData.out_trade_no = payPing.getData().getOrderNum();
            if (type.contains("wx")) {
                startActivity(new Intent(getApplication(), ActivityErWeiMa.class).putExtra("url", payPing.getData().getCredential().getWx_pub_qr()).
                        putExtra("money", getIntent().getStringExtra("money")));
            } else {
                startActivity(new Intent(getApplication(), ActivityErWeiMa.class).putExtra("url", payPing.getData().getCredential().getAlipay_qr()).
                        putExtra("money", getIntent().getStringExtra("money")));
            }
            return;
        }
        // The server settles a balance payment from the wallet, so it opens the verification
        // screen and goes no further to Ping++.
        if (type.equals("balance")) {
            CommonData.out_trade_no = payPing.getData().getOrderNum();
            startActivity(new Intent(this, VerifyPingActivity.class).putExtra("ischongzhi", 1));
            return;
        }
        // Every branch stores the order number in CommonData.out_trade_no before leaving this
        // screen. Here the whole data object is serialized to JSON for Ping++, which reports back
        // through onActivityResult.
        Gson gson = new Gson();
        CommonData.out_trade_no = payPing.getData().getOrderNum();
        Pingpp.createPayment(this, gson.toJson(payPing.getData()));
    }

    @Override
    public void onError(String msg) {
        // Errors show a toast only for balance payments. For every other channel a failure
        // produces no message.
        if (type.equals("balance")) {
            ToastUtil.toastShortMessage(msg);
        }
    }

    //下面是ping++支付回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.v("OrderOverviewP000t", "" + resultCode);
        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            Log.v(getClass().getSimpleName(), "2");
            String result = data.getExtras().getString("pay_result");
            String errorMsg = data.getExtras().getString("error_msg");
            String extraMsg = data.getExtras().getString("extra_msg");
            Log.v("OrderOverviewP000t", result + "**********");
            if (result.contains("success")) {
                startActivity(new Intent(this, VerifyPingActivity.class).putExtra("ischongzhi", 1));
            }
            Log.v(getClass().getSimpleName(), errorMsg);
            Log.v("OrderOverviewP000t", result + "**********" + errorMsg);

        }
    }

    @Override
    public void onWeChatPayPingTypeSuccess(PayMethodBean payPing) {
        Log.v("paymodel88", "进入7");
        Log.v("paymodel88", "进入7*");
        // A new adapter is built on each call and replaces any earlier one. This activity is
        // passed in as its item click listener.
        payMethodItemAdapter = new PayMethodItemAdapter(R.layout.item_pay_method, this);
        payMethodItemAdapter.setNewData(payPing.getData());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(payMethodItemAdapter);
    }

    @Override
    public void onWeChatPaySuccess(PayBean pay) {//微信支付接口返回
        Log.i(getClass().getSimpleName(), "onWeChatPaySuccess----");

        // The prepay fields from the response are copied one by one into a WeChat PayReq and sent
        // through the shared IWXAPI. When data is null, WXPayActivity is opened instead.
        PayBean.DataBean data = pay.getData();
        if (data != null) {
            CommonData.out_trade_no = data.getOrderNum();
            PayReq req = new PayReq();

            String appId = data.getAppid();
            req.appId = appId;
            req.partnerId = data.getPartnerid();
            req.prepayId = data.getPrepayid();
            req.packageValue = data.getPackageX();
            req.nonceStr = data.getNoncestr();
            req.timeStamp = data.getTimestamp();
            req.sign = data.getSign();
            req.extData = "pay"; // optional

            // 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
            KHBApplication.mWxapi.sendReq(req);
        } else {
            startActivity(new Intent(mContext, WXPayActivity.class));
        }
    }

    @Override
    public void onitemclick(PayMethodBean.DataBean payMethodBean) {
        // This mirrors the pay button's default lookup, including the "yhk_bd" and "yhk" mapping,
        // but only records the choice and relabels the button. No request is sent until the button
        // is pressed.
        type = payMethodBean.getName();
        if (type.equals("card")) { //银行卡支付

            //判断是否绑定银行卡
            if (payMethodBean.getRemark().contains("银行卡支付")) {
                type = "yhk_bd";
                btyPay.setText(payMethodBean.getRemark() + getIntent().getStringExtra("money"));
                selectitem = payMethodBean;
                return;
            }
            selectitem = payMethodBean;
            btyPay.setText(payMethodBean.getRemark() + getIntent().getStringExtra("money"));
            type = "yhk";
        } else {
            selectitem = payMethodBean;
            btyPay.setText(selectitem.getRemark() + getIntent().getStringExtra("money"));
        }

    }

    /**
     * The answer is handled in one of three ways, depending on type. "yhk" saves the token and
     * order number, resets step and asks mindBindPay to pay with the stored bind id. "yhk_bd"
     * opens the first bind screen with the trade. Any other type opens the payment URI.
     */
    @Override
    public void onWeChatPayTrade(PayTradeBean payTradeBean) {
        if (type.equals("yhk")) {//说明已经绑定银行卡
            ordertoken = payTradeBean.getData().getResult().getToken();
            ordernumcard = payTradeBean.getData().getResult().getOrderNum();
            step = 1;
            mPayPresenter.mindBindPay(SpUtils.getToken(mContext), payTradeBean.getData().getResult().getToken(), selectitem.getBindId());
            return;
        }
        if (type.equals("yhk_bd")) {
            ordertoken = payTradeBean.getData().getResult().getToken();
            ordernumcard = payTradeBean.getData().getResult().getOrderNum();
            //还未绑定银行卡
            startActivity(new Intent(getApplication(), ActivityBindStep1.class)
                    .putExtra("istopay", true)
                    .putExtra("ordertoken", ordertoken)
                    .putExtra("ordernum", ordernumcard)
                    .putExtra("isplan", 1));

        } else {
            //生成订单成功
            Intent alipayIntent = new Intent();
            alipayIntent.setAction(Intent.ACTION_VIEW);
            // The prePayTn from the response is appended to a fixed URI, and the result is started
            // as an external VIEW intent.
            alipayIntent.setData(Uri
                    .parse("alipays://platformapi/startapp?saId=10000007&qrcode=" + payTradeBean.getData().getResult().getPrePayTn()));
            mContext.startActivity(alipayIntent);
            // Verifies once right away, then schedules message 10 after 1000 ms so the handler
            // keeps checking until the payment is confirmed.
            ordernum = payTradeBean.getData().getResult().getOrderNum();
            mPayPresenter.payyeeVerify(SpUtils.getToken(mContext), payTradeBean.getData().getResult().getOrderNum());
            handler.sendEmptyMessageDelayed(10, 1000);
        }
    }


    @Override
    public void mindBindCard(BindCardBean bindCardBean) {
        // step is a two-phase switch for the bound-card flow. The first callback sends the SMS
        // code for the existing binding and moves to step 2. Any later callback opens the
        // code-entry screen with the phone number from the response. Each new card trade starts
        // it again at 1.
        if(step==1){
            mPayPresenter.bindpaysendsms(SpUtils.getToken(mContext), ordertoken, selectitem.getBindId());
            step=2;
        }else{
            startActivity(new Intent(getApplication(), ActivityBindStep3.class)
                    .putExtra("ordertoken", ordertoken)
                    .putExtra("ordernum", ordernumcard)
                    .putExtra("isplan", 1).putExtra("phone",bindCardBean.getData().getResult().getPhone()).putExtra("bindid", selectitem.getBindId()));
        }
    }

    /**
     * Each message 10 verifies ordernum again and schedules the next one 1000 ms later. For
     * example, checks run at about 0 s, 1 s, 2 s and so on. Once onPayBackSuccess empties
     * ordernum, the next queued message finds it empty and the loop ends.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!ordernum.equals("")) {
                mPayPresenter.payyeeVerify(SpUtils.getToken(mContext), ordernum);
                handler.sendEmptyMessageDelayed(10, 1000);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending message 10 ends the polling loop, so no verify request is sent
        // after the screen is gone.
        if (handler.hasMessages(10)) {
            handler.removeMessages(10);
        }
    }

    @Override
    public void onPayBackSuccess(PayBackInfoBean payBackInfo) {

        //跳转到支付结果页面
        ordernum = "";
        mContext.startActivity(new Intent(getApplication(), VerifyYeeActivity.class).putExtra("type", "" + payBackInfo.getData().getMoney()));
    }
}
