/*
 * Builds a two-list screen that one PayPresenter feeds: the services the user already holds, and
 * the services on offer. onResume requests both lists with the stored token. The presenter answers
 * through the view callbacks, which swap new data into the adapters. Closing a held service first
 * needs a confirm dialog, and its success callback refetches only the held list. Buying an offered
 * service packs its id and order type into a Bundle. That Bundle opens the order overview inside
 * this activity on tablets, or in NextActivity on phones.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.PayPresenter;
import com.ralnoren.khbnew.ui.NextActivity;
import com.ralnoren.khbnew.ui.home_all.adapter.PlanAdapter;
import com.ralnoren.khbnew.ui.home_all.bean.CurrentServiceListBean;
import com.ralnoren.khbnew.ui.home_all.bean.PlanListData;
import com.ralnoren.khbnew.ui.home_all.dialog.ClosePlanDialog;
import com.ralnoren.khbnew.ui.my_all.MyAllFragment;
import com.ralnoren.khbnew.utils.AppUtils;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.pay.ClosePlanView;
import com.ralnoren.khbnew.view.pay.CurrentServiceView;
import com.ralnoren.khbnew.view.pay.PlanListNewView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * 服务中心: the services in use (currentservice), each of which can be closed
 * (closeTimeService), over the services to buy (servicelist); buying one opens its order
 * overview (OrderOverviewFragment).
 */
public class HomeServerFragment extends BaseFragment implements PlanListNewView, CurrentServiceView, ClosePlanView {

    /**
     * Set in onCreateView, which the fragment lifecycle runs before onResume, where it is first
     * used.
     */
    private PayPresenter mPayPresenter;
    private PlanAdapter serviceAdapter;
    /**
     * Inline adapter for held services; each row reuses the item_plan_empty layout with its button
     * relabelled close_service.
     */
    private BaseQuickAdapter<CurrentServiceListBean.DataBean, BaseViewHolder> currentAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_server, container, false);
        HeaderView headerView = view.findViewById(R.id.header_view);
        headerView.setHeader(getString(R.string.title_home_server_fragment)).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
            }

            @Override
            public void onRightClick() {
            }
        });
        mPayPresenter = new PayPresenter(mContext, this);
        RecyclerView rvCurrent = view.findViewById(R.id.rv_current);
        rvCurrent.setLayoutManager(new LinearLayoutManager(mContext));
        currentAdapter = new BaseQuickAdapter<CurrentServiceListBean.DataBean, BaseViewHolder>(R.layout.item_plan_empty) {
            @Override
            protected void convert(BaseViewHolder helper, CurrentServiceListBean.DataBean item) {
                // Joins the name and validity_period (filled with the end time) with a full-width
                // comma; registering tv_up_plan as a child click is what lets the listener below
                // fire for that button.
                helper.setText(R.id.tv_plan, item.getName() + "，" + getString(R.string.validity_period, item.getEndTime()))
                        .setText(R.id.tv_up_plan, getString(R.string.close_service)).addOnClickListener(R.id.tv_up_plan);
            }
        };
        currentAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            // The item is looked up at tap time from the adapter position, so it matches the list
            // as currently shown.
            CurrentServiceListBean.DataBean item = currentAdapter.getItem(position);
            ClosePlanDialog dialog = new ClosePlanDialog(mContext, getString(R.string.sure_close, item.getName()));
            dialog.setYesOnclickListener(() -> {
                dialog.dismiss();
                // The dialog closes before the request; the row only disappears once
                // onClosePlanSuccess refetches, and a failure leaves the list unchanged with a
                // toast from onError.
                mPayPresenter.closeTimeService(SpUtils.getToken(mContext), item.getId() + "");
            });
            dialog.setNoOnclickListener(() -> dialog.dismiss());
            dialog.show();
        });
        rvCurrent.setAdapter(currentAdapter);
        RecyclerView rvService = view.findViewById(R.id.recycler_view);
        rvService.setLayoutManager(new LinearLayoutManager(mContext));
        serviceAdapter = new PlanAdapter(R.layout.item_plan);
        serviceAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            Bundle bundle = new Bundle();
            // Both values are stringified with + "" and go with select=true in one bundle that
            // either path below hands to the order screen.
            bundle.putString("id", serviceAdapter.getItem(position).getId() + "");
            bundle.putString("orderType", serviceAdapter.getItem(position).getOrderType() + "");
            bundle.putBoolean("select", true);
            // Tablets add OrderOverviewFragment into the MyAllFragment.id container of this
            // activity; phones start NextActivity with the same extras plus a tag naming the
            // fragment to show.
            if (AppUtils.isTabletDevice(mContext)) {
                FragmentManagerUtil.addFragment(getActivity().getSupportFragmentManager(), OrderOverviewFragment.class, MyAllFragment.id, bundle);
            } else {
                Intent intent = new Intent(mContext, NextActivity.class);
                intent.putExtras(bundle);
                intent.putExtra("tag", "OrderOverviewFragment");
                startActivity(intent);
            }
        });
        rvService.setAdapter(serviceAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both lists reload on every resume, so coming back from the order screen shows fresh
        // data.
        mPayPresenter.servicelist(SpUtils.getToken(mContext));
        mPayPresenter.currentservice(SpUtils.getToken(mContext));
    }

    @Override
    public void onPlanListSuccess(PlanListData planListData) {
        // setNewData replaces the whole list rather than appending to it.
        serviceAdapter.setNewData(planListData.getData());
    }

    @Override
    public void onCurrentServiceSuccess(CurrentServiceListBean bean) {
        currentAdapter.setNewData(bean.getData());
    }

    @Override
    public void onClosePlanSuccess(BaseBean baseBean) {
        // Only the held-services list is refetched after a close; the offered list is left as it
        // is.
        mPayPresenter.currentservice(SpUtils.getToken(mContext));
    }

    @Override
    public void onError(String message) {
        // Shows the presenter's failure message as an error toast; the lists keep their previous
        // contents.
        ToastUtils.showErrorStatus(mContext, message);
    }
}
