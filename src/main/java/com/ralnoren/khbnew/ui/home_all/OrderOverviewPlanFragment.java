/*
 * Shows an order overview for one plan and starts payment for it. `onCreateView` binds the views,
 * reads the order id, type, admin id and company id from the arguments, and asks a PayPresenter
 * for the plan details. `onPlanListSuccess` fills in the plan text and a three-column grid of
 * pricing options, with the first option preselected. Tapping an option records its index in `pos`
 * and shows that option's amounts. The pay button turns `pos` into a letter code and passes it,
 * with the shown amount, to ActivityPayMethod. The other callbacks hand server payment data to the
 * WeChat SDK or to Ping++.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.base.CommonData;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.presenter.PayPresenter;
import com.ralnoren.khbnew.ui.home_all.activity.WXPayActivity;
import com.ralnoren.khbnew.ui.home_all.adapter.OrderOverviewAdapter;
import com.ralnoren.khbnew.ui.home_all.bean.PayBean;
import com.ralnoren.khbnew.ui.home_all.bean.PayPingBean;
import com.ralnoren.khbnew.ui.home_all.bean.PlanDetailData;
import com.ralnoren.khbnew.ui.yingjian.ActivityPayMethod;
import com.ralnoren.khbnew.utils.AppUtils;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.PictrueUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.pay.PlanDetailView;
import com.ralnoren.khbnew.view.pay.WeChatPayPingView;
import com.ralnoren.khbnew.view.pay.WeChatPayView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.pingplusplus.android.Pingpp;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.List;

public class OrderOverviewPlanFragment extends BaseFragment implements WeChatPayView, PlanDetailView, WeChatPayPingView {
    private static final String TAG = "OrderOverviewFragment";
    @BindView(R.id.header_view)
    HeaderView mHeaderView;
    @BindView(R.id.recycle_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_name_again)
    TextView tvNameAgain;
    @BindView(R.id.ll_plan)
    LinearLayout llPlan;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.tv_participant)
    TextView tvParticipant;
    @BindView(R.id.tv_conferenceRoom)
    TextView tvConferenceRoom;
    @BindView(R.id.tv_main)
    TextView tvMain;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_final_money)
    TextView tvFinalMoney;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.view_select)
    View viewSelect;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_canyuren)
    TextView tvCanyuren;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_xn_num)
    TextView tvxunnum;
    @BindView(R.id.tv_sx_num)
    TextView tvsxnum;
    @BindView(R.id.tv_plan_info)
    TextView tvPlanInfo;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    /**
     * Set in `onCreateView` from arguments and used for the detail request and the payment extras.
     */
    private String id;
    private String orderType;
    /**
     * Index of the selected pricing option in the adapter; the default 0 matches the item that
     * `onPlanListSuccess` preselects.
     */
    private int pos = 0;
    private PayPresenter mPayPresenter;
    private OrderOverviewAdapter mOrderOverviewAdapter;
    /**
     * Receives this fragment as its view; the plan detail it loads is handled by
     * `onPlanListSuccess`.
     */
    private PayPresenter detailPresenter;//方案列表

    private String adminid;
    private String companyid;

    /**
     * Passed unchanged as the `zhifubao` and `weixin` extras when the payment screen is opened.
     */
    private String qrcodezhifubao="";
    private String qrweixin="";

    // 两次点击按钮之间的点击间隔不能少于1000毫秒
    private static final int MIN_DELAY_TIME = 1000;
    /**
     * Static, so one timestamp is shared by every instance of this fragment class.
     */
    private static long lastClickTime;
    /**
     * Returns true when less than MIN_DELAY_TIME ms have passed since the previous call. Each call
     * stores its own time, even when it rejects. With taps at 10000, 10500 and 11200 ms, the first
     * passes (false), the second is 500 ms later (true), and the third is 700 ms after the second
     * (true), so steady taps under a second apart keep being rejected.
     */
    public static boolean isFastClick()
    {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME)
        {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must be inflated and bound before any field access, because `initView` and
        // the callbacks use the bound views.
        View view = inflater.inflate(R.layout.fragment_order_overview, container, false);
        ButterKnife.bind(this, view);
        // Missing keys leave the matching strings null; all four are read before `initView`,
        // because the detail request uses them.
        Bundle bundle = getArguments();
        id = bundle.getString("id");
        orderType = bundle.getString("orderType");
        adminid=bundle.getString("adminid");
        companyid=bundle.getString("companyid");
        mPayPresenter = new PayPresenter(mContext, this);
        detailPresenter = new PayPresenter(mContext, this);
        initView();
        return view;
    }

    private void initView() {
        // Sends the token, order id, company id and order type; the screen stays unfilled until
        // `onPlanListSuccess` runs.
        detailPresenter.detail(SpUtils.getToken(mContext), id, companyid,orderType);//方案列表请求

        mHeaderView.setHeader(getString(R.string.order_overview)).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                // The back arrow pops this fragment off the activity's back stack.
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
            }

            @Override
            public void onRightClick() {

            }
        });
        // Pricing options are laid out three per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mOrderOverviewAdapter = new OrderOverviewAdapter(R.layout.item_order_overview);
        mRecyclerView.setAdapter(mOrderOverviewAdapter);

        // Records the tapped index and shows that option's total, payable amount and price. Each
        // is parsed as a double, formatted by `AppUtils.pointNum` and prefixed with "¥ ", followed
        // by the "start-end" time. Tapping position 2 of three items sets `pos` to 2, marks only
        // item 2 as clicked and clears the flag on items 0 and 1.
        mOrderOverviewAdapter.setOnItemClickListener((adapter, view, position) -> {
            pos = position;
            PlanDetailData.DataBean.InfoBean infoBean = (PlanDetailData.DataBean.InfoBean) adapter.getData().get(position);
            tvFinalMoney.setText("¥ " + AppUtils.pointNum(Double.parseDouble(infoBean.getTotalMoney())));
            tvPayMoney.setText("¥ " + AppUtils.pointNum(Double.parseDouble(infoBean.getPayMoney())));
            tvPayPrice.setText("¥ " + AppUtils.pointNum(Double.parseDouble(infoBean.getPrice())));
            tvTime.setText(infoBean.getStartTime() + "-" + infoBean.getEndTime());
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (i == position) {
                    ((PlanDetailData.DataBean.InfoBean) adapter.getData().get(i)).setClick(true);
                } else {
                    ((PlanDetailData.DataBean.InfoBean) adapter.getData().get(i)).setClick(false);
                }
            }
            // A full refresh is needed because the clicked flag changed on several rows, not just
            // the tapped one.
            adapter.notifyDataSetChanged();
        });
    }

    @OnClick(R.id.tv_pay)
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                // Drops the tap when it follows the previous one within MIN_DELAY_TIME; this runs
                // on top of the binding's own debouncing.
                if (isFastClick()){
                    return;
                }
                Log.i(getClass().getSimpleName(), "-------------");
                // The application-wide `status` is reset to 0 before the payment screen opens.
                KHBApplication.getApp().status = 0;

                Log.v("activitypaymethod",  SpUtils.getAndroidPay(getActivity())+"");
                Log.v("activitypaymethod",  adminid+"***********1");

                // `pos` maps to a letter: 0 gives "m", 1 gives "q" and any other index gives "y".
                // `money` is the text currently in `tvPayMoney`, including its "¥ " prefix, so it
                // reflects the last option selected.
                startActivity(new Intent(getActivity(), ActivityPayMethod.class)
                        .putExtra("id", id)
                        .putExtra("pos", pos == 0 ? "m" : pos == 1 ? "q" : "y")
                        .putExtra("distinct","p")
                        .putExtra("money", tvPayMoney.getText().toString())
                        .putExtra("weixin", qrweixin)
                        .putExtra("zhifubao", qrcodezhifubao)
                        .putExtra("adminid", adminid)
                        .putExtra("companyid",companyid)
                );//zhifu
                break;
        }
    }

    @Override
    public void onPlanListSuccess(PlanDetailData bean) {
        PlanDetailData.DataBean dataBean = bean.getData();
        tvName.setText(dataBean.getName());
        tvNameAgain.setText(dataBean.getName());
        List<PlanDetailData.DataBean.InfoBean> list = dataBean.getInfo_array();
        // Marks only the first option as clicked and copies the plan's price and time units onto
        // every option, so each row carries them.
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                list.get(i).setClick(true);
            } else {
                list.get(i).setClick(false);
            }
            list.get(i).setPrice_unit(dataBean.getPrice_unit());
            list.get(i).setTime_unit(dataBean.getTime_unit());
        }
        tvxunnum.setText(dataBean.getConferenceRoom()+"");
        tvsxnum.setText(dataBean.getParticipant()+"");
        tvPlanInfo.setText(getString(R.string.jhsm)+":"+dataBean.getDescription());
        // The summary shows option 0, the same values a tap on the first grid item would show.
        tvFinalMoney.setText("¥ " + AppUtils.pointNum(Double.parseDouble(list.get(0).getTotalMoney())));
        tvPayMoney.setText("¥ " + AppUtils.pointNum(Double.parseDouble(list.get(0).getPayMoney())));
        tvPayPrice.setText("¥ " + AppUtils.pointNum(Double.parseDouble(list.get(0).getPrice())));
        tvTime.setText(list.get(0).getStartTime() + "-" + list.get(0).getEndTime());

        // This screen uses the plan section and hides the service section.
        llPlan.setVisibility(View.VISIBLE);
        llService.setVisibility(View.GONE);

        // Counts are shown with the unit suffixes 名, 间 and 位, while `tvNum`, `tvxunnum` and
        // `tvsxnum` get the bare numbers.
        tvParticipant.setText(dataBean.getParticipant() + "名");
        tvConferenceRoom.setText(dataBean.getConferenceRoom() + "间");
        tvMain.setText(dataBean.getMain() + "位");
        tvNum.setText(dataBean.getMain()+"");
        viewSelect.setVisibility(View.GONE);
        llSelect.setVisibility(View.GONE);
        // The image is loaded only when a path is present; otherwise `iv` keeps whatever it
        // already shows.
        if (!TextUtils.isEmpty(dataBean.getImage())) {
            Glide.with(mContext).load(PictrueUtils.getImageUrl(dataBean.getImage())).into(iv);
        }

        // Replaces the adapter's data with the prepared list, so the preselection and units take
        // effect.
        mOrderOverviewAdapter.setNewData(list);
    }

    @Override
    public void onWeChatPaySuccess(PayBean bean) {
        Log.i(getClass().getSimpleName(), "onWeChatPaySuccess----");
        PayBean.DataBean dataBean = bean.getData();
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
            // `extData` tags the request as "pay".
            req.extData = "pay";
            KHBApplication.mWxapi.sendReq(req);
        } else {
            startActivity(new Intent(mContext, WXPayActivity.class));
        }
    }

    @Override
    public void onWeChatPayPingSuccess(PayPingBean bean) {
        // HTML escaping is off so that characters such as '=' and '&' in the charge data stay
        // literal in the JSON handed to Ping++.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        Pingpp.enableMiddlePage(true, 1.0);
        Log.v("orderplanfragment","进去这里"+gson.toJson(bean.getData()));
        // The order number is stored before `createPayment` is called, so it is already set when
        // the payment flow starts.
        CommonData.out_trade_no = bean.getData().getOrderNum();
        Pingpp.createPayment(getActivity(), gson.toJson(bean.getData()));
    }

    @Override
    public void onError(String message) {
        // Presenter failures are only shown as an error toast; no view state is changed.
        ToastUtils.showErrorStatus(mContext, message);
    }
}
