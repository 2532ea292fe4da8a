package com.ralnoren.khbnew.ui.file;

import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.file.adapter.ConfListAdapter;
import com.ralnoren.khbnew.ui.file.adapter.VideoListAdapter;
import com.ralnoren.khbnew.ui.file.bean.ConfVideoListBean;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.view.file.VideoListView;

/**
 * 会议录像: under the caller's title, the conferences with recordings, ten a page
 * (getConfrecordIndexList); a conference opens this page again with its app_id, listing its
 * recordings (getConfrecordList), and a recording plays in VideoActivity.
 */
public class VideoFileListActivity extends FileDocListActivity implements VideoListView {

    @Override
    protected BaseQuickAdapter createAdapter() {
        // A null appId means the top level, the conference list; otherwise this is one
        // conference's recordings. onItemClick casts items to the type of the adapter chosen here,
        // so the two must stay in step.
        return appId == null ? new ConfListAdapter(R.layout.item_name) : new VideoListAdapter(R.layout.item_file);
    }

    @Override
    protected void load(int page) {
        if (appId == null) {
            // Ten rows a page at both levels.
            filePresenter.getConfrecordIndexList(SpUtils.getToken(this), page, 10);
        } else {
            filePresenter.getConfrecordList(SpUtils.getToken(this), page, 10, appId);
        }
    }

    @Override
    protected void onItemClick(int position) {
        if (appId == null) {
            // At the top level the superclass handles the tap, which reopens this page for the
            // conference.
            super.onItemClick(position);
        } else {
            // This cast holds only because createAdapter chose VideoListAdapter whenever appId is
            // set.
            ConfVideoListBean.DataBean video = (ConfVideoListBean.DataBean) adapter.getItem(position);
            startActivity(new Intent(this, VideoActivity.class).putExtra("url", video.getUrl()));
        }
    }

    @Override
    public void onVideoListSuccess(ConfVideoListBean bean) {
        show(bean.getData());
    }
}
