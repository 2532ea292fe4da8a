package com.ralnoren.khbnew.ui.my_all.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.my_all.bean.OrderListData;

/**
 * Order rows of the plan and terminal order histories: what (times how many), order number,
 * amount, time and whether it is paid ("1") or not.
 */
public class OrderAdapter extends BaseQuickAdapter<OrderListData.DataBean, BaseViewHolder> {

    public OrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListData.DataBean item) {
        // Any payStatus other than the string "1", null included, shows as unpaid. The amount
        // string is shown as sent after "¥", so "12.50" reads "¥12.50".
        helper.setText(R.id.tv_name, item.getName() + " ×" + item.getNumber())
                .setText(R.id.tv_orderNum, mContext.getString(R.string.order_num, "：" + item.getOrderNum()))
                .setText(R.id.tv_money, mContext.getString(R.string.total_amount) + "：¥" + item.getAmount())
                .setText(R.id.tv_time, item.getCreatetime())
                .setText(R.id.tv_result, mContext.getString("1".equals(item.getPayStatus()) ? R.string.paid_successfully : R.string.pay_no));
    }
}
