package com.ralnoren.khbnew.ui.file.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.file.bean.ConfVideoListBean;

/**
 * Lists a conference's recordings; each row shows the recording's name and when it was made.
 */
public class VideoListAdapter extends BaseQuickAdapter<ConfVideoListBean.DataBean, BaseViewHolder> {
    public VideoListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfVideoListBean.DataBean item) {
        // The layout passed in must hold tv_name and tv_time. createtime is shown exactly as
        // received; url is used only when the row is tapped.
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_time, item.getCreatetime());
    }
}
