/*
 * Loads the preset top-up amounts once at creation and lets the user pick one or type any amount.
 * Tapping a preset only fills the amount field, so pay always reads from that field. pay checks in
 * order: empty input gives a prompt; with Android pay on it opens the pay-method screen with the
 * amount; without WeChat installed it shows a toast; otherwise it asks the server for a top-up
 * order. That reply becomes a WeChat PayReq sent to the app, and its order number is put in
 * CommonData.out_trade_no.
 */
package com.ralnoren.khbnew.ui.yingjian;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.base.CommonData;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.presenter.PayPresenter;
import com.ralnoren.khbnew.ui.home_all.bean.PayBean;
import com.ralnoren.khbnew.ui.my_all.bean.RechargeBean;
import com.ralnoren.khbnew.ui.my_all.bean.RechargeSubBean;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.pay.RechargeListView;
import com.ralnoren.khbnew.view.pay.RechargeSubView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * 余额充值: the amounts the server offers (or one typed); paying goes to the top-up checkout
 * ActivityMoneyPayMethod when Android pay is on, else to a WeChat top-up order.
 */
public class ActivityYuEChongZhi extends BaseActivity implements RechargeListView, RechargeSubView {

    private PayPresenter payPresenter;
    private EditText edtMoney;
    private BaseQuickAdapter<RechargeBean.DataBean, BaseViewHolder> amountAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yue_chongzhi);
        payPresenter = new PayPresenter(this, this);
        HeaderView headerView = findViewById(R.id.header_view);
        headerView.setHeader(getString(R.string.title_activity_yu_e_chong_zhi)).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        edtMoney = findViewById(R.id.edt_money);
        // Rows are bound on demand, so each rebind sets a fresh click listener that captures that
        // row's own item.
        amountAdapter = new BaseQuickAdapter<RechargeBean.DataBean, BaseViewHolder>(R.layout.item_recharge_amount) {
            @Override
            protected void convert(BaseViewHolder helper, RechargeBean.DataBean item) {
                helper.setText(R.id.tv_amount, "￥" + item.getAmount());
                // Copies the preset into the editable field instead of paying right away, so the
                // user can still change it.
                helper.itemView.setOnClickListener(v -> edtMoney.setText(item.getAmount()));
            }
        };
        RecyclerView recyclerView = findViewById(R.id.recycle_list);
        // Three columns: six presets, for example, fill two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(amountAdapter);
        findViewById(R.id.btn_pay).setOnClickListener(v -> pay(edtMoney.getText().toString().trim()));
        // Requested once per creation; onRechargeSuccess fills the grid when the reply arrives.
        payPresenter.rechargeAmount(SpUtils.getToken(mContext));
    }

    private void pay(String money) {
        // money is already trimmed, so blank input counts as empty; it is not checked to be a
        // number here.
        if (TextUtils.isEmpty(money)) {
            ToastUtils.showShort(mContext, getString(R.string.input_recharge_money));
        } else if (SpUtils.getAndroidPay(mContext)) {
            startActivity(new Intent(this, ActivityMoneyPayMethod.class).putExtra("money", money));
        } else if (!KHBApplication.mWxapi.isWXAppInstalled()) {
            ToastUtils.showShort(mContext, "请先安装微信");
        } else {
            // button_type falls back to "1" when the extra is absent; the empty third argument is
            // passed through unchanged.
            String buttonType = getIntent().getStringExtra("button_type");
            payPresenter.recharge(SpUtils.getToken(mContext), money, "", buttonType == null ? "1" : buttonType);
        }
    }

    @Override
    public void onRechargeSuccess(RechargeBean bean) {
        amountAdapter.setNewData(bean.getData());
    }

    @Override
    public void onRechargeSubSuccess(RechargeSubBean bean) {
        PayBean.DataBean data = bean.getData();
        // Stored in a static shared field before the request is sent; a later order overwrites it.
        CommonData.out_trade_no = data.getOrderNum();
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.packageValue = data.getPackageX();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.sign = data.getSign();
        // extData travels with the request and comes back in WeChat's response, marking it as a
        // pay call.
        req.extData = "pay";
        // sendReq hands the request over to the WeChat app; no payment outcome is returned to this
        // method.
        KHBApplication.mWxapi.sendReq(req);
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showErrorStatus(mContext, msg);
    }
}
