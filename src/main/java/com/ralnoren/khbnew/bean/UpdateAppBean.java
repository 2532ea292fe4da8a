/*
 * Carries the update check result read by CommonModel: a DataBean with needUpdate and enforce as
 * ints, a download URL string and a content string. CommonModel passes the bean on only when
 * BaseBean reports success, so through that path a failed check never reaches callers as an
 * UpdateAppBean.
 */
package com.ralnoren.khbnew.bean;

import com.ralnoren.khbnew.base.BaseBean;

public class UpdateAppBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Both ints read 0 when not set.
         */
        private int needUpdate;
        private int enforce;
        private String downloadurl;
        private String content;

        public int getNeedUpdate() {
            return needUpdate;
        }

        public void setNeedUpdate(int needUpdate) {
            this.needUpdate = needUpdate;
        }

        public int getEnforce() {
            return enforce;
        }

        public void setEnforce(int enforce) {
            this.enforce = enforce;
        }

        public String getDownloadurl() {
            return downloadurl;
        }

        public void setDownloadurl(String downloadurl) {
            this.downloadurl = downloadurl;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
