/*
 * Fills a terminal row with name, introduction, price and a Glide-loaded picture. It handles no
 * taps itself: the two registered child views report clicks to whatever item-child-click listener
 * the owning screen sets on this adapter.
 */
package com.ralnoren.khbnew.ui.yingjian.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.yingjian.bean.TerminalListBean;
import com.ralnoren.khbnew.utils.PictrueUtils;

/**
 * 智能终端列表: picture, name, introduction and price; the row opens the details, the buy button
 * the order (both child clicks).
 */
public class ZhiNengAdapter extends BaseQuickAdapter<TerminalListBean.DataBean, BaseViewHolder> {

    public ZhiNengAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TerminalListBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getName()).setText(R.id.tv_introduction, item.getIntroduction())
                .setText(R.id.tv_price, item.getPrice()).addOnClickListener(R.id.ll_content).addOnClickListener(R.id.tv_buy);
        // The bean's image value passes through PictrueUtils.getImageUrl before Glide, using the
        // adapter's context, loads the result into img_content.
        Glide.with(mContext).load(PictrueUtils.getImageUrl(item.getImage())).into((ImageView) helper.getView(R.id.img_content));
    }
}
