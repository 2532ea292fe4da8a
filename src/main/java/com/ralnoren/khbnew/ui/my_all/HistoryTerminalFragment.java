/*
 * Pages through the account's terminal orders ten at a time: the first request goes out from
 * onCreateView, and each further page is asked for by the adapter's load-more callback. Responses
 * append to a shared list in onOrderList, while page tracks the last page requested and is rolled
 * back in onError when a later page fails.
 */
package com.ralnoren.khbnew.ui.my_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.PayPresenter;
import com.ralnoren.khbnew.ui.my_all.adapter.OrderAdapter;
import com.ralnoren.khbnew.ui.my_all.bean.OrderListData;
import com.ralnoren.khbnew.ui.my_all.bean.TerminalOrderListData;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.CustomLoadMoreView;
import com.ralnoren.khbnew.view.pay.TOrderListNewView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * 终端订单: the terminal orders of the account, ten a page (terminalOrderList).
 */
public class HistoryTerminalFragment extends BaseFragment implements TOrderListNewView {

    private PayPresenter payPresenter;
    private OrderAdapter orderAdapter;
    /**
     * Rows of all pages received so far; this same list is handed to the adapter.
     */
    private final List<OrderListData.DataBean> orders = new ArrayList<>();
    /**
     * One-based number of the most recently requested page.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bill_list, container, false);
        HeaderView headerView = view.findViewById(R.id.header_view);
        headerView.setHeader(getString(R.string.title_history_terminal_fragment)).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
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
        orderAdapter = new OrderAdapter(R.layout.item_order);
        recyclerView.setAdapter(orderAdapter);
        orderAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Pre-increment: page becomes the requested number before the call, so onOrderList sees
        // page > 1 and appends; after page 1, the next load asks for page 2.
        orderAdapter.setOnLoadMoreListener(() -> payPresenter.terminalOrderList(SpUtils.getToken(mContext), "", ++page, 10), recyclerView);
        payPresenter.terminalOrderList(SpUtils.getToken(mContext), "", page, 10);
        return view;
    }

    @Override
    public void onOrderList(TerminalOrderListData bean) {
        // The first page replaces anything kept; later pages append.
        if (page == 1) {
            orders.clear();
        }
        orders.addAll(bean.getData());
        orderAdapter.setNewData(orders);
        // A short page ends loading: 7 rows on page 3 stops further requests, while exactly 10
        // rows lets another request run.
        if (bean.getData().size() < 10) {
            orderAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showErrorStatus(mContext, msg);
        // A failed later page is undone: page 3 failing sets page back to 2, so the next load-more
        // asks for 3 again. A failed first page only shows the toast.
        if (page > 1) {
            page--;
            orderAdapter.loadMoreFail();
        }
    }
}
