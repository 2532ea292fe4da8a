/*
 * Wraps a response whose data object carries a single cid string, on top of the fields BaseBean
 * provides.
 */
package com.ralnoren.khbnew.ui.home_all.bean;

import com.ralnoren.khbnew.base.BaseBean;

public class CidBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Data holds only the cid, which stays null unless set.
     */
    public static class DataBean {
        private String cid;

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }
    }
}
