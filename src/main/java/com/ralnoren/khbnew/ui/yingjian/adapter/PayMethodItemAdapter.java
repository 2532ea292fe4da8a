/*
 * Binds payment method rows of PayMethodBean.DataBean, showing a remark, an icon, a group header
 * image and a selected or unselected mark driven by each row's def value. Tapping a row gives it
 * def 1 and sets def 2 on rows with a different id, redraws the list, then reports the row to the
 * onitemclick callback.
 */
package com.ralnoren.khbnew.ui.yingjian.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.bean.PayMethodBean;
import com.ralnoren.khbnew.utils.PictrueUtils;
import com.ralnoren.khbnew.utils.TextUtils;

public class PayMethodItemAdapter extends BaseQuickAdapter<PayMethodBean.DataBean, BaseViewHolder> {
    private onitemclick monitemclick;
    /**
     * Row above the one being bound; the group header compares against it.
     */
    PayMethodBean.DataBean olditem ;
    public PayMethodItemAdapter(@LayoutRes int layoutResId,onitemclick monitemclick) {
        super(layoutResId);
        this.monitemclick = monitemclick;
    }

    @Override
    protected void convert(BaseViewHolder helper, PayMethodBean.DataBean item) {
        helper.setText(R.id.tv4,item.getRemark());
        // Rows without an icon path use a bundled drawable instead of a Glide load.
        if (TextUtils.isEmpty(item.getIcon())){
            ((ImageView)helper.getView(R.id.img4)).setBackground(mContext.getResources().getDrawable(R.mipmap.yl_icon));
        }else {
            Glide.with(mContext)
                    .load(PictrueUtils.getImageUrl(item.getIcon()))
                    .into(((ImageView)helper.getView(R.id.img4)));
        }
        // The header is shown when the group differs from the previous row or when there is no
        // previous row. The previous row is taken from the data by position, so binding order
        // does not matter.
        int pos = helper.getLayoutPosition() - getHeaderLayoutCount();
        olditem = pos > 0 ? getData().get(pos - 1) : null;
        if (olditem != null){
            if (item.getGroup() == olditem.getGroup()){
                helper.getView(R.id.img_top).setVisibility(View.GONE);
            }else {
                helper.getView(R.id.img_top).setVisibility(View.VISIBLE);
            }
        }else {
            helper.getView(R.id.img_top).setVisibility(View.VISIBLE);
        }

        // A def of 1 marks the selected row; any other value draws the unselected mark.
        if (item.getDef() == 1){
            ((ImageView)helper.getView(R.id.img_select4)).setBackground(mContext.getResources().getDrawable(R.mipmap.icon_pay_selected));
        }else {
            ((ImageView)helper.getView(R.id.img_select4)).setBackground(mContext.getResources().getDrawable(R.mipmap.icon_pay_unselect));
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows whose id differs from the tapped row get 2, then the tapped row gets 1;
                // another row sharing the tapped id keeps its value.
                for (int i=0;i<getItemCount();i++){
                    if (getData().get(i).getId() != item.getId()){
                        getData().get(i).setDef(2);
                    }
                }
                item.setDef(1);
                // A full refresh is needed because the marks on other rows change too, not just
                // this one.
                notifyDataSetChanged();
                if (monitemclick != null) monitemclick.onitemclick(item);
            }
        });
    }

    public interface onitemclick{
        void onitemclick(PayMethodBean.DataBean item);
    }
}
