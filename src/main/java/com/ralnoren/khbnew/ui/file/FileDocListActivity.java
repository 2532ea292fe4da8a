/*
 * One activity class serves two levels, chosen by the app_id extra: without it the list shows
 * conferences, with it the documents of one conference. Tapping a conference starts the same class
 * again with that conference's name and app_id. The page number and the accumulated rows are
 * shared by the load-more listener, show and onError, and the protected hooks let a subclass
 * change the title, adapter, request and click handling.
 */
package com.ralnoren.khbnew.ui.file;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.presenter.FilePresenter;
import com.ralnoren.khbnew.ui.file.adapter.ConfListAdapter;
import com.ralnoren.khbnew.ui.file.adapter.FileListAdapter;
import com.ralnoren.khbnew.ui.file.bean.ConfFileListBean;
import com.ralnoren.khbnew.ui.file.bean.ConfrecordListBean;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.CustomLoadMoreView;
import com.ralnoren.khbnew.view.file.ConfListView;
import com.ralnoren.khbnew.view.file.FileListView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议文档: under the caller's title, the conferences with documents, ten a page
 * (getConfdocList); a conference opens this page again with its app_id and name, which lists that
 * conference's documents (getConffileIndexList).
 */
public class FileDocListActivity extends BaseActivity implements ConfListView, FileListView {

    protected FilePresenter filePresenter;
    protected BaseQuickAdapter adapter;
    protected String appId;
    /**
     * The page being requested, starting at 1; raised before each load-more and lowered again if
     * that load fails.
     */
    private int page = 1;
    /**
     * Every row loaded so far across pages; untyped because it holds either conference or document
     * beans.
     */
    private final List datas = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_bill_list);
        HeaderView headerView = findViewById(R.id.header_view);
        headerView.setHeader(title()).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        filePresenter = new FilePresenter(this, this);
        // Must be read before createAdapter below, which picks the adapter by whether appId is
        // null.
        appId = getIntent().getStringExtra("app_id");
        RecyclerView recyclerView = findViewById(R.id.recycle_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> onItemClick(position));
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // The page is raised before the request: after page 1, the first scroll to the end loads
        // page 2.
        adapter.setOnLoadMoreListener(() -> load(++page), recyclerView);
        load(page);
    }

    protected String title() {
        return getIntent().getStringExtra("title");
    }

    protected BaseQuickAdapter createAdapter() {
        return appId == null ? new ConfListAdapter(R.layout.item_name) : new FileListAdapter(R.layout.item_file);
    }

    /** Asks for a page of the conferences or, with an app_id, of that conference's documents. */
    protected void load(int page) {
        if (appId == null) {
            filePresenter.getConfdocList(SpUtils.getToken(this), page, 10);
        } else {
            filePresenter.getConffileIndexList(SpUtils.getToken(this), page, 10, appId);
        }
    }

    protected void onItemClick(int position) {
        if (appId == null) {
            ConfrecordListBean.DataBean conf = (ConfrecordListBean.DataBean) adapter.getItem(position);
            // Uses getClass() rather than this class, so a subclass reopens itself at the second
            // level.
            startActivity(new Intent(this, getClass()).putExtra("title", conf.getName()).putExtra("app_id", conf.getApp_id()));
        }
    }

    /** Shows a page: the first replaces the list, later ones add to it; a short page is the last. */
    @SuppressWarnings("unchecked")
    protected void show(List items) {
        if (page == 1) {
            datas.clear();
        }
        datas.addAll(items);
        adapter.setNewData(datas);
        // With ten rows a page, a page of 10 rows leaves paging open and a page of 7 ends it. If
        // the last page holds exactly 10, the next request returns 0 rows and ends paging then.
        if (items.size() < 10) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onConfListSuccess(ConfrecordListBean bean) {
        show(bean.getData());
    }

    @Override
    public void onFileListSuccess(ConfFileListBean bean) {
        show(bean.getData());
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showErrorStatus(this, msg);
        // Only a failed load-more is rolled back: if page 3 fails, page returns to 2 and the next
        // scroll asks for 3 again. A failed first page only shows the toast.
        if (page > 1) {
            page--;
            adapter.loadMoreFail();
        }
    }
}
