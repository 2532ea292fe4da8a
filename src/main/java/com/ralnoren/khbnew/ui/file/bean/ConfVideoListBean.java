/*
 * Holds a recording-list response: BaseBean's fields plus a data list whose entries carry a name,
 * a url and a createtime as strings. VideoFileListActivity shows the list and sends an entry's url
 * to VideoActivity as the stream to play. getData is null until data is set.
 */
package com.ralnoren.khbnew.ui.file.bean;

import com.ralnoren.khbnew.base.BaseBean;

import java.util.List;

public class ConfVideoListBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;
        private String url;
        private String createtime;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }
    }
}
