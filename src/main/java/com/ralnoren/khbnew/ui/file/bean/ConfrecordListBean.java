/*
 * Holds a conference list: BaseBean's fields plus a data list of entries, each with an app_id and
 * a name stored as strings. ConfListAdapter shows only the name; app_id is carried alongside it
 * unchanged.
 */
package com.ralnoren.khbnew.ui.file.bean;

import com.ralnoren.khbnew.base.BaseBean;

import java.util.List;

public class ConfrecordListBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String app_id;
        private String name;

        public String getApp_id() {
            return app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
