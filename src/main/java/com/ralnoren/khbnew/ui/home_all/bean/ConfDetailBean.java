/*
 * Holds one room's detail under a data field: the outer class only wraps the nested
 * ConfdetailBean, whose seven String fields are read and written through plain getters and
 * setters, with no checks or conversion.
 */
package com.ralnoren.khbnew.ui.home_all.bean;

import com.ralnoren.khbnew.base.BaseBean;
import java.io.Serializable;

public class ConfDetailBean extends BaseBean {
    /**
     * Null until set, so callers check getData() before reading any detail.
     */
    private ConfdetailBean data;

    public ConfdetailBean getData() {
        return data;
    }

    public void setData(ConfdetailBean data) {
        this.data = data;
    }

    /**
     * Its name differs from the outer class only by a lower-case d, so code refers to it as
     * ConfDetailBean.ConfdetailBean; it implements Serializable, and every field is a String, so
     * it can go through Java serialization without extra work.
     */
    public static class ConfdetailBean implements Serializable {
        private String cid;
        private String name;
        private String vrurl;
        private String roomUrl;
        private String normalPassword;
        private String mainPassword;
        private String detail;

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getVrurl() {
            return vrurl;
        }

        public void setVrurl(String vrurl) {
            this.vrurl = vrurl;
        }

        public String getRoomUrl() {
            return roomUrl;
        }

        public void setRoomUrl(String roomUrl) {
            this.roomUrl = roomUrl;
        }

        public String getNormalPassword() {
            return normalPassword;
        }

        public void setNormalPassword(String normalPassword) {
            this.normalPassword = normalPassword;
        }

        public String getMainPassword() {
            return mainPassword;
        }

        public void setMainPassword(String mainPassword) {
            this.mainPassword = mainPassword;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }
}
