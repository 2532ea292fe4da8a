/*
 * Lists terminal products of one sale type in a swipe-to-refresh RecyclerView, with two tabs that
 * switch between type 2, the meeting plan, and type 1, expanding services. saletype holds the
 * active type. The first load, the tab clicks and each pull-to-refresh ask TerminalPresent for
 * that list. Its getTerminalList callback replaces the adapter's data and stops the refresh
 * spinner. Tapping an item's content opens ActivityZhinengInfo, and tapping its buy view opens
 * ActivityZhinengOrder. Both receive the tapped bean and the current saletype, which the order
 * screen uses to choose which plans to offer.
 */
package com.ralnoren.khbnew.ui.yingjian;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.TerminalPresent;
import com.ralnoren.khbnew.ui.yingjian.adapter.ZhiNengAdapter;
import com.ralnoren.khbnew.ui.yingjian.bean.TerminalListBean;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.view.terminal.TerminalView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class FragmentYingList extends BaseFragment implements TerminalView {
    public static int id = R.id.frame;
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.tv_meeting_plan)
    TextView tvMeetingPlan;
    @BindView(R.id.view_meeting_plan)
    View viewMeetingPlan;
    @BindView(R.id.tv_expanding_services)
    TextView tvExpandingServices;
    @BindView(R.id.view_expanding_services)
    View viewExpandingServices;

    @BindView(R.id.recycle_list)
    RecyclerView recyclerView;

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;


    private TerminalPresent mTerminalPresent;

    private ZhiNengAdapter mZhiNengAdapter;

    /**
     * Starts at 2 to match the first request and the meeting plan tab. Refresh and the item taps
     * read it.
     */
    private int saletype = 2;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_zhineng_list, container, false);
        ButterKnife.bind(this, view);

        mTerminalPresent = new TerminalPresent(getActivity(), this);


        headerView.setVisibility(View.GONE);
        headerView.setHeader(getResources().getString(R.string.zhineng_yingjian));
        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh fetches whichever type the last tab click selected.
                mTerminalPresent.getTerminalList(SpUtils.getToken(getActivity()), "" + saletype);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mZhiNengAdapter = new ZhiNengAdapter(R.layout.item_zhineng);
        recyclerView.setAdapter(mZhiNengAdapter);
        //网络请求
        mTerminalPresent.getTerminalList(SpUtils.getToken(getActivity()), "2");

        // Only the ll_content and tv_buy children are handled; taps on other child views do
        // nothing.
        mZhiNengAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            switch (view1.getId()) {
                case R.id.ll_content:
                    //跳转到商品详情
                    startActivity(new Intent(getActivity(), ActivityZhinengInfo.class).putExtra("databean",mZhiNengAdapter.getItem(position)).putExtra("saletype",saletype));
                    break;
                case R.id.tv_buy:
                    //跳转到购买界面---两个跳转口
                    startActivity(new Intent(getActivity(), ActivityZhinengOrder.class).putExtra("databean",mZhiNengAdapter.getItem(position)).putExtra("saletype",saletype));
                    break;
            }

        });
        return view;
    }

    @OnClick({R.id.ll_meeting_plan, R.id.ll_expanding_services})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ll_expanding_services:
                //点击网络请求
                saletype =1;
                mTerminalPresent.getTerminalList(SpUtils.getToken(getActivity()), "1");
                //扩展服务

                tvMeetingPlan.setTextColor(getResources().getColor(R.color.color_5a5a5a));
                viewMeetingPlan.setVisibility(View.INVISIBLE);
                tvExpandingServices.setTextColor(getResources().getColor(R.color.mainColor));
                viewExpandingServices.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_meeting_plan:
                //云会议套餐
                tvMeetingPlan.setTextColor(getResources().getColor(R.color.mainColor));
                viewMeetingPlan.setVisibility(View.VISIBLE);
                tvExpandingServices.setTextColor(getResources().getColor(R.color.color_5a5a5a));
                viewExpandingServices.setVisibility(View.INVISIBLE);
                mTerminalPresent.getTerminalList(SpUtils.getToken(getActivity()), "2");
                saletype =2;
                break;
        }
    }

    @Override
    public void getTerminalList(TerminalListBean terminalListBean) {
        Log.v("getTerminalList","getTerminalList"+terminalListBean.getData().getList().size());

        // setNewData replaces the whole list rather than appending to it, so the adapter shows
        // only the most recent response.
        mZhiNengAdapter.setNewData(terminalListBean.getData().getList());
        // The view binding's unbind sets swipeRefreshLayout to null, so a response that arrives
        // after unbinding skips stopping the spinner.
        if (swipeRefreshLayout != null) {
            if (swipeRefreshLayout.isRefreshing())
                //停止刷新
                swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onError(String msg) {

        // A failed request only stops the spinner, and the list keeps its previous items.
        if (swipeRefreshLayout != null) {
            if (swipeRefreshLayout.isRefreshing())
                //停止刷新
                swipeRefreshLayout.setRefreshing(false);
        }

    }
}
