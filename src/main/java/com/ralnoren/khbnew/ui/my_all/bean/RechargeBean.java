/*
 * Holds the preset top-up amounts. ActivityYuEChongZhi shows each one in a three-column grid
 * prefixed with "￥" and copies it into the amount field when tapped.
 */
package com.ralnoren.khbnew.ui.my_all.bean;

import com.ralnoren.khbnew.base.BaseBean;

import java.util.List;

public class RechargeBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String amount;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
