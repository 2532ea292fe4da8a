/*
 * Shows a checkout screen for the amount passed in the "money" extra and starts a payment with the
 * method the user picks. The presenter loads a list of methods into a RecyclerView next to fixed
 * rows, and tapping a list item or a fixed row sets the shared `type` field. The pay button then
 * dispatches on `type` to one of the presenter's order calls. The presenter's callbacks in this
 * activity carry each flow on: to the Ping++ SDK or a QR screen, to bank-card binding screens, or
 * to an Alipay deep link followed by status polling. The fields `type`, `selectitem`, `ordernum`,
 * `ordertoken`, `ordernumcard` and `step` hold the state that these callbacks share.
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
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.Dialog.ConfrimDialog;
import com.pingplusplus.android.Pingpp;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

/**
 * The presenter is built with this activity as both context and view, so all of its results come
 * back through the view interfaces listed here. The adapter's item clicks also arrive here,
 * through onitemclick.
 */
public class ActivityMoneyPayMethod extends AppCompatActivity implements WeChatPayPingView,
        WeChatPayTradeView, NewPayBackView, WeChatPayPingTypeView, MindBindCardView,
        PayMethodItemAdapter.onitemclick {


    protected Context mContext;

    /**
     * Created in onCreate before any click listener is set, so every handler below can use it
     * without a null check.
     */
    private PayPresenter mPayPresenter;
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.btn_pay)
    Button btyPay;
    @BindView(R.id.recycle_list)
    RecyclerView recyclerView;
    private PayMethodItemAdapter payMethodItemAdapter;
    /**
     * The list item behind the current choice. Only onitemclick and the pay button's default
     * search set it. The card paths read its bind id, so those paths expect it to be set before
     * their presenter callbacks run.
     */
    private PayMethodBean.DataBean selectitem;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.img4)
    ImageView img4;
    @BindView(R.id.img6)
    ImageView img6;
    @BindView(R.id.img1)
    ImageView img1;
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

    /**
     * Empty means nothing has been chosen yet. It otherwise holds a fixed row's tag, a list item's
     * name, or "yhk"/"yhk_bd" for the two card cases, and the code tests it with both equals and
     * contains.
     */
    private String type = "";
    @BindView(R.id.rl_8)
    RelativeLayout rl8;

    /**
     * Stays non-empty while an Alipay order is being polled; onPayBackSuccess clears it, and that
     * ends the handler loop.
     */
    private String ordernum = "";
    /**
     * Both are taken from the card order's trade result and passed on to the presenter and to the
     * card-binding screens.
     */
    private String ordernumcard = "";
    private String ordertoken = "";

    /**
     * Tells mindBindCard which reply it is getting. At 1 the reply triggers the SMS request; at 2
     * the reply opens the final binding screen.
     */
    private int step = 1;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        this.mContext = this;
        // The amount is shown with a yuan sign. The code reads the same extra again at each use
        // instead of storing it.
        tvMoney.setText("￥" + getIntent().getStringExtra("money"));
        mPayPresenter = new PayPresenter(this, this);
        // The method list comes back in onWeChatPayPingTypeSuccess, and that callback is the only
        // place the adapter is created, so the adapter is null until then.
        mPayPresenter.getPayPingType(SpUtils.getToken(mContext), "2");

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
                Log.v("activitypay999", type);

                // When nothing has been chosen, this falls back to the list item whose def is 1.
                // The loop does not stop at a match, so with several defaults the last one wins.
                // For example, items [a def 2, b def 1 named "alipay"] give type "alipay", a new
                // button label, and an Alipay payment on the same tap. A card item whose remark
                // holds the bank-card text only sets "yhk_bd" and returns, so the payment goes out
                // on the next tap.
                if (type.equals("")) {
                    if (payMethodItemAdapter == null) {
                        return;
                    }
                    for (int i = 0; i < payMethodItemAdapter.getData().size(); i++) {
                        if (payMethodItemAdapter.getItem(i).getDef() == 1) {
                            selectitem = (PayMethodBean.DataBean) payMethodItemAdapter.getItem(i);
                            type = selectitem.getName();

                            if (type.equals("card")) {
                                if (selectitem.getRemark().contains("银行卡支付")) {
                                    type = "yhk_bd";
                                    return;
                                } else
                                    type = "yhk";
                            }
                            btyPay.setText(selectitem.getRemark() + "￥" + getIntent().getStringExtra("money"));


                        }
                    }
                }

                // contains matches both "yhk" and "yhk_bd". Both send a "card" order, and
                // onWeChatPayTrade later tells the two apart.
                if (type.contains("yhk")) {
                    mPayPresenter.appMoneyPayYue(SpUtils.getToken(mContext), getIntent().getStringExtra("money") + "", "card");
                } else {
                    if (type.equals("balance")) {
                        // A balance payment first asks for confirmation with the amount. Nothing
                        // is sent unless the user submits.
                        ConfrimDialog  mConfimDialog=new ConfrimDialog(mContext, getIntent().getStringExtra("money"));



                        mConfimDialog.setmDialogItemClick(new ConfrimDialog.dialogItemClick() {
                            @Override
                            public void onSubmitClick() {

                                // A wallet payment goes through the Ping++ order call, which sends
                                // the type on; the aggregate order call always sends Alipay.
                                mPayPresenter.appMoneyPayPing(SpUtils.getToken(getApplication()), getIntent().getStringExtra("money") + "", type);
                            }
                        });

                        mConfimDialog.show();

                    } else if (type.equals("alipay")) {
                        // Only Alipay uses the trade call. Its result lands in the last branch of
                        // onWeChatPayTrade, which opens the Alipay app, so the install check runs
                        // first.
                        boolean isalin = AppUtils.isAliPayInstalled(getApplication());
                        if (!isalin) {
                            ToastUtils.showShort(getApplication(), "请先安装支付宝");

                        } else {
                            mPayPresenter.appMoneyPayTrade(SpUtils.getToken(getApplication()), getIntent().getStringExtra("money") + "", type);
                        }
                    } else if (type.equals("wx")) {
                        KHBApplication.getApp();
                        // The WeChat check goes through the application's static API object; when
                        // it reports no app, only a toast is shown.
                        boolean iswechatinstal = KHBApplication.mWxapi.isWXAppInstalled();
                        if (!iswechatinstal) {
                            ToastUtils.showShort(getApplication(), "请先安装微信");

                        } else {
                            mPayPresenter.appMoneyPayPing(SpUtils.getToken(getApplication()), getIntent().getStringExtra("money") + "", type);
                        }
                    } else
                        mPayPresenter.appMoneyPayPing(SpUtils.getToken(getApplication()), getIntent().getStringExtra("money") + "", type);
                }

            }
        });
        headerView.setHeader(getString(R.string.syt));


        // Every fixed row follows the same pattern. It ticks its own icon and clears the other
        // four, takes `type` from its TextView's tag, and sets def 2 on every list item. That
        // leaves no list item marked, so the default search in the pay button cannot override the
        // row's choice.
        rl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgSelected1.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected2.setBackground(getResources().getDrawable(R.mipmap.icon_pay_selected));
                imgSelected3.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected4.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected6.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));

                type = tv2.getTag().toString();
                btyPay.setText(tv2.getText() + "￥" + getIntent().getStringExtra("money"));
                // The child count also guards the adapter. The RecyclerView only has children
                // after onWeChatPayPingTypeSuccess has set the adapter.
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
                btyPay.setText(tv1.getText() + "￥" + getIntent().getStringExtra("money"));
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
                btyPay.setText(tv3.getText() + "￥" + getIntent().getStringExtra("money"));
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
                btyPay.setText(tv4.getText() + "￥" + getIntent().getStringExtra("money"));
                if (recyclerView.getChildCount() > 0) {
                    for (int i = 0; i < payMethodItemAdapter.getData().size(); i++) {
                        payMethodItemAdapter.getData().get(i).setDef(2);
                    }
                    payMethodItemAdapter.notifyDataSetChanged();
                }
            }
        });



        // Row 6 has the same handling as the rows above, with its own tick and tag.
        rl6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgSelected4.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected2.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected3.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected1.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected6.setBackground(getResources().getDrawable(R.mipmap.icon_pay_selected));
                type = tv6.getTag().toString();
                btyPay.setText(tv6.getText() + "￥" + getIntent().getStringExtra("money"));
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

        // Any type containing "qr" opens the QR screen, not the SDK. That screen gets the WeChat
        // public QR credential when the type also contains "wx", and the Alipay QR credential
        // otherwise. Both branches store the order number in CommonData before continuing.
        if (type.contains("qr")) {
            CommonData.out_trade_no = payPingBean.getData().getOrderNum();
            if (type.contains("wx"))
                startActivity(new Intent(getApplication(), ActivityErWeiMa.class).putExtra("url", payPingBean.getData().getCredential().getWx_pub_qr()).putExtra("money", getIntent().getStringExtra("money")).putExtra("ismoney", true));

            else
                startActivity(new Intent(getApplication(), ActivityErWeiMa.class).putExtra("url", payPingBean.getData().getCredential().getAlipay_qr()).putExtra("money", getIntent().getStringExtra("money")).putExtra("ismoney", true));
        } else {
            Gson gson = new Gson();
            CommonData.out_trade_no = payPingBean.getData().getOrderNum();

            Log.v("OrderOverviewP000t", gson.toJson(payPingBean.getData()) + "");

            // The whole data object is serialized back to JSON for the SDK. The SDK's outcome
            // returns through onActivityResult under Pingpp.REQUEST_CODE_PAYMENT.
            Pingpp.createPayment(this, gson.toJson(payPingBean.getData()));

        }

    }


    /**
     * Errors reach the user only for balance payments; for every other type they are dropped
     * silently.
     */
    @Override
    public void onError(String errorMessage) {

        Log.v("paymoneyping", "进入1");
        if (type.equals("balance")) {
            ToastUtil.toastShortMessage(errorMessage);
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.v("OrderOverviewP000t", resultCode + "");
        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {

            Log.v(this.getClass().getSimpleName(), "2");
            // The check is a substring match on "success". Only a match opens VerifyPingActivity,
            // and the error message is logged whatever the result was.
            String pay_result = data.getExtras().getString("pay_result");
            Log.v("OrderOverviewP000t", pay_result + "**********");
            if (pay_result.contains("success")) {

                startActivity(new Intent(this, VerifyPingActivity.class).putExtra("ischongzhi", 0));

            }
            String errorMsg = data.getExtras().getString("error_msg");
            data.getExtras().getString("extra_msg");
            Log.v(this.getClass().getSimpleName(), errorMsg);

            Log.v("OrderOverviewP000t", pay_result + "**********" + errorMsg);
        }
    }

    @Override
    public void onWeChatPayPingTypeSuccess(PayMethodBean payMethodBean) {
        Log.v("paymodel88", "进入7");
        Log.v("paymodel88", "进入7*");
        // Each response builds a new adapter that replaces the old one, with this activity as its
        // click listener.
        payMethodItemAdapter = new PayMethodItemAdapter(R.layout.item_pay_method, this);
        payMethodItemAdapter.setNewData(payMethodBean.getData());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(payMethodItemAdapter);
    }

    @Override
    public void onWeChatPayTrade(PayTradeBean payTradeBean) {

        // For a bound card, the order token and number are saved, and step is reset to 1 so that
        // each new order starts the two-reply sequence in mindBindCard again. mindBindPay is then
        // sent with the chosen item's bind id.
        if (type.equals("yhk")) {

            ordertoken = payTradeBean.getData().getResult().getToken();
            ordernumcard = payTradeBean.getData().getResult().getOrderNum();
            step = 1;
            mPayPresenter.mindBindPay(SpUtils.getToken(mContext), payTradeBean.getData().getResult().getToken(), selectitem.getBindId());

        } else if (type.equals("yhk_bd")) {
            // For "yhk_bd", no presenter call follows. The order token and number go to
            // ActivityBindStep1, with "istopay" set to true.
            ordertoken = payTradeBean.getData().getResult().getToken();
            ordernumcard = payTradeBean.getData().getResult().getOrderNum();
            startActivity(new Intent(getApplication(), ActivityBindStep1.class).putExtra("istopay", true).putExtra("ordertoken", ordertoken)
                    .putExtra("ordernum", ordernumcard).putExtra("isplan", 0));

        } else {

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // The prepay value from the trade result is passed to the Alipay app as its qrcode
            // parameter. The status check below is sent right after launching, and message 10
            // starts the once-a-second handler loop.
            intent.setData(Uri.parse("alipays://platformapi/startapp?saId=10000007" + "&" +
                    "qrcode=" + payTradeBean.getData().getResult().getPrePayTn()));
            mContext.startActivity(intent);
            ordernum = payTradeBean.getData().getResult().getOrderNum();
            mPayPresenter.payMoneyyeeVerify(SpUtils.getToken(mContext), payTradeBean.getData().getResult().getOrderNum());
            handler.sendEmptyMessageDelayed(10, 1000);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending message stops the polling loop once the activity is gone.
        if (handler.hasMessages(10))
            handler.removeMessages(10);

    }

    @Override
    public void onPayBackSuccess(PayBackInfoBean payBackInfoBean) {
        // Clearing the order number makes the next handler tick stop without rescheduling. The
        // paid amount is passed to VerifyYeeActivity under the "type" key.
        ordernum = "";
        mContext.startActivity(new Intent(getApplication(), VerifyYeeActivity.class).putExtra("type", payBackInfoBean.getData().getMoney() + ""));
    }

    // Polls the payment status every second while an order is pending
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // An empty order number ends the loop. This happens after onPayBackSuccess, or before
            // any Alipay order exists.
            if (!ordernum.equals("")) {
                mPayPresenter.payMoneyyeeVerify(SpUtils.getToken(ActivityMoneyPayMethod.this.mContext), ordernum);
                handler.sendEmptyMessageDelayed(10, 1000);
            }

        }
    };

    @Override
    public void onitemclick(PayMethodBean.DataBean item) {
        // Card items become "yhk_bd" when the remark holds the bank-card text, and "yhk"
        // otherwise. All other names are used as the type unchanged. The fixed rows' tick icons
        // are left as they were.
        type = item.getName();
        if (type.equals("card")) {
            if (item.getRemark().contains("银行卡支付")) {
                type = "yhk_bd";
                btyPay.setText(item.getRemark() + "￥" + getIntent().getStringExtra("money"));
                selectitem = item;
            } else {


                selectitem = item;
                btyPay.setText(item.getRemark() + "￥" + getIntent().getStringExtra("money"));
                type = "yhk";
            }

        } else {
            selectitem = item;
            btyPay.setText(selectitem.getRemark() + "￥" + getIntent().getStringExtra("money"));
        }
    }

    @Override
    public void mindBindCard(BindCardBean bindCardBean) {
        // The first reply comes after mindBindPay and triggers the SMS request. The second reply
        // opens ActivityBindStep3 with the order details, the phone number from the reply, and the
        // bind id.
        if (step == 1) {
            mPayPresenter.bindpaysendsms(SpUtils.getToken(mContext), ordertoken, selectitem.getBindId());
            step = 2;
        } else {
            startActivity(new Intent(getApplication(), ActivityBindStep3.class).
                    putExtra("ordertoken", ordertoken).putExtra("ordernum", ordernumcard).putExtra("phone",
                    bindCardBean.getData().getResult().getPhone()).putExtra("bindid", selectitem.getBindId()));


        }
    }


}
