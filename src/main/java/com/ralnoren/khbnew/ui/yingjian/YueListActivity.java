/*
 * Shows a paged list of YueDetailBean rows, ten per page, fetched through
 * UserInfoPresenter.getYueList, with pull-to-refresh and scroll-to-load-more. Each fetch goes out
 * through requestData and comes back through the YueListView callbacks getYueList or onError,
 * which update the list and the adapter's load-more state. The page field is shared by all of
 * them: onResume and refresh reset it to 1, load-more raises it before asking, and getYueList
 * reads it to decide whether to replace or extend datas.
 */
package com.ralnoren.khbnew.ui.yingjian;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.bean.YueDetailBean;
import com.ralnoren.khbnew.presenter.UserInfoPresenter;
import com.ralnoren.khbnew.ui.yingjian.adapter.YueAdapter;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.view.CustomLoadMoreView;
import com.ralnoren.khbnew.view.userinfo.YueListView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

import java.util.ArrayList;
import java.util.List;

public class YueListActivity extends AppCompatActivity implements YueListView, YueAdapter.onitemclick {
    private UserInfoPresenter mUserInfoPresent;
    private Context mContext;
    /**
     * Rows from all loaded pages; this same list is handed to the adapter, so clearing or adding
     * here changes what the adapter holds.
     */
    private List<YueDetailBean.DataBean> datas = new ArrayList<>();
    private YueAdapter mConfListAdapter;
    @BindView(R.id.recycle_list)
    RecyclerView mListConf;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.headerview)
    HeaderView headerView;
    /**
     * Last page requested, starting at 1; getYueList and onError read it after the reply, so it
     * must already hold the page that was asked for.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yue_detail);
        ButterKnife.bind(this);
        mContext = this;
        mUserInfoPresent = new UserInfoPresenter(this,this);
        headerView.setLeftImage(true);
        headerView.setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        headerView.setHeader(getResources().getString(R.string.yemx));
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading starts here rather than in onCreate, so each return to the screen reloads from
        // the first page.
        page = 1;
        requestData(page);
    }
    private void initView() {
        mRefreshLayout.setColorSchemeResources(R.color.mainColor);
        mRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            requestData(page);
        });
        mConfListAdapter = new YueAdapter(R.layout.item_yue,this);
        mListConf.setLayoutManager(new LinearLayoutManager(mContext));
        mListConf.setAdapter(mConfListAdapter);
        mConfListAdapter.setLoadMoreView(new CustomLoadMoreView());
        // The pre-increment stores the new page number before the request so the reply can see it;
        // after page 1 the next scroll asks for 2.
        mConfListAdapter.setOnLoadMoreListener(() -> {
            requestData(++page);
        }, mListConf);
    }

    /**
     * The parameter hides the field of the same name; every request asks for 10 rows, the same
     * size getYueList checks against.
     */
    private void requestData(int page){
        Log.i("MeetingFragment", "requestData: "+page);

        mUserInfoPresent.getYueList(SpUtils.getToken(mContext),page,10);

    }

    @Override
    public void onitemclick(YueDetailBean.DataBean item) {

    }

    @Override
    public void getYueList(YueDetailBean baseBean) {
        Log.v("getyuelist","***********99********"+baseBean);
        if (mRefreshLayout != null)  mRefreshLayout.setRefreshing(false);
        mConfListAdapter.loadMoreComplete();

        List<YueDetailBean.DataBean> datas1 = baseBean.getData().getList();
        Log.v("getyuelist","***********6*********"+datas1.size());
        // Page 1 replaces the list and later pages extend it.
        if (page == 1)  datas.clear();
        datas.addAll(datas1);
        mConfListAdapter.setNewData(datas);
        Log.v("getyuelist","***********6*********"+datas.size());
        // A short page means nothing follows: page 3 returning 4 rows leaves 24 in total and turns
        // load-more off.
        if (datas1.size() < 10)  mConfListAdapter.loadMoreEnd();
    }

    @Override
    public void onError(String message) {
        // A failed load-more steps page back so the next scroll asks for the same page again; if
        // page 2 fails, page returns to 1 and the retry requests 2.
        if (page > 1) {
            page--;
            mConfListAdapter.loadMoreFail();
        }
    }
}
