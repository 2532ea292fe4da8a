/*
 * Lists hardware items in a RecyclerView and lets the user switch between two sale types, 2 and 1,
 * using two tabs. Each request goes through TerminalPresent with the stored token and the sale
 * type as a string. Results come back through the TerminalView callbacks getTerminalList and
 * onError, which replace the adapter data or stop the refresh spinner. The saletype field tracks
 * the selected tab. It is sent on pull-to-refresh and passed, along with the tapped item, to the
 * detail or order screen.
 */
package com.ralnoren.khbnew.ui.yingjian;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.presenter.TerminalPresent;
import com.ralnoren.khbnew.ui.yingjian.adapter.ZhiNengAdapter;
import com.ralnoren.khbnew.ui.yingjian.bean.TerminalListBean;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.view.terminal.TerminalView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * 智能硬件
 */

public class ActivityZhinengList extends AppCompatActivity implements TerminalView {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.recycle_list)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.tv_meeting_plan)
    TextView tvMeetingPlan;

    @BindView(R.id.tv_expanding_services)
    TextView tvExpandingServices;

    @BindView(R.id.view_meeting_plan)
    View viewMeetingPlan;
    @BindView(R.id.view_expanding_services)
    View viewExpandingServices;

    private ZhiNengAdapter mZhiNengAdapter;
    private TerminalPresent mTerminalPresent;

    /**
     * Sale type of the selected tab, 1 or 2; it starts at 2, matching the first request in
     * onCreate.
     */
    private int saletype = 2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhineng_list);
        ButterKnife.bind(this);
        // This activity is passed for both constructor parameters; list results return through
        // getTerminalList or onError below.
        mTerminalPresent = new TerminalPresent(this, this);
        headerView.setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        headerView.setHeader(getResources().getString(R.string.zhineng_yingjian));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh re-requests the currently selected type; either callback then clears
                // the spinner.
                mTerminalPresent.getTerminalList(SpUtils.getToken(ActivityZhinengList.this), ""+saletype);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mZhiNengAdapter = new ZhiNengAdapter(R.layout.item_zhineng);
        recyclerView.setAdapter(mZhiNengAdapter);

        // The first load asks for type 2, the same as saletype's starting value.
        mTerminalPresent.getTerminalList(SpUtils.getToken(this), "2");



        // A tap on the item body opens the detail screen, and a tap on the buy button opens the
        // order screen; both carry the bean at that position and the current saletype.
        mZhiNengAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            int key = view.getId();
            switch (key) {
                case R.id.ll_content:
                    startActivity(new Intent(getApplication(), ActivityZhinengInfo.class)
                            .putExtra("databean", mZhiNengAdapter.getItem(position))
                            .putExtra("saletype", saletype)
                    );

                    break;
                case R.id.tv_buy:
                    startActivity(new Intent(getApplication(), ActivityZhinengOrder.class)
                            .putExtra("databean", mZhiNengAdapter.getItem(position))
                            .putExtra("saletype", saletype)

                    );
                    break;
                default:
                    break;
            }
        });

    }
    /**
     * Bound to the two tab containers by the binding class. Each branch requests its type's list,
     * highlights its own label and underline, and greys the other.
     */
    @OnClick({R.id.ll_meeting_plan, R.id.ll_expanding_services})
    public void onClickView(View view) {  int key = view.getId();
        switch (key) {
            case R.id.ll_expanding_services:
                // Set first so that refreshes and item clicks after this tap use type 1.
                saletype = 1;
                mTerminalPresent.getTerminalList(SpUtils.getToken(ActivityZhinengList.this), "1");
                tvMeetingPlan.setTextColor(getResources().getColor(R.color.color_5a5a5a));
                viewMeetingPlan.setVisibility(View.INVISIBLE);
                tvExpandingServices.setTextColor(getResources().getColor(R.color.mainColor));
                viewExpandingServices.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_meeting_plan:
                tvMeetingPlan.setTextColor(getResources().getColor(R.color.mainColor));
                viewMeetingPlan.setVisibility(View.VISIBLE);
                tvExpandingServices.setTextColor(getResources().getColor(R.color.color_5a5a5a));
                viewExpandingServices.setVisibility(View.INVISIBLE);
                mTerminalPresent.getTerminalList(SpUtils.getToken(ActivityZhinengList.this), "2");
                // Updated within the same click as the request, so refreshes and item clicks after
                // this tap use type 2.
                saletype = 2;
                break;
        }

    }
    @Override
    public void getTerminalList(TerminalListBean terminalListBean) {
        Log.v("getTerminalList","getTerminalList"+terminalListBean.getData().getList().size());
        // setNewData replaces the whole list instead of appending, so after a tab switch only the
        // new type's items are shown.
        mZhiNengAdapter.setNewData(terminalListBean.getData().getList());
        // swipeRefreshLayout becomes null once the binding's unbind runs; the check keeps a late
        // result from touching it.
        if (swipeRefreshLayout != null) {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onError(String msg) {
        // An error leaves the current list as it is and only stops the spinner; msg is not shown.
        if (swipeRefreshLayout != null) {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }
}
