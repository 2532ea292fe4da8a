/*
 * Wraps one DataBean with an id, name, description, price and isBuy value; ModeListBean reuses the
 * same nested class for its list items.
 */
package com.ralnoren.khbnew.ui.home_all.bean;

import com.ralnoren.khbnew.base.BaseBean;

public class ModeDetailBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String description;
        /**
         * The price is a String, so it must be parsed before any arithmetic; a value like "19.90"
         * stays exact as text.
         */
        private String price;
        /**
         * An int, not a boolean: an absent key reads as 0, the same as an explicit 0.
         */
        private int isBuy;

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

        public int getIsBuy() {
            return isBuy;
        }

        public void setIsBuy(int isBuy) {
            this.isBuy = isBuy;
        }
    }
}
