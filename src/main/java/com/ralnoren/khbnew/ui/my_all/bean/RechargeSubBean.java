/*
 * Wraps one PayBean.DataBean. ActivityYuEChongZhi copies its fields into a WeChat PayReq after a
 * top-up order is placed.
 */
package com.ralnoren.khbnew.ui.my_all.bean;

import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.ui.home_all.bean.PayBean;

public class RechargeSubBean extends BaseBean {
    private PayBean.DataBean data;

    public PayBean.DataBean getData() {
        return data;
    }

    public void setData(PayBean.DataBean data) {
        this.data = data;
    }
}
