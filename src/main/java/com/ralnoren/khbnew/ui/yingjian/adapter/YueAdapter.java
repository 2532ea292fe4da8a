/*
 * Binds a balance record's title, amount and creation time into one row and passes the tapped
 * record to the callback supplied in the constructor.
 */
package com.ralnoren.khbnew.ui.yingjian.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.bean.YueDetailBean;

/**
 * 余额明细: what, how much and when; a tap hands the record to the listener.
 */
public class YueAdapter extends BaseQuickAdapter<YueDetailBean.DataBean, BaseViewHolder> {
    private onitemclick monitemclick;

    public YueAdapter(int layoutResId, onitemclick monitemclick) {
        super(layoutResId);
        this.monitemclick = monitemclick;
    }

    @Override
    protected void convert(BaseViewHolder helper, YueDetailBean.DataBean item) {
        // Values go to setText unchanged, so any formatting of amount or time has to happen before
        // they reach the bean.
        helper.setText(R.id.tv_title, item.getTitle()).setText(R.id.tv_money, item.getMoney())
                .setText(R.id.tv_time, item.getCreatetime());
        helper.itemView.setOnClickListener(v -> monitemclick.onitemclick(item));
    }

    public interface onitemclick {
        void onitemclick(YueDetailBean.DataBean item);
    }
}
