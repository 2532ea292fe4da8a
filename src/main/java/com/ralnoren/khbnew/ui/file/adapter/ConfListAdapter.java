/*
 * Fills one row per ConfrecordListBean.DataBean from the layout the caller passes in, writing only
 * the name into tv_name. That layout must contain tv_name.
 */
package com.ralnoren.khbnew.ui.file.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.file.bean.ConfrecordListBean;

/**
 * Lists the conferences that have files; each row shows the conference's name.
 */
public class ConfListAdapter extends BaseQuickAdapter<ConfrecordListBean.DataBean, BaseViewHolder> {
    public ConfListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfrecordListBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getName());
    }
}
