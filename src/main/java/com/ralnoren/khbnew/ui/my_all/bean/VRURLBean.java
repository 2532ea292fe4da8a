/*
 * Holds titled stream addresses nested as data.info: getData() gives one DataBean whose info list
 * holds InfoBean entries, each a title with an rtmp string. Both the data object and its info list
 * stay null until set, so a reader has to check each level before iterating.
 */
package com.ralnoren.khbnew.ui.my_all.bean;

import com.ralnoren.khbnew.base.BaseBean;
import java.util.List;

public class VRURLBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<InfoBean> info;

        public List<InfoBean> getInfo() {
            return info;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }
    }

    public static class InfoBean {
        private String title;
        private String rtmp;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRtmp() {
            return rtmp;
        }

        public void setRtmp(String rtmp) {
            this.rtmp = rtmp;
        }
    }
}
