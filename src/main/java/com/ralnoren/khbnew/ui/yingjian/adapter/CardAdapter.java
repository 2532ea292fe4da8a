/*
 * Binds bank card rows of GetCardListBean.ListBean into a list item: bank name, a card type label,
 * card number, and logo and card images loaded with Glide from URLs built by
 * PictrueUtils.getImageUrl. Taps on the rl_unbind view pass that row's item to the onitemclick
 * callback given to the constructor.
 */
package com.ralnoren.khbnew.ui.yingjian.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.home_all.bean.GetCardListBean;
import com.ralnoren.khbnew.utils.PictrueUtils;

public class CardAdapter extends BaseQuickAdapter<GetCardListBean.ListBean, BaseViewHolder> {
    private onitemclick monitemclick;

    public CardAdapter(@LayoutRes int layoutResId, onitemclick monitemclick) {
        super(layoutResId);
        this.monitemclick = monitemclick;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetCardListBean.ListBean item) {
        helper.setText(R.id.tv_name,item.getBankName());
        // Only the exact value DEBIT gets the first label; any other type string, including a
        // different case, gets the second.
        if (item.getBankCardType().equals("DEBIT")){
            helper.setText(R.id.tv_type,"借记卡");
        }else {
            helper.setText(R.id.tv_type,"信用卡");
        }
        helper.setText(R.id.card_num,item.getCardNo());
        Glide.with(mContext)
                .load(PictrueUtils.getImageUrl(item.getLogo()))
                .into(((ImageView) helper.getView(R.id.img_logo)));
        Glide.with(mContext)
                .load(PictrueUtils.getImageUrl(item.getImage()))
                .into(((ImageView) helper.getView(R.id.img_content)));
        helper.getView(R.id.rl_unbind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null callback the tap does nothing.
                if(monitemclick != null) monitemclick.onitemclick(item);
            }
        });
    }

    public interface onitemclick{
        void onitemclick(GetCardListBean.ListBean item);
    }
}
