/*
 * Binds each space list item into a row that shows only its name. The constructor takes just the
 * layout, so the data arrives later through the adapter's setters.
 */
package com.ralnoren.khbnew.ui.home_all.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.home_all.bean.SpacelistBean;

/**
 * Lists the items of a cloud space class by name.
 */
public class SpacelistAdapter extends BaseQuickAdapter<SpacelistBean.DataBean, BaseViewHolder> {
    public SpacelistAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpacelistBean.DataBean item) {
        // Only the name is shown; any other fields of the item are ignored in the row.
        helper.setText(R.id.tv_name, item.getName());
    }
}
