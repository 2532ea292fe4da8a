/*
 * Holds a list of balance detail rows. It reuses YueDetailBean.DataBean as the row type instead of
 * declaring a row class of its own.
 */
package com.ralnoren.khbnew.ui.my_all.bean;

import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.bean.YueDetailBean;

import java.util.List;

public class RechargeListBean extends BaseBean {
    private List<YueDetailBean.DataBean> data;

    public List<YueDetailBean.DataBean> getData() {
        return data;
    }

    public void setData(List<YueDetailBean.DataBean> data) {
        this.data = data;
    }
}
