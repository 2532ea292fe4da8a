/*
 * Shows one service plan's price tiers, keeps the totals on screen in step with the chosen tier,
 * quantity and option, and then sends the user to ActivityPayMethod to pay. The fragment arguments
 * give the id, the order type and a select flag. initView sends a detail request, and
 * onPlanListSuccess fills prePayInfoData, the tier rows in info and the per-unit prices that the
 * tier click listener, popupNum and popupRole rescale later. Prices arrive for a default quantity
 * getMain() and are stored per unit in totalMoney and payMoney, so each total shown is a per-unit
 * price times the number in tvNum. onWeChatPaySuccess and onWeChatPayPingSuccess turn a payment
 * reply into a WeChat PayReq or a Pingpp payment.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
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
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.pay.PlanDetailView;
import com.ralnoren.khbnew.view.pay.WeChatPayPingView;
import com.ralnoren.khbnew.view.pay.WeChatPayView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.TimeOrOptionSelector.OptionsPickerView;
import com.pingplusplus.android.Pingpp;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;

/**
 * Both presenters are given this fragment, so it implements the three callback interfaces that
 * receive plan details, WeChat payment data and Ping payment data.
 */
public class OrderOverviewFragment extends BaseFragment implements WeChatPayView,WeChatPayPingView,PlanDetailView {

    private static final String TAG = "OrderOverviewFragment";

    @BindView(R.id.recycle_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_main)
    TextView tvMain;
    @BindView(R.id.tv_name_again)
    TextView tvNameAgain;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_final_money)
    TextView tvFinalMoney;
    @BindView(R.id.tv_plan_info)
    TextView tvPlanInfo;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.ll_plan)
    LinearLayout llPlan;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.header_view)
    HeaderView mHeaderView;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_participant)
    TextView tvParticipant;
    @BindView(R.id.tv_canyuren)
    TextView tvCanyuren;
    @BindView(R.id.tv_conferenceRoom)
    TextView tvConferenceRoom;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    @BindView(R.id.zhifu_info)
    TextView tvZhiFuInfo;
    @BindView(R.id.tv_sx_num)
    TextView tvsxnum;
    @BindView(R.id.tv_xn_num)
    TextView tvxunnum;
    @BindView(R.id.view_select)
    View viewSelect;

    /**
     * Both pickers are rebuilt on every open; they are kept as fields so the buttons in the custom
     * picker layout can call returnData and dismiss on them.
     */
    private OptionsPickerView pvNumOptions, pvTextSizeOptions;
    private OrderOverviewAdapter mOrderOverviewAdapter;
    private String id;
    private String orderType;
    private PayPresenter mPayPresenter;
    private PayPresenter detailPresenter;
    /**
     * Stays null until the detail reply arrives; onClickView ignores taps while it is null.
     */
    private PlanDetailData.DataBean prePayInfoData;
    /**
     * Tier rows shown by the adapter. Row 0 starts selected with no discount, and row 1's discount
     * is rewritten whenever the quantity or the option changes.
     */
    private List<PlanDetailData.DataBean.InfoBean> info;
    /**
     * Per-unit prices kept as strings, for example "100.0". Every total shown is one of these
     * parsed and multiplied by the quantity in tvNum.
     */
    private String totalMoney;
    private String payMoney;
    /**
     * Null until an option is picked in popupRole. After that it holds the picked option's tier
     * prices, which service type 3 uses in place of the rows' own prices.
     */
    private List<PlanDetailData.DataBean.OptionListBean.InfoBean> infoX;
    /**
     * Comes from the arguments. When false, the quantity view is made unclickable and the option
     * picker never opens.
     */
    private boolean select;
    /**
     * Sent to ActivityPayMethod as the "index" extra. It is set from the plan for service type 3
     * and replaced by the index of each option picked later.
     */
    private int index;
    private List<PlanDetailData.DataBean.OptionListBean> optionList;
    private String qrcodezhifubao = "";
    private String qrweixin = "";
    /**
     * Last tapped tier position. The pay extras and appPay turn 0 into "m" and any other position
     * into "y".
     */
    private int pos = 0;
    /**
     * Option labels for popupRole. They are rebuilt from getOptionList on each type 3 reply.
     */
    private List<String> strData = new ArrayList<>();
    /**
     * Per-unit discount of the second tier, kept as a string. It is only parsed when info has more
     * than one row, and those are the same replies that set it.
     */
    private String youhui;

    public OrderOverviewFragment() {
    }

    /**
     * Static, so the one-second debounce in isFastClick is shared by every instance of this
     * fragment.
     */
    private static long lastClickTime;

    private static final int MIN_DELAY_TIME = 1000;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_overview, container, false);
        ButterKnife.bind(this, view);
        // getArguments must hold these keys; a missing "select" reads as false and turns both
        // pickers off.
        id = getArguments().getString("id");
        orderType = getArguments().getString("orderType");
        select = getArguments().getBoolean("select");
        // The two presenters split the work: detailPresenter loads the plan, and mPayPresenter
        // sends the app payment request for service type 2.
        mPayPresenter = new PayPresenter(mContext, this);
        detailPresenter = new PayPresenter(mContext, this);
        initView();
        return view;
    }

    private void initView() {
        if(!select){
            // This runs after ButterKnife.bind, whose click listener on tv_num would otherwise
            // have left the view clickable.
            tvNum.setClickable(false);
        }
        // The reply fills the screen in onPlanListSuccess. Until then prePayInfoData is null.
        detailPresenter.servicedetail(SpUtils.getToken(mContext), id, orderType);
        mHeaderView.setHeader(getString(R.string.order_overview)).
                setLeftImage(true).
                setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
                    }

                    @Override
                    public void onRightClick() {
                    }
                });
        // Tiers are laid out two per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mOrderOverviewAdapter = new OrderOverviewAdapter(R.layout.item_order_overview);
        mRecyclerView.setAdapter(mOrderOverviewAdapter);
        // This relies on onPlanListSuccess having set prePayInfoData, info and (with a second tier)
        // youhui before the first tap.
        mOrderOverviewAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (prePayInfoData.getServiceType() == 2 || prePayInfoData.getServiceType() == 3) {
                if ("".equals(tvNum.getText().toString().trim())) {
                    ToastUtils.showShort(mContext, prePayInfoData.getPrice_unit() + "数量不能为空");
                    return;
                }
            }
            // pos is stored before the prices are recomputed, because the pay button later sends
            // it as "m" or "y".
            pos = position;
            PlanDetailData.DataBean.InfoBean dState = (PlanDetailData.DataBean.InfoBean) adapter.getData().get(position);
            if (prePayInfoData.getServiceType() == 2 || prePayInfoData.getServiceType() == 3) {
                if (prePayInfoData.getServiceType() == 3 && infoX != null) {
                    // All prices are stored for the default quantity getMain() and are turned into
                    // a per-unit value here. For example, a total of "300" with main 3 gives
                    // "100.0", which the totals below multiply by the chosen quantity.
                    totalMoney = "" + Double.parseDouble(infoX.get(position).getTotalMoney()) / prePayInfoData.getMain();
                    payMoney = "" + Double.parseDouble(infoX.get(position).getPayMoney()) / prePayInfoData.getMain();
                } else {
                    totalMoney = "" + Double.parseDouble(dState.getTotalMoney()) / prePayInfoData.getMain();
                    payMoney = "" + Double.parseDouble(dState.getPayMoney()) / prePayInfoData.getMain();
                }
            } else {
                totalMoney = "" + Double.parseDouble(dState.getTotalMoney()) / prePayInfoData.getMain();
                payMoney = "" + Double.parseDouble(dState.getPayMoney()) / prePayInfoData.getMain();
            }
            // Totals are per-unit price times quantity. For example, with payMoney "100.0" and a
            // quantity of 4, the pay amount passed to pointNum is 400.0.
            tvFinalMoney.setText("¥ " + AppUtils.pointNum(Double.parseDouble(totalMoney) * Integer.parseInt(tvNum.getText().toString().trim())));
            tvPayMoney.setText("¥ " + AppUtils.pointNum(Double.parseDouble(payMoney) * Integer.parseInt(tvNum.getText().toString().trim())));
            // The row's own price is shown unscaled. popupRole overwrites it with the picked
            // option's price.
            tvPayPrice.setText("¥ " + AppUtils.pointNum(Double.parseDouble(dState.getPrice())));
            // Only a second tier carries the discount (youhui).
            if (info.size() > 1) info.get(1).setDiscountsPrice(AppUtils.pointNum(Double.parseDouble(youhui) * Integer.parseInt(tvNum.getText().toString().trim())) + "");
            tvTime.setText(dState.getStartTime() + "-" + dState.getEndTime());
            // Only the tapped row keeps isClick true, and popupNum and popupRole use that flag to
            // find the current tier.
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (i == position) {
                    ((PlanDetailData.DataBean.InfoBean) adapter.getData().get(i)).setClick(true);
                } else {
                    ((PlanDetailData.DataBean.InfoBean) adapter.getData().get(i)).setClick(false);
                }
            }
            adapter.notifyDataSetChanged();
        });
    }


    @OnClick({R.id.tv_pay, R.id.tv_num, R.id.ll_main})
    public void onClickView(View v) {
        // Until the details arrive there is nothing to pay, count or pick.
        if (prePayInfoData == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_pay:
                if (prePayInfoData.getServiceType() == 2 || prePayInfoData.getServiceType() == 3) {
                    if ("".equals(tvNum.getText().toString().trim())) {
                        ToastUtils.showShort(mContext, prePayInfoData.getPrice_unit() + "数量不能为空");
                        return;
                    }
                }
                // The debounce check comes after the quantity check, so a tap rejected for an
                // empty quantity does not restart the one-second window.
                if (isFastClick()) {
                    return;
                }
                Log.i (this.getClass ().getSimpleName (),"-------------*******"+prePayInfoData.getServiceType());
                if (prePayInfoData.getServiceType() == 3) {
                    KHBApplication.getApp().status = 0;

                    Log.v("activitypaymethod", "" + SpUtils.getAndroidPay(getActivity()));

                    // The "money" extra is the text shown on screen, including its "¥ " prefix,
                    // and "tvnum" is the quantity without its unit.
                    startActivity(new Intent(getActivity(), ActivityPayMethod.class)
                            .putExtra("id", id).putExtra("pos", pos == 0 ? "m" : "y")
                            .putExtra("distinct", "s")
                            .putExtra("money", tvPayMoney.getText().toString())
                            .putExtra("weixin", qrweixin)
                            .putExtra("zhifubao", qrcodezhifubao)
                            .putExtra("index", index)
                            .putExtra("orderType", orderType)
                            .putExtra("tvnum", tvNum.getText().toString().trim()));
                } else if (prePayInfoData.getServiceType() == 2) {
                    KHBApplication.getApp().status = 0;
                    startActivity(new Intent(getActivity(), ActivityPayMethod.class)
                            .putExtra("id", id).putExtra("pos", pos == 0 ? "m" : "y")
                            .putExtra("distinct", "s")
                            .putExtra("money", tvPayMoney.getText().toString())
                            .putExtra("weixin", qrweixin)
                            .putExtra("zhifubao", qrcodezhifubao)
                            .putExtra("index", index)
                            .putExtra("orderType", orderType)
                            .putExtra("tvnum", tvNum.getText().toString().trim()));
                    // Only service type 2 also sends an app payment request itself, with the same
                    // id, tier code, "s" and quantity. Its reply is handled by the payment
                    // callbacks at the end of this class.
                    mPayPresenter.appPay(SpUtils.getToken(mContext),
                            id, pos == 0 ? "m" : "y"
                            , "s",
                            tvNum.getText().toString().trim(),
                            "",
                            orderType, null, null);

                } else {
                    KHBApplication.getApp().status = 0;
                    startActivity(new Intent(getActivity(), ActivityPayMethod.class)
                            .putExtra("id", id)
                            .putExtra("pos", pos == 0 ? "m" : "y")
                            .putExtra("distinct", "s")
                            .putExtra("money", tvPayMoney.getText().toString())
                            .putExtra("weixin", qrweixin)
                            .putExtra("zhifubao", qrcodezhifubao)
                            .putExtra("index", index)
                            .putExtra("orderType", orderType)
                            .putExtra("tvnum", tvNum.getText().toString().trim()));
                }
                break;
            case R.id.tv_num:
                popupNum();
                break;
            case R.id.ll_main:
                // When the arguments say selection is off, the option picker never opens;
                // onPlanListSuccess also hides its arrow.
                if (!select) return;
                if (prePayInfoData.getServiceType() == 2 || prePayInfoData.getServiceType() == 3) {
                    if ("".equals(tvNum.getText().toString().trim())) {
                        ToastUtils.showShort(mContext, prePayInfoData.getPrice_unit() + "数量不能为空");
                        return;
                    }
                }
                popupRole();
                break;
        }
    }

    private void popupRole() {
        pvTextSizeOptions = new OptionsPickerView.Builder(mContext, (options1, option2, options3, v) -> {
            // The label is the option key up to its first space, so each key must contain a space;
            // otherwise substring gets an end index of -1 and throws.
            tvCanyuren.setText(strData.get(options1).substring(0, strData.get(options1).indexOf(" ")));
            index = optionList.get(options1).getIndexX();
            infoX = optionList.get(options1).getInfoX();
            // The option's discount is also scaled to one unit. For example, a discount of "60"
            // with main 3 gives "20.0".
            youhui = Double.parseDouble(optionList.get(options1).getDiscountsPriceX()) / prePayInfoData.getMain() + "";
            if (info.size() > 1) info.get(1).setDiscountsPrice(AppUtils.pointNum(Double.parseDouble(youhui) * Integer.parseInt(tvNum.getText().toString().trim())) + "");
            // Only as many prices are copied as the option has tiers, so info must have at least
            // that many rows.
            for (int i = 0; i < infoX.size(); i++) {
                info.get(i).setPrice(infoX.get(i).getPrice());
            }
            mOrderOverviewAdapter.setNewData(info);

            // Totals are recomputed from the picked option's prices for whichever tier is
            // currently selected, at the current quantity.
            for (int i = 0; i < info.size(); i++) {
                if (info.get(i).isClick()) {
                    totalMoney = "" + Double.parseDouble(infoX.get(i).getTotalMoney()) / prePayInfoData.getMain();
                    payMoney = "" + Double.parseDouble(infoX.get(i).getPayMoney()) / prePayInfoData.getMain();
                    tvFinalMoney.setText("¥ " + AppUtils.pointNum(Double.parseDouble(totalMoney) * Integer.parseInt(tvNum.getText().toString().trim())));
                    tvPayMoney.setText("¥ " + AppUtils.pointNum(Double.parseDouble(payMoney) * Integer.parseInt(tvNum.getText().toString().trim())));
                    break;
                }
            }
        }).setLayoutRes(R.layout.widget_layout_pickerview_options, v -> {
            Button button = v.findViewById(R.id.btnCancel);
            TextView tvTitle = v.findViewById(R.id.tvTitle);
            tvTitle.setText("");
            Button btnSubmit = v.findViewById(R.id.btnSubmit);
            btnSubmit.setOnClickListener(v1 -> {
                pvTextSizeOptions.returnData();
                pvTextSizeOptions.dismiss();
            });

            button.setOnClickListener(v12 -> pvTextSizeOptions.dismiss());

        }).isDialog(false).build();

        pvTextSizeOptions.setPicker(strData);
        pvTextSizeOptions.show();
    }

    private void popupNum() {
        // The quantities on offer are fixed at 1, 2, 3, 4, 5, 8 and 10, each followed by the
        // plan's price unit.
        List<String> strDataNum = new ArrayList<>();
        strDataNum.add("1" + prePayInfoData.getPrice_unit());
        strDataNum.add("2" + prePayInfoData.getPrice_unit());
        strDataNum.add("3" + prePayInfoData.getPrice_unit());
        strDataNum.add("4" + prePayInfoData.getPrice_unit());
        strDataNum.add("5" + prePayInfoData.getPrice_unit());
        strDataNum.add("8" + prePayInfoData.getPrice_unit());
        strDataNum.add("10" + prePayInfoData.getPrice_unit());
        pvNumOptions = new OptionsPickerView.Builder(mContext, (options1, option2, options3, v) -> {
            // Each picker entry is the number followed by the price unit; the unit is cut off.
            tvNum.setText(strDataNum.get(options1).replace(prePayInfoData.getPrice_unit(), "").trim());
            for (int i = 0; i < info.size(); i++) {
                // The second tier's discount follows the new quantity. For example, youhui "20.0"
                // at quantity 5 gives 100.0.
                if (info.size() > 1) info.get(1).setDiscountsPrice(AppUtils.pointNum(Double.parseDouble(youhui) * Integer.parseInt(tvNum.getText().toString().trim())) + "");
                mOrderOverviewAdapter.notifyDataSetChanged();
                // The per-unit prices stored at the last tier or option choice are reused. For
                // example, payMoney "100.0" with a new quantity of 5 shows 500.0 through pointNum.
                if (info.get(i).isClick()) {
                    tvFinalMoney.setText("¥ " + AppUtils.pointNum(Double.parseDouble(totalMoney) * Integer.parseInt(tvNum.getText().toString().trim())));
                    tvPayMoney.setText("¥ " + AppUtils.pointNum(Double.parseDouble(payMoney) * Integer.parseInt(tvNum.getText().toString().trim())));
                    break;
                }
            }
        }).setLayoutRes(R.layout.widget_layout_pickerview_options, v -> {
            Button button = v.findViewById(R.id.btnCancel);
            TextView tvTitle = v.findViewById(R.id.tvTitle);
            tvTitle.setText("");
            Button btnSubmit = v.findViewById(R.id.btnSubmit);
            btnSubmit.setOnClickListener(v1 -> {
                pvNumOptions.returnData();
                pvNumOptions.dismiss();
            });

            button.setOnClickListener(v12 -> pvNumOptions.dismiss());

        }).isDialog(false).build();

        pvNumOptions.setPicker(strDataNum);
        pvNumOptions.show();
    }

    /**
     * The method returns true when under 1000 ms have passed since the previous call, and it
     * records every call. For example, taps at 0, 900 and 1800 ms pass, block and block, because
     * each blocked tap restarts the window.
     */
    public static boolean isFastClick() {
        boolean flag;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) < MIN_DELAY_TIME) {
            flag = true;
        } else {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }


    @Override
    public void onError(String message) {
        ToastUtils.showErrorStatus(mContext, message);
    }

    @Override
    public void onPlanListSuccess(PlanDetailData planDetailData) {
        prePayInfoData = planDetailData.getData();
        tvName.setText(prePayInfoData.getName());
        tvxunnum.setText(prePayInfoData.getConferenceRoom() + "");
        tvsxnum.setText(prePayInfoData.getParticipant() + "");
        tvPlanInfo.setText(getString(R.string.jhsm) + ":" + prePayInfoData.getDescription());
        tvNameAgain.setText(prePayInfoData.getName());
        info = prePayInfoData.getInfo();
        // The first tier starts selected, so its prices seed the per-unit values. For example, a
        // total of "300" with main 3 gives "100.0".
        totalMoney = "" + Double.parseDouble(info.get(0).getTotalMoney()) / prePayInfoData.getMain();
        payMoney = "" + Double.parseDouble(info.get(0).getPayMoney()) / prePayInfoData.getMain();
        for (int i = 0; i < info.size(); i++) {
            // Row 0 never shows a discount. The plan-level discount is shown on row 1, and only at
            // the start does it need no per-unit scaling, because the quantity starts at main.
            if (i == 0) {
                info.get(i).setDiscountsPrice("0.00");
                info.get(i).setClick(true);
            } else {
                youhui = "" + Double.parseDouble(prePayInfoData.getDiscountsPrice()) / prePayInfoData.getMain();
                // At the start quantity, the full discount equals youhui times main. For example,
                // "60" with main 3 gives youhui "20.0", and 20.0 × 3 is the 60 shown here.
                info.get(1).setDiscountsPrice(AppUtils.pointNum(Double.parseDouble(prePayInfoData.getDiscountsPrice())) + "");
                info.get(i).setClick(false);
            }
            // Every row gets the plan's price and time units.
            info.get(i).setPrice_unit(prePayInfoData.getPrice_unit());
            info.get(i).setTime_unit(prePayInfoData.getTime_unit());
        }
        // The raw first-tier amounts are shown directly, because they already equal the per-unit
        // price times the starting quantity main.
        tvFinalMoney.setText("¥ " + AppUtils.pointNum(Double.parseDouble(info.get(0).getTotalMoney())));
        tvPayMoney.setText("¥ " + AppUtils.pointNum(Double.parseDouble(info.get(0).getPayMoney())));
        tvPayPrice.setText("¥ " + AppUtils.pointNum(Double.parseDouble(info.get(0).getPrice())));
        tvTime.setText(info.get(0).getStartTime() + "-" + info.get(0).getEndTime());
        llPlan.setVisibility(View.GONE);
        llService.setVisibility(View.VISIBLE);
        // In the detail text, "&" becomes a line break and "num" becomes the participant count.
        tvDetail.setText(prePayInfoData.getDetail().replace("&", "\n").replace("num",prePayInfoData.getParticipant()+""));
        // Starting the quantity at getMain() makes the per-unit price times the quantity equal the
        // raw totals shown above. For example, (300 / 3) × 3 = 300.
        tvNum.setText(prePayInfoData.getMain() + "");
        // Service type 2 shows only the quantity row. Type 3 also shows the option row and fills
        // the option labels. Other types hide the selection area.
        if (prePayInfoData.getServiceType() == 2) {
            llSelect.setVisibility(View.VISIBLE);
            llMain.setVisibility(View.GONE);
            tvUnit.setText(prePayInfoData.getPrice_unit());
        } else if (prePayInfoData.getServiceType() == 3) {
            index = prePayInfoData.getIndex();
            llSelect.setVisibility(View.VISIBLE);
            llMain.setVisibility(View.VISIBLE);
            ivXiala.setVisibility(select ? View.VISIBLE : View.GONE);
            tvUnit.setText(prePayInfoData.getPrice_unit());
            // The initial option label is cut at the first space, the same way as the picker
            // entries in popupRole.
            tvCanyuren.setText(prePayInfoData.getOptionKey().substring(0, prePayInfoData.getOptionKey().indexOf(" ")));
            // The labels are cleared first, so a repeated reply does not add duplicate picker
            // entries.
            strData.clear();
            optionList = prePayInfoData.getOptionList();
            for (int i = 0; i < optionList.size(); i++) {
                strData.add(optionList.get(i).getOptionKeyX());
            }
        } else {
            llSelect.setVisibility(View.GONE);
        }
        tvZhiFuInfo.setText(prePayInfoData.getSpecial_remark());
        mOrderOverviewAdapter.setNewData(info);
    }

    @Override
    public void onWeChatPaySuccess(PayBean payBean) {
        Log.i(getClass().getSimpleName(), "onWeChatPaySuccess----");
        PayBean.DataBean data = payBean.getData();
        // With payment data present, the order number is kept in CommonData.out_trade_no and the
        // reply's fields are sent unchanged to WeChat as a PayReq. Without it, WXPayActivity is
        // opened.
        if (null != data) {
            CommonData.out_trade_no = data.getOrderNum();
            PayReq request = new PayReq();
            request.appId = data.getAppid();
            request.partnerId = data.getPartnerid();
            request.prepayId = data.getPrepayid();
            request.packageValue = data.getPackageX();
            request.nonceStr = data.getNoncestr();
            request.timeStamp = data.getTimestamp();
            request.sign = data.getSign();
            request.extData = "pay";
            KHBApplication.mWxapi.sendReq(request);
        } else {
            Intent intent = new Intent(mContext, WXPayActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onWeChatPayPingSuccess(PayPingBean payPingBean) {
        // The reply's data object is turned back into a JSON string, because that is the form
        // Pingpp.createPayment is given here.
        Gson gson = new Gson();
        Pingpp.createPayment(getActivity(),gson.toJson(payPingBean.getData()));
    }
}
