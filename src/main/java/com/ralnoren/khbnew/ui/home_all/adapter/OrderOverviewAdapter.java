/*
 * Renders each duration option of a plan as a price line and a payable amount. The chosen option
 * is marked through the selected state of the price view.
 */
package com.ralnoren.khbnew.ui.home_all.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.home_all.bean.PlanDetailData;

/**
 * 订单的可选时长: price per unit, the amount to pay; the chosen one is marked.
 */
public class OrderOverviewAdapter extends BaseQuickAdapter<PlanDetailData.DataBean.InfoBean, BaseViewHolder> {

    public OrderOverviewAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanDetailData.DataBean.InfoBean item) {
        // Plain concatenation with no spaces: price "30", price_unit "u" and time_unit "t" show as
        // 30u/t.
        helper.setText(R.id.tv_price, item.getPrice() + item.getPrice_unit() + "/" + item.getTime_unit())
                .setText(R.id.tv_money, item.getPayMoney());
        // Selection is held in each item's click flag, so changing the choice means updating the
        // flags and rebinding; the layout decides how tv_price looks when selected.
        helper.getView(R.id.tv_price).setSelected(item.isClick());
    }
}
