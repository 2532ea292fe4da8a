/*
 * Fills one list row per plan purchase record for a BaseQuickAdapter. For each item it loads the
 * payment image with Glide. It then writes the plan name, counts, description, account, order
 * number, validity period, amounts and purchase length into fixed view ids. Last, it sets the text
 * and color of a status label from the record's payment status.
 */
package com.ralnoren.khbnew.ui.my_all.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.my_all.bean.PlanBuyBillListData;
import com.ralnoren.khbnew.utils.PictrueUtils;

public class PlanBuyBillAdapter extends BaseQuickAdapter<PlanBuyBillListData.DataBean, BaseViewHolder> {
    public PlanBuyBillAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, PlanBuyBillListData.DataBean item) {
        // The placeholder drawable is shown in the icon view while the image request is pending.
        Glide.with(mContext)
                .load(PictrueUtils.getImageUrl(item.getPayImg()))
                .apply(RequestOptions.placeholderOf(R.drawable.icon_order_default))
                .into(((ImageView) helper.getView(R.id.iv_icon)));
        helper.setText(R.id.tv_name, item.getPlanName());
        // Appending an empty string turns the value into text. It is therefore set as a string
        // rather than passed as a number.
        helper.setText(R.id.tv_xuni_num, item.getConferenceRoom() + "");
        helper.setText(R.id.tv_limit_num, item.getParticipant() + "");
        helper.setText(R.id.tv_desc, mContext.getString(R.string.jhsm) + ":" + item.getDescription());
        helper.setText(R.id.tv_account, "会议计划开通账号：" + item.getAdmin_name());
        // The full-width colon is glued onto the value before it fills the order_num format
        // argument.
        helper.setText(R.id.tv_orderNum, mContext.getString(R.string.order_num, "：" + item.getOrderNum()));
        // Every dash in each date becomes a dot, and the start and end are then joined by a single
        // dash.
        helper.setText(R.id.tv_time, mContext.getString(R.string.validity_period, "：" + item.getStartTime().replace("-", ".") + "-" + item.getEndTime().replace("-", ".")));
        helper.setText(R.id.tv_money_total, mContext.getResources().getString(R.string.total_amount) + "：¥" + item.getOrderAmount());
        helper.setText(R.id.tv_money, mContext.getResources().getString(R.string.pay_money) + "：¥" + item.getAmount());
        // The count is always 1. A pay type of "m" appends the month string, "q" appends the
        // quarter string, and any other value, null included, appends the year string.
        helper.setText(R.id.tv_time_sum, mContext.getResources().getString(R.string.buy_time, "：1" + (("m".equals(item.getPayType())) ? mContext.getResources().getString(R.string.month) : (("q".equals(item.getPayType())) ? mContext.getResources().getString(R.string.quarter) : mContext.getResources().getString(R.string.year_))
        )));
        // A switch on a String throws a NullPointerException when the status is null. Values other
        // than "0" to "3" leave the label's text and color as they were.
        switch (item.getPayStatus()) {
            case "0":
                helper.setText(R.id.tv_result, mContext.getResources().getString(R.string.payment_failure));
                helper.setTextColor(R.id.tv_result, mContext.getResources().getColor(R.color.color_f73f43));
                break;
            case "1":
                helper.setText(R.id.tv_result, mContext.getResources().getString(R.string.paid_successfully));
                helper.setTextColor(R.id.tv_result, mContext.getResources().getColor(R.color.mainColor));
                break;
            case "2":
                helper.setText(R.id.tv_result, mContext.getResources().getString(R.string.pay_no));
                helper.setTextColor(R.id.tv_result, mContext.getResources().getColor(R.color.color_7f7f7f));
                break;
            case "3":
                helper.setText(R.id.tv_result, mContext.getResources().getString(R.string.cancel_payment));
                helper.setTextColor(R.id.tv_result, mContext.getResources().getColor(R.color.color_7f7f7f));
                break;
        }

    }
}
