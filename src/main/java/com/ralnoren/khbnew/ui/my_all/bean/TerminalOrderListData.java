/*
 * Holds terminal orders with OrderListData.DataBean as the row type, so OrderAdapter renders these
 * rows with no changes.
 */
package com.ralnoren.khbnew.ui.my_all.bean;

import com.ralnoren.khbnew.base.BaseBean;

import java.util.List;

public class TerminalOrderListData extends BaseBean {
    private List<OrderListData.DataBean> data;

    public List<OrderListData.DataBean> getData() {
        return data;
    }

    public void setData(List<OrderListData.DataBean> data) {
        this.data = data;
    }
}
