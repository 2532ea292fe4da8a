/*
 * Fills each live-push row with an InfoBean's title and RTMP address.
 */
package com.ralnoren.khbnew.ui.meeting_all.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.my_all.bean.VRURLBean;

/**
 * 直播推流列表: title and stream address of each live push.
 */
public class VRURListAdapter extends BaseQuickAdapter<VRURLBean.InfoBean, BaseViewHolder> {

    /**
     * The layout id goes straight to BaseQuickAdapter, which inflates it per row; it must contain
     * tv_title and tv_url.
     */
    public VRURListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, VRURLBean.InfoBean item) {
        helper.setText(R.id.tv_title, item.getTitle()).setText(R.id.tv_url, item.getRtmp());
    }
}
