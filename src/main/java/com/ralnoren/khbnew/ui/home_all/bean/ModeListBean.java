/*
 * A list of ModeDetailBean.DataBean, so each element has the same fields as the single-item
 * detail.
 */
package com.ralnoren.khbnew.ui.home_all.bean;

import com.ralnoren.khbnew.base.BaseBean;
import java.util.List;

public class ModeListBean extends BaseBean {
    private List<ModeDetailBean.DataBean> data;

    public List<ModeDetailBean.DataBean> getData() {
        return data;
    }

    public void setData(List<ModeDetailBean.DataBean> data) {
        this.data = data;
    }
}
