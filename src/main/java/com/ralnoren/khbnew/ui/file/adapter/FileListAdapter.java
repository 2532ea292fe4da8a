/*
 * Fills one row per ConfFileListBean.DataBean from the caller's layout, which must hold tv_name
 * and tv_time. The url is not bound, and createtime is shown as the unformatted string it arrives
 * as.
 */
package com.ralnoren.khbnew.ui.file.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.file.bean.ConfFileListBean;

/**
 * Lists documents; each row shows the file's name and when it was uploaded.
 */
public class FileListAdapter extends BaseQuickAdapter<ConfFileListBean.DataBean, BaseViewHolder> {
    public FileListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfFileListBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_time, item.getCreatetime());
    }
}
