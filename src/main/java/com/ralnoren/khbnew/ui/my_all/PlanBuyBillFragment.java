/*
 * Pages through bought-plan records ten at a time. onCreateView requests page 1. Reaching the end
 * of the list fires the adapter's load-more listener, which raises page and requests the next one.
 * onPlanListSuccess adds each page to bills and gives the adapter that list, and a short page
 * stops further loading. onError rolls page back, so the next load-more asks for the same page
 * again.
 */
package com.ralnoren.khbnew.ui.my_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.PayPresenter;
import com.ralnoren.khbnew.ui.my_all.adapter.PlanBuyBillAdapter;
import com.ralnoren.khbnew.ui.my_all.bean.PlanBuyBillListData;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.CustomLoadMoreView;
import com.ralnoren.khbnew.view.pay.PlanBuyOrderListNewView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 计划账单: the plans bought, ten a page (planbuyrecord), each with its plan, account, period,
 * amounts and payment state.
 */
public class PlanBuyBillFragment extends BaseFragment implements PlanBuyOrderListNewView {

    private PayPresenter payPresenter;
    private PlanBuyBillAdapter billAdapter;
    /**
     * Holds every record loaded so far. The adapter is given this same list after each page.
     */
    private final List<PlanBuyBillListData.DataBean> bills = new ArrayList<>();
    /**
     * The 1-based number of the page last requested. It goes up before each load-more request and
     * back down when that request fails.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bill_list, container, false);
        HeaderView headerView = view.findViewById(R.id.header_view);
        headerView.setHeader(getString(R.string.title_plan_buy_bill_fragment)).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
            }

            @Override
            public void onRightClick() {
            }
        });
        payPresenter = new PayPresenter(mContext, this);
        RecyclerView recyclerView = view.findViewById(R.id.recycle_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        billAdapter = new PlanBuyBillAdapter(R.layout.item_plan_buy_bill);
        recyclerView.setAdapter(billAdapter);
        billAdapter.setLoadMoreView(new CustomLoadMoreView());
        // The pre-increment makes the request use the new number: after page 1, the first
        // load-more asks for page 2.
        billAdapter.setOnLoadMoreListener(() -> payPresenter.planbuyrecord(SpUtils.getToken(mContext), "", ++page, 10), recyclerView);
        payPresenter.planbuyrecord(SpUtils.getToken(mContext), "", page, 10);
        return view;
    }

    @Override
    public void onPlanListSuccess(PlanBuyBillListData bean) {
        // Only a page-1 answer clears the list. Later pages are added after the records already
        // shown.
        if (page == 1) {
            bills.clear();
        }
        bills.addAll(bean.getData());
        billAdapter.setNewData(bills);
        // A page with fewer than 10 rows is treated as the last. For example, 7 rows on page 3
        // ends loading. A full page of 10 keeps loading on, and an empty next page then ends it.
        if (bean.getData().size() < 10) {
            billAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onError(String msg) {
        // A failure on page 1 only shows the toast. On a later page, page is stepped back (a
        // failed page 3 returns it to 2) and the load-more is marked failed, so the next try asks
        // for page 3 again.
        if (page > 1) {
            page--;
            billAdapter.loadMoreFail();
        }
        ToastUtils.showErrorStatus(mContext, msg);
    }
}
