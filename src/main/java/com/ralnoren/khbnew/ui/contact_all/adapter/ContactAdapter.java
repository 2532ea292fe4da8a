/*
 * Binds each member bean to one row of the layout given by the caller, which must hold tv_name and
 * tv_phone.
 */
package com.ralnoren.khbnew.ui.contact_all.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.contact_all.bean.ContactListBean;

/**
 * Lists the company's members; each row shows the member's name and mobile.
 */
public class ContactAdapter extends BaseQuickAdapter<ContactListBean.DataBean, BaseViewHolder> {
    public ContactAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactListBean.DataBean item) {
        // convert runs each time a row is bound or rebound, so it sets both texts every time.
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_phone, item.getMobile());
    }
}
