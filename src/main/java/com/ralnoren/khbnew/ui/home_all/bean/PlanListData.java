/*
 * Holds a list of DataBean entries, each an int id, text fields, a price kept as a String and two
 * int codes.
 */
package com.ralnoren.khbnew.ui.home_all.bean;

import com.ralnoren.khbnew.base.BaseBean;
import java.util.List;

public class PlanListData extends BaseBean {
    /**
     * Null, not empty, when never set; callers check before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String description;
        /**
         * Stays text, as in the other beans here; parse it before comparing or summing.
         */
        private String price;
        private String image;
        private String contact_url;
        /**
         * An int, unlike the boolean click of PlanDetailData's InfoBean; absent reads as 0, and
         * any non-zero value is left for the caller to interpret.
         */
        private int isClick;
        /**
         * No values are defined here for this code; it is an int and reads 0 when missing.
         */
        private int orderType;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getContact_url() {
            return contact_url;
        }

        public void setContact_url(String contact_url) {
            this.contact_url = contact_url;
        }

        public int getIsClick() {
            return isClick;
        }

        public void setIsClick(int isClick) {
            this.isClick = isClick;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }
    }
}
