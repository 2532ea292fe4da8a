/*
 * Lets the user look up a unit by mobile number, then reveals an embedded PlanFragment set to that
 * unit's ids, and pays through WeChat while polling for the result. Typing a number enables the
 * next button. The lookup result fills the phone and unit labels, writes the first unit's admin
 * and company ids into the fragment's public fields and enables the buy button, which shows the
 * fragment's frame. A WeChat order starts a one-second Handler loop that re-verifies
 * CommonData.out_trade_no until a success message arrives or the activity stops.
 */
package com.ralnoren.khbnew.ui.yingjian;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.CommonData;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.bean.CompanyBean;
import com.ralnoren.khbnew.bean.MoneyBean;
import com.ralnoren.khbnew.bean.PayBackInfoBean;
import com.ralnoren.khbnew.presenter.PayPresenter;
import com.ralnoren.khbnew.ui.home_all.PlanFragment;
import com.ralnoren.khbnew.ui.home_all.activity.WXPayActivity;
import com.ralnoren.khbnew.ui.home_all.bean.PayBean;
import com.ralnoren.khbnew.ui.my_all.activity.VerifyPingActivity;
import com.ralnoren.khbnew.ui.yingjian.adapter.DanWeiAdapter;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.view.pay.CompanyView;
import com.ralnoren.khbnew.view.pay.MoneyView;
import com.ralnoren.khbnew.view.pay.NewPayBackView;
import com.ralnoren.khbnew.view.pay.RechargeBackView;
import com.ralnoren.khbnew.view.pay.WeChatPayView;
import com.ralnoren.khbnew.widget.Item.NormalButton;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class ActivityJiHuaChongzhi extends AppCompatActivity implements CompanyView, DanWeiAdapter.onitemclick, MoneyView,
        WeChatPayView, NewPayBackView, RechargeBackView {
    /**
     * Created with the activity, so its adiminid and companyid fields can be written before and
     * after it is attached; every lookup path below writes those two fields and then calls its
     * onResume() directly.
     */
    PlanFragment planFragment = new PlanFragment();
    private ImageView imgBack;
    private ImageView imgClean;
    private TextView tvRecharge;
    private TextView tvphone;
    private TextView tvdanwei;
    private TextView tvplan;
    private TextView tvyue;
    private LinearLayout ll1;
    private DanWeiAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private EditText editMobile;
    private NormalButton btnNext;
    private NormalButton btnBuy;

    /**
     * Receives this activity for both constructor arguments; the view-interface methods below are
     * the callbacks it is given.
     */
    private PayPresenter mPayPresenter;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jihua_chongzhi);
        mContext = this;
        mPayPresenter = new PayPresenter(this, this);
        initView();
        // The fragment is attached at once, but its container stays hidden until the buy button is
        // pressed.
        setDefaultFragment();
        findViewById(R.id.frame_layout).setVisibility(View.GONE);
    }

    //设置默认的Fragment
    private void setDefaultFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The transaction runs later, so companyid already holds "0" by the time the fragment
        // attaches.
        transaction.replace(R.id.frame_layout, planFragment);
        planFragment.companyid = "0";
        // commitAllowingStateLoss avoids an exception if state was already saved, at the cost of
        // this transaction being lost on restore.
        transaction.commitAllowingStateLoss();
    }

    private void initView() {
        imgBack = findViewById(R.id.img_back);
        tvphone = findViewById(R.id.tv_phone);
        tvdanwei = findViewById(R.id.tv_danwei);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvRecharge = findViewById(R.id.tv_recharge);
        tvplan = findViewById(R.id.tv_plan);
        tvyue = findViewById(R.id.tv_yue);
        ll1 = findViewById(R.id.ll_1);
        btnBuy = findViewById(R.id.btn_buy);
        btnNext = findViewById(R.id.btn_next);
        // Both buttons start disabled: typing enables next, and only a lookup that returns at
        // least one unit enables buy.
        btnNext.setEnable(false);
        btnBuy.setEnable(false);
        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps the lookup panel ll1 for the fragment's frame; nothing in this class makes
                // ll1 visible again.
                findViewById(R.id.frame_layout).setVisibility(View.VISIBLE);
                ll1.setVisibility(View.GONE);
            }
        });
        // The recharge text comes from saved preferences and is set once, at creation.
        tvRecharge.setText(SpUtils.getrecharge(mContext));
        tvplan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        imgClean = findViewById(R.id.img_clean);
        imgClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text also fires afterTextChanged, which disables both buttons; the
                // fragment is then reset to the same null admin id and "0" company id used at
                // start.
                editMobile.setText("");
                mRecyclerView.setVisibility(View.GONE);
                planFragment.adiminid = null;
                planFragment.companyid = "0";
                planFragment.onResume();
                tvphone.setText("");
                tvdanwei.setText("");
            }
        });
        mRecyclerView =  findViewById(R.id.recycle_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setVisibility(View.GONE);
        mAdapter = new DanWeiAdapter(R.layout.item_danwei, this);
        mRecyclerView.setAdapter(mAdapter);
        editMobile = findViewById(R.id.edt_mobile);
        editMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every edit. An empty field disables both buttons and hides the list; any
                // text enables next and leaves buy as it was.
                if (TextUtils.isEmpty(editMobile.getText().toString())) {
                    btnNext.setEnable(false);
                    btnBuy.setEnable(false);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    btnNext.setEnable(true);
                }
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(editMobile.getText().toString())) {
                    ToastUtil.toastShortMessage("请输入手机号");
                } else {
                    // Sends the saved token and the raw field text; only emptiness is checked
                    // here.
                    mPayPresenter.getCompany(SpUtils.getToken(mContext), editMobile.getText().toString());
                }
            }
        });
        editMobile.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (TextUtils.isEmpty(editMobile.getText().toString())) {
                    ToastUtil.toastShortMessage("请输入手机号");
                } else {
                    mPayPresenter.getCompany(SpUtils.getToken(mContext), editMobile.getText().toString());
                }
                // Returning false leaves the editor action unconsumed, so the keyboard's default
                // handling still runs after the request.
                return false;
            }
        });
    }


    /**
     * Hides the keyboard first. For a non-empty list it binds entry 0's ids to the fragment, fills
     * both labels and enables buy; an empty list only clears the labels. For example, with two
     * units returned, entry 0 stays selected until the user taps a row, which goes through
     * onitemclick.
     */
    @Override
    public void getCompany(CompanyBean s) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editMobile.getWindowToken(), 0);
        }
        if (s.getData() != null) {
            if (s.getData().size() > 0) {
                planFragment.adiminid = s.getData().get(0).getAdmin_id();
                planFragment.companyid = s.getData().get(0).getCompany_id();
                planFragment.onResume();
                tvphone.setText("手机号：" + editMobile.getText().toString());
                tvdanwei.setText("单位：" + s.getData().get(0).getName());
                btnBuy.setEnable(true);
            } else {
                tvphone.setText("");
                tvdanwei.setText("");
            }
        }
        // The adapter is given the list in every case, including null or empty, replacing rows
        // from any earlier lookup.
        mAdapter.setNewData(s.getData());
    }

    /**
     * An error whose text lacks the payment-failure phrase is treated as a lookup error: the
     * keyboard is hidden, the fragment is reset to the starting ids and the message is shown in
     * the phone label. Payment-failure messages change nothing, so a running verification loop
     * keeps polling.
     */
    @Override
    public void onError(String errormsg) {
        Log.v("chongzhicenter99", errormsg);
        InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm1 != null) {
            if (!errormsg.contains("支付失败")) {
                imm1.hideSoftInputFromWindow(editMobile.getWindowToken(), 0);
            }
        }
        if (!errormsg.contains("支付失败")) {
            planFragment.adiminid = null;
            planFragment.companyid = "0";
            tvphone.setText(errormsg);
            planFragment.onResume();
        }
    }

    /**
     * A tapped row replaces whichever unit getCompany picked, then the list is hidden.
     */
    @Override
    public void onitemclick(CompanyBean.DataBean dataBean) {
        planFragment.adiminid = dataBean.getAdmin_id();
        planFragment.companyid = dataBean.getCompany_id();
        planFragment.onResume();
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void getMoneyInfo(MoneyBean bean) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.v("chongzhicenter99", "onPause");
    }

    /**
     * Removes any pending poll so verification stops while the activity is not visible; nothing in
     * this class restarts it on return.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Log.v("chongzhicenter99", "进入onstop");
        if (handler.hasMessages(10)) {
            handler.removeMessages(10);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Stores the order number in the shared CommonData.out_trade_no, which the poll reads, then
     * hands the signed fields to the WeChat API; with no data it opens WXPayActivity instead. In
     * both branches the first poll is queued one second later.
     */
    @Override
    public void onWeChatPaySuccess(PayBean s) {
        PayBean.DataBean data = s.getData();
        if (data != null) {
            CommonData.out_trade_no = s.getData().getOrderNum();
            PayReq request = new PayReq();
            request.appId = data.getAppid();
            request.partnerId = data.getPartnerid();
            request.prepayId = data.getPrepayid();
            request.packageValue = data.getPackageX();
            request.nonceStr = data.getNoncestr();
            request.timeStamp = data.getTimestamp();
            request.sign = data.getSign();
            // extData travels with the request and is returned in the WeChat pay response.
            request.extData = "pay";
            KHBApplication.mWxapi.sendReq(request);
        } else {
            startActivity(new Intent(mContext, WXPayActivity.class));
        }
        handler.sendEmptyMessageDelayed(10, 1000);
    }

    /**
     * A message containing the success phrase opens VerifyPingActivity with ischongzhi 2, requests
     * getMoneyInfo (whose callback here does nothing) and stops polling; any other message leaves
     * the loop running.
     */
    @Override
    public void onPayBackSuccess(PayBackInfoBean s) {
        if (s.getMsg().contains("支付成功")) {
            startActivity(new Intent(this, VerifyPingActivity.class).putExtra("ischongzhi", 2));
            mPayPresenter.getMoneyInfo(SpUtils.getToken(mContext));
            if (handler.hasMessages(10)) {
                handler.removeMessages(10);
            }

        }

    }



    // Polls the payment result every second until it is confirmed or the activity stops
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Reads the token through the application context and the order number stored by
            // onWeChatPaySuccess, then reschedules with the same what value 10 that onStop and the
            // success callbacks remove.
            mPayPresenter.payAppVerify(SpUtils.getToken(getApplication()), CommonData.out_trade_no);
            handler.sendEmptyMessageDelayed(10, 1000);
        }
    };

    @Override
    public void onRechargeBackError(String errormsg) {

    }

    /**
     * Same success handling as onPayBackSuccess, reached through the recharge-verification
     * callback.
     */
    @Override
    public void onRechargeBackSuccess(PayBackInfoBean s) {
        if (s.getMsg().contains("支付成功")) {
            startActivity(new Intent(this, VerifyPingActivity.class).putExtra("ischongzhi", 2));
            mPayPresenter.getMoneyInfo(SpUtils.getToken(mContext));
            if (handler.hasMessages(10)) {
                handler.removeMessages(10);
            }
        }

    }
}
