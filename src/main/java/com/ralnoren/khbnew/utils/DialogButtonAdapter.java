/*
 * Shows each button of a server prompt's button list as its text in tv_button; it registers no
 * clicks of its own.
 */
package com.ralnoren.khbnew.utils;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.bean.ConfDeploy;

import java.util.List;

/**
 * The buttons of a server prompt (ConfDialogNew), each showing its text.
 */
public class DialogButtonAdapter extends BaseQuickAdapter<ConfDeploy.DataBean.EnteryDataBean.ButtonsBean, BaseViewHolder> {

    public DialogButtonAdapter(int layoutResId, FragmentActivity context, List<ConfDeploy.DataBean.EnteryDataBean.ButtonsBean> data) {
        super(layoutResId, data);
        // The activity passed in is stored as the base adapter's mContext, so the context is set
        // from construction on.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfDeploy.DataBean.EnteryDataBean.ButtonsBean item) {
        helper.setText(R.id.tv_button, item.getButton_text());
    }
}
