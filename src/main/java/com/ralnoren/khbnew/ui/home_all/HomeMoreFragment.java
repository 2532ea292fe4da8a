/*
 * Lets the user browse and buy conference-mode packages. A row of tabs, one per conf_mode_names
 * entry, picks the mode number, which is the tab index plus one. loadModes highlights that tab and
 * asks PayPresenter for the mode's list, which fills the adapter. Tapping buy on an unbought
 * package fetches its details and opens a confirm dialog. Confirming checks that WeChat is
 * installed and places the order. The order reply then either opens WXPayActivity or sends a
 * PayReq to WeChat. Every reply and error comes back to this fragment through its view interfaces.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.base.CommonData;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.presenter.PayPresenter;
import com.ralnoren.khbnew.ui.home_all.activity.WXPayActivity;
import com.ralnoren.khbnew.ui.home_all.bean.ModeDetailBean;
import com.ralnoren.khbnew.ui.home_all.bean.ModeListBean;
import com.ralnoren.khbnew.ui.home_all.bean.PayBean;
import com.ralnoren.khbnew.ui.home_all.dialog.OpenPlanDialog;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.pay.ModeDetailNewView;
import com.ralnoren.khbnew.view.pay.ModeListNewView;
import com.ralnoren.khbnew.view.pay.WeChatPayView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * 会议模式: the packages of each conference mode (modelist, one tab a mode); opening one shows
 * its details (modeinfo) and orders it by WeChat (modeorder).
 */
public class HomeMoreFragment extends BaseFragment implements ModeListNewView, ModeDetailNewView, WeChatPayView {

    private PayPresenter mPayPresenter;
    private BaseQuickAdapter<ModeDetailBean.DataBean, BaseViewHolder> modeAdapter;
    private LinearLayout llMode;
    /** 1 表决, 2 签到, 3 选举, 4 打分, 5 问卷, 6 直播 */
    private int mode = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_more, container, false);
        HeaderView headerView = view.findViewById(R.id.header_view);
        headerView.setHeader(getString(R.string.title_home_more_fragment)).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
            }

            @Override
            public void onRightClick() {
            }
        });
        mPayPresenter = new PayPresenter(mContext, this);
        llMode = view.findViewById(R.id.ll_mode);
        String[] names = getResources().getStringArray(R.array.conf_mode_names);
        for (int i = 0; i < names.length; i++) {
            TextView tab = (TextView) inflater.inflate(R.layout.item_mode_tab, llMode, false);
            tab.setText(names[i]);
            // The lambda needs a value that is effectively final, so the mode is copied on each
            // pass. The third tab (i = 2) therefore selects mode 3.
            int tabMode = i + 1;
            tab.setOnClickListener(v -> {
                mode = tabMode;
                // Each tap fetches again, even when the tab is already selected.
                loadModes();
            });
            llMode.addView(tab);
        }
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        modeAdapter = new BaseQuickAdapter<ModeDetailBean.DataBean, BaseViewHolder>(R.layout.item_plan) {
            @Override
            protected void convert(BaseViewHolder helper, ModeDetailBean.DataBean item) {
                // getIsBuy() equal to 1 shows the opened label; any other value shows the open
                // label. addOnClickListener routes taps on tv_buy to the child-click listener
                // below. No item click listener is set, so taps elsewhere on the row do nothing.
                helper.setText(R.id.tv_name, item.getName()).setText(R.id.tv_description, item.getDescription())
                        .setText(R.id.tv_price, item.getPrice())
                        .setText(R.id.tv_buy, getString(item.getIsBuy() == 1 ? R.string.mode_opened : R.string.mode_open))
                        .addOnClickListener(R.id.tv_buy);
            }
        };
        modeAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            ModeDetailBean.DataBean item = modeAdapter.getItem(position);
            // Already-bought packages ignore the tap, so no detail request or dialog appears for
            // them.
            if (item.getIsBuy() == 1) {
                return;
            }
            // The numeric id is turned into a string by concatenation before it is sent.
            mPayPresenter.modeinfo(SpUtils.getToken(mContext), item.getId() + "");
        });
        recyclerView.setAdapter(modeAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreateView refreshes the list each time the page comes
        // back to the front. It keeps the last chosen tab because mode stays in the field.
        loadModes();
    }

    private void loadModes() {
        for (int i = 0; i < llMode.getChildCount(); i++) {
            // Child i is highlighted when mode equals i + 1. This relies on llMode holding only
            // the tabs added in onCreateView, in order.
            llMode.getChildAt(i).setSelected(i == mode - 1);
        }
        mPayPresenter.modelist(SpUtils.getToken(mContext), mode + "");
    }

    @Override
    public void onModeListSuccess(ModeListBean bean) {
        modeAdapter.setNewData(bean.getData());
    }

    @Override
    public void onModeDetailSuccess(ModeDetailBean bean) {
        ModeDetailBean.DataBean data = bean.getData();
        // The dialog text joins the package's name, description and price. The confirm listener
        // captures data, so the order is placed for the same package that was shown.
        OpenPlanDialog dialog = new OpenPlanDialog(mContext, "确认开通" + data.getName() + "？", data.getDescription() + "，" + data.getPrice());
        dialog.setYesOnclickListener(() -> {
            dialog.dismiss();
            // The dialog is dismissed before the install check. Without WeChat installed, no order
            // is placed and only a toast appears.
            if (!KHBApplication.mWxapi.isWXAppInstalled()) {
                ToastUtils.showShort(mContext, "请先安装微信");
                return;
            }
            mPayPresenter.modeorder(SpUtils.getToken(mContext), data.getId() + "", "y", "1", "0");
        });
        dialog.setNoOnclickListener(() -> dialog.dismiss());
        dialog.show();
    }

    @Override
    public void onWeChatPaySuccess(PayBean payBean) {
        PayBean.DataBean data = payBean.getData();
        // A reply without data opens WXPayActivity instead of paying. Otherwise the order number
        // goes into the static CommonData.out_trade_no, replacing any earlier one.
        if (data == null) {
            startActivity(new Intent(mContext, WXPayActivity.class));
            return;
        }
        CommonData.out_trade_no = data.getOrderNum();
        // Each PayReq field is copied straight from the server's reply. WeChat hands extData back
        // with its payment response, so "pay" marks which request the response belongs to.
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
    }

    @Override
    public void onError(String message) {
        ToastUtils.showErrorStatus(mContext, message);
    }
}
