/*
 * Shows an order screen for one terminal product received by intent and lets the user pick a
 * billing plan and a quantity before paying. A plan click sets currentPrice and type. The minus
 * button, the plus button and the quantity field each change num. Every one of these recomputes
 * totalmoney as currentPrice * num into tvMoneyBuy. On buy, type becomes a period code, which goes
 * either to ActivityTerminalPayMethod or through PayPresenter; PayPresenter answers in
 * onWeChatPaySuccess, which sends a PayReq to the WeChat app. A saletype of 2 offers the month,
 * quarter and year plans, and any other value offers only the lifetime plan.
 */
package com.ralnoren.khbnew.ui.yingjian;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.CommonData;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.presenter.PayPresenter;
import com.ralnoren.khbnew.ui.home_all.activity.WXPayActivity;
import com.ralnoren.khbnew.ui.home_all.bean.PayBean;
import com.ralnoren.khbnew.ui.yingjian.bean.TerminalListBean;
import com.ralnoren.khbnew.utils.PictrueUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.pay.WeChatPayView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.Item.NormalButton;
import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * Implements WeChatPayView so that PayPresenter can report the outcome of an order request to
 * onWeChatPaySuccess or onError.
 */
public class ActivityZhinengOrder extends AppCompatActivity implements WeChatPayView {


    @BindView(R.id.imgContent)
    ImageView imgContent;
    @BindView(R.id.tvtitle)
    TextView tvtitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_num)
    EditText tvNum;
    @BindView(R.id.tv_jian)
    RelativeLayout rlJian;
    @BindView(R.id.tv_jia)
    RelativeLayout rlJia;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.ll_3)
    LinearLayout ll3;
    @BindView(R.id.ll_4)
    LinearLayout ll4;

    @BindView(R.id.tv_money_yue)
    TextView tvMoneyY;
    @BindView(R.id.tv_money_ji)
    TextView tvMoneyJ;
    @BindView(R.id.tv_money_nian)
    TextView tvMoneyN;
    @BindView(R.id.tv_money_buy)
    TextView tvMoneyBuy;
    @BindView(R.id.tv_money_total)
    TextView tvMoneyTotal;
    @BindView(R.id.btn_buy)
    NormalButton btnBuy;

    @BindView(R.id.header_view)
    HeaderView headerView;

    /**
     * The purchase quantity. It starts at 0 and is raised to 1 in onCreate, and it can fall back
     * to 0 when the quantity field is cleared.
     */
    private int num;
    private double totalmoney=0.0;

    /**
     * Holds the last number read from tvNum by the TextWatcher, or 0 when the field is empty.
     */
    private int mwriteNum;
    private PayPresenter mPayPresenter;

    private TerminalListBean.DataBean mDataBean;
    /**
     * The unit price of the selected plan. It is 0.0 whenever that plan's price string does not
     * parse as a double.
     */
    private double currentPrice=0.0;
    /**
     * Holds the selected plan: 0 for month, 1 for quarter, 2 for year and 3 for lifetime. The buy
     * button turns it into the period code.
     */
    private int type=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_info);
        ButterKnife.bind(this);


        //获取传递数据
        int saletype = getIntent().getIntExtra("saletype",1);
        if (saletype==2){
            //隐藏ll4
            ll4.setVisibility(View.GONE);
        }else{
            //只显示ll4
            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.GONE);
            ll3.setVisibility(View.GONE);
            // The click is posted 100 ms later instead of being made at once. By then onCreate has
            // registered ll4's listener, so the click selects the lifetime plan and sets
            // currentPrice, type and the total. Called directly here, performClick would find no
            // listener yet.
            new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    //设置默认被点击--来做这个界面的显示
                    ll4.performClick();
                }
            }.sendEmptyMessageDelayed(10,100);

        }
        //给显示的数量设置数值
        num++;
        //这里要支付功能
        mPayPresenter = new PayPresenter(this, this);
        // The caller must supply the product as the "databean" parcelable, because every price,
        // name, image and id below is read from it.
        mDataBean = getIntent().getParcelableExtra("databean");
        Glide.with(getApplication()).load(PictrueUtils.getImageUrl(mDataBean.getImage())).into(imgContent);
        // Until a plan is clicked, the monthly price is shown and used, even when only the
        // lifetime plan is visible.
        tvMoneyBuy.setText("￥" + mDataBean.getMonthPrice());
        tvtitle.setText(mDataBean.getName());
        tvMoneyY.setText("￥" + mDataBean.getMonthPrice());
        try {
            currentPrice = Double.parseDouble(mDataBean.getMonthPrice());
        } catch (Exception e) {
            currentPrice = 0.0;
        }
        tvMoneyJ.setText("￥" + mDataBean.getQuarterPrice());
        tvMoneyN.setText("￥" + mDataBean.getYearPrice());
        tvMoneyTotal.setText("￥" + mDataBean.getPrice());

        headerView.setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {

                //返回按钮
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        //跳转到支付界面
        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A typed quantity of 0 (or none) is not sent to payment.
                if (num < 1) {
                    ToastUtils.showShort(getApplication(), getString(R.string.input_buy_num));
                    return;
                }
                String paytype="m";
                // Maps type to a period code: 0 gives "m", 1 gives "q", 2 gives "y" and 3 gives
                // "life". Any other value falls back to "m".
                if (type!=0){
                    if (type==1){
                        paytype = "q";
                    }else if (type ==2){
                        paytype = "y";
                    }else if (type==3){
                        paytype="life";
                    }else{
                        paytype = "m";
                    }
                }else{
                    paytype="m";
                }

                // The stored flag chooses the payment path. When it is true, the period code,
                // product id, num and the displayed total text, with its ￥ sign, go to
                // ActivityTerminalPayMethod.
                if(SpUtils.getAndroidPay(getApplication())) {
                    startActivity(new Intent(getApplication(), ActivityTerminalPayMethod.class).putExtra("paytype", paytype).putExtra("id", mDataBean.getId()).putExtra("num", num).putExtra("money", tvMoneyBuy.getText().toString()));
                }
                else {
                    // The direct path needs the WeChat app installed. Without it, a toast is shown
                    // and no order is requested.
                    if (KHBApplication.getApp().mWxapi.isWXAppInstalled()) {
                        KHBApplication.getApp().status = 1;
                        mPayPresenter.appTerminalPay(SpUtils.getToken(getApplication()), mDataBean.getId(), paytype, num);
                    } else {
                        ToastUtils.showShort(getApplication(), "请先安装微信");
                        return;
                    }
                }
            }
        });
        //ll1---月
        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each plan handler marks its own box as selected and the rest as unselected,
                // parses its own price, records type and recomputes the total with the current
                // num. For example, a quarter price of "30" with num 2 shows "￥60.0".
                ll1.setBackground(getResources().getDrawable(R.mipmap.selected_plan_icon));
                ll2.setBackground(getResources().getDrawable(R.mipmap.unselected_plan_icon));
                ll3.setBackground(getResources().getDrawable(R.mipmap.unselected_plan_icon));
                ll4.setBackground(getResources().getDrawable(R.drawable.grey_line_white_solid));
                try {
                    currentPrice = Double.parseDouble(mDataBean.getMonthPrice());
                } catch (Exception e) {
                    currentPrice = 0.0;
                }
                type=0;
                totalmoney=currentPrice*num;
                tvMoneyBuy.setText("￥" + totalmoney);

            }
        });
        //ll4---终身
        ll4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The lifetime box uses different drawables from the other three, and its price
                // comes from getPrice.
                ll4.setBackground(getResources().getDrawable(R.drawable.blue_line_blue_radius));
                ll2.setBackground(getResources().getDrawable(R.mipmap.unselected_plan_icon));
                ll3.setBackground(getResources().getDrawable(R.mipmap.unselected_plan_icon));
                ll1.setBackground(getResources().getDrawable(R.mipmap.unselected_plan_icon));
                try {
                    currentPrice = Double.parseDouble(mDataBean.getPrice());
                } catch (Exception e) {
                    currentPrice = 0.0;
                }
                type=3;
                totalmoney=currentPrice*num;
                tvMoneyBuy.setText("￥" + totalmoney);

            }
        });
        //ll2---季
        ll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll2.setBackground(getResources().getDrawable(R.mipmap.selected_plan_icon));
                ll1.setBackground(getResources().getDrawable(R.mipmap.unselected_plan_icon));
                ll3.setBackground(getResources().getDrawable(R.mipmap.unselected_plan_icon));
                ll4.setBackground(getResources().getDrawable(R.drawable.grey_line_white_solid));
                try {
                    currentPrice = Double.parseDouble(mDataBean.getQuarterPrice());
                } catch (Exception e) {
                    currentPrice = 0.0;
                }
                type=1;
                totalmoney=currentPrice*num;
                tvMoneyBuy.setText("￥" + totalmoney);

            }
        });
        //ll3---年
        ll3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll3.setBackground(getResources().getDrawable(R.mipmap.selected_plan_icon));
                ll2.setBackground(getResources().getDrawable(R.mipmap.unselected_plan_icon));
                ll1.setBackground(getResources().getDrawable(R.mipmap.unselected_plan_icon));
                ll4.setBackground(getResources().getDrawable(R.drawable.grey_line_white_solid));
                try {
                    currentPrice = Double.parseDouble(mDataBean.getYearPrice());
                } catch (Exception e) {
                    currentPrice = 0.0;
                }
                type=2;
                totalmoney=currentPrice*num;
                tvMoneyBuy.setText("￥" + totalmoney);


            }
        });
        // This text is set before the TextWatcher is added further down, so the initial "1" does
        // not reach afterTextChanged.
        tvNum.setText(""+num);
        // Limits the keyboard to digits, so the typed text is normally a plain integer.
        tvNum.setInputType(InputType.TYPE_CLASS_NUMBER);
        headerView.setHeader(getString(R.string.order_overview));

        rlJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button takes the quantity no lower than 1.
                if(num>1)
                    num=num-1;
                Log.v("activityzhinengorder",num+"******");
                // Writing tvNum fires the TextWatcher, which parses the same value back and
                // recomputes the total once more. If num is 0 because the field was cleared, the
                // minus button leaves it at 0.
                tvNum.setText(""+num);
                totalmoney=currentPrice*num;
                tvMoneyBuy.setText("￥" + totalmoney);
            }
        });
        rlJia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.v("activityzhinengorder",num+"前*******");
                // There is no upper bound on the quantity here.
                num=num+1;
                Log.v("activityzhinengorder",""+num);
                tvNum.setText(""+num);
                totalmoney=currentPrice*num;
                tvMoneyBuy.setText("￥" + totalmoney);


            }
        });
        //监听文本框
        tvNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typed text overrides num and refreshes the displayed total.
                try {
                    // An empty field gives 0, so the total shows 0.0 and the buy button refuses to
                    // continue. Text that does not fit in an int throws inside the try, and num
                    // and the total keep their previous values.
                    if (!TextUtils.isEmpty(tvNum.getText().toString())) {
                        mwriteNum = Integer.parseInt(tvNum.getText().toString());
                    } else {
                        mwriteNum = 0;
                    }
                    if (num != mwriteNum) {
                        num = mwriteNum;
                    }
                    totalmoney=currentPrice*num;
                    tvMoneyBuy.setText("￥" + totalmoney);
                    Log.v("activityzhinengorder",num+"  aftertext");
                } catch (Exception e) {

                }

            }
        });
    }

    @Override
    public void onWeChatPaySuccess(PayBean payBean) {
        Log.v("zhinengorder","进入成功");

        // Stores the order number in CommonData.out_trade_no and copies each prepay field into the
        // PayReq. sendReq hands the request, tagged "pay" in extData, to the WeChat app.
        PayBean.DataBean dataBean = payBean.getData();
        if (dataBean != null) {
            CommonData.out_trade_no = dataBean.getOrderNum();
            PayReq req = new PayReq();
            req.appId = dataBean.getAppid();
            req.partnerId = dataBean.getPartnerid();
            req.prepayId = dataBean.getPrepayid();
            req.packageValue = dataBean.getPackageX();
            req.nonceStr = dataBean.getNoncestr();
            req.timeStamp = dataBean.getTimestamp();
            req.sign = dataBean.getSign();
            req.extData = "pay";
            KHBApplication.getApp().mWxapi.sendReq(req);
        } else {
            // A response without data opens WXPayActivity instead of starting a payment.
            startActivity(new Intent(getApplication(), WXPayActivity.class));
        }

    }

    @Override
    public void onError(String msg) {
        // Only logs the message: the user sees no feedback and the screen stays as it is.
        Log.v("zhinengorder","进入失败"+msg);
    }
}
