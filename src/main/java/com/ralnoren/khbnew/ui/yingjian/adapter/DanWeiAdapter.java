/*
 * Shows each company's name in a row and, on tap, passes that row's CompanyBean.DataBean to the
 * callback given at construction.
 */
package com.ralnoren.khbnew.ui.yingjian.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.bean.CompanyBean;

/**
 * 充值单位: the companies a top-up can go to; a tap hands the company to the listener.
 */
public class DanWeiAdapter extends BaseQuickAdapter<CompanyBean.DataBean, BaseViewHolder> {
    private onitemclick monitemclick;

    public DanWeiAdapter(int layoutResId, onitemclick monitemclick) {
        super(layoutResId);
        this.monitemclick = monitemclick;
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // The listener is set again on every bind, so a recycled row reports the item it now
        // shows; a null callback only fails when a row is tapped.
        helper.itemView.setOnClickListener(v -> monitemclick.onitemclick(item));
    }

    public interface onitemclick {
        void onitemclick(CompanyBean.DataBean item);
    }
}
