/*
 * Binds each space class into a row that shows only its name. The constructor takes just the
 * layout, so the data arrives later through the adapter's setters.
 */
package com.ralnoren.khbnew.ui.home_all.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.home_all.bean.SpaceclassBean;

/**
 * Lists the classes of the cloud space by name.
 */
public class SpaceclassAdapter extends BaseQuickAdapter<SpaceclassBean.DataBean, BaseViewHolder> {
    public SpaceclassAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpaceclassBean.DataBean item) {
        // Only the name is shown; any other fields of the item are ignored in the row.
        helper.setText(R.id.tv_name, item.getName());
    }
}
