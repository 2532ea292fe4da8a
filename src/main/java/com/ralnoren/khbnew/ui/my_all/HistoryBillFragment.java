/*
 * Lists the account's plan orders: onCreateView sets up the header and an OrderAdapter list, then
 * asks PayPresenter.planrecord for them with the stored token; the answer lands in
 * onPlanListSuccess or onError. One request is made per view creation, with no paging or refresh.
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
import com.ralnoren.khbnew.ui.my_all.adapter.OrderAdapter;
import com.ralnoren.khbnew.ui.my_all.bean.OrderListData;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.pay.OrderListNewView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * 套餐订单: the plan and service orders of the account, paid or not (planrecord).
 */
public class HistoryBillFragment extends BaseFragment implements OrderListNewView {

    /**
     * Created in onCreateView and filled only by onPlanListSuccess.
     */
    private OrderAdapter orderAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the generic list layout, which provides header_view and recycle_list.
        View view = inflater.inflate(R.layout.fragment_bill_list, container, false);
        HeaderView headerView = view.findViewById(R.id.header_view);
        headerView.setHeader(getString(R.string.title_history_bill_fragment)).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                FragmentManagerUtil.popBackStack(getActivity().getSupportFragmentManager(), mContext);
            }

            @Override
            public void onRightClick() {
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.recycle_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        orderAdapter = new OrderAdapter(R.layout.item_order);
        recyclerView.setAdapter(orderAdapter);
        // The second argument is sent empty and no page arguments exist, so whatever one response
        // holds is all this list shows.
        new PayPresenter(mContext, this).planrecord(SpUtils.getToken(mContext), "");
        return view;
    }

    @Override
    public void onPlanListSuccess(OrderListData bean) {
        // Replaces the rows with this response's data.
        orderAdapter.setNewData(bean.getData());
    }

    @Override
    public void onError(String msg) {
        // Only a toast appears; the list stays as it was, which is empty on the first load.
        ToastUtils.showErrorStatus(mContext, msg);
    }
}
