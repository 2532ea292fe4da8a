/*
 * Carries a list of order rows, each with order number, item name, quantity, amount, pay status
 * and creation time. TerminalOrderListData reuses the same row type, and OrderAdapter renders each
 * row.
 */
package com.ralnoren.khbnew.ui.my_all.bean;

import com.ralnoren.khbnew.base.BaseBean;

import java.util.List;

public class OrderListData extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String orderNum;
        private String name;
        /**
         * An int, unlike the other fields, so an unset quantity reads as 0 and OrderAdapter shows
         * it after the name as "×0".
         */
        private int number;
        /**
         * Kept as text and shown by OrderAdapter after "¥" as is, with no rounding or number
         * formatting.
         */
        private String amount;
        /**
         * OrderAdapter compares this with "1": "1" shows as paid, and any other value, null
         * included, shows as unpaid.
         */
        private String payStatus;
        private String createtime;

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }
    }
}
