/*
 * Binds each more-menu entry into a row by setting the icon from a resource id and the label text.
 * The data list is given at construction.
 */
package com.ralnoren.khbnew.ui.home_all.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.home_all.bean.HomeMoreBean;

import java.util.List;

/**
 * 更多弹窗的选项: icon and label.
 */
public class HomeMoreAdapter extends BaseQuickAdapter<HomeMoreBean, BaseViewHolder> {

    public HomeMoreAdapter(int layoutResId, List<HomeMoreBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMoreBean item) {
        // getIcon must return a drawable resource id, since it goes to setImageResource.
        helper.setImageResource(R.id.img_icon, item.getIcon()).setText(R.id.tv_name, item.getName());
    }
}
