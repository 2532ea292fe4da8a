/*
 * Binds each offered plan's name, description and price into a row. It also registers the buy
 * button as a child click, which HomeServerFragment's item-child listener turns into an order.
 */
package com.ralnoren.khbnew.ui.home_all.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.home_all.bean.PlanListData;

/**
 * 会议计划列表: name, description, price and the buy button (a child click).
 */
public class PlanAdapter extends BaseQuickAdapter<PlanListData.DataBean, BaseViewHolder> {

    public PlanAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanListData.DataBean item) {
        // Without addOnClickListener(R.id.tv_buy) the adapter's child-click listener never fires
        // for the buy button.
        helper.setText(R.id.tv_name, item.getName()).setText(R.id.tv_description, item.getDescription())
                .setText(R.id.tv_price, item.getPrice()).addOnClickListener(R.id.tv_buy);
    }
}
