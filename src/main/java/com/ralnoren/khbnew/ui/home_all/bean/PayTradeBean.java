/*
 * Nests three Strings under data then result, so callers read getData().getResult().getToken() and
 * may meet null at each level.
 */
package com.ralnoren.khbnew.ui.home_all.bean;

import com.ralnoren.khbnew.base.BaseBean;

public class PayTradeBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        /**
         * orderNum lives here, one level deeper than in PayBean and PayPingBean, so shared order
         * handling must read it from result.
         */
        public static class ResultBean {
            /**
             * Like the other fields, it stays null when its key is missing.
             */
            private String token;
            private String orderNum;
            /**
             * Kept as an opaque String; nothing here parses it.
             */
            private String prePayTn;

            public String getToken() {
                return token;
            }

            public void setToken(String token) {
                this.token = token;
            }

            public String getOrderNum() {
                return orderNum;
            }

            public void setOrderNum(String orderNum) {
                this.orderNum = orderNum;
            }

            public String getPrePayTn() {
                return prePayTn;
            }

            public void setPrePayTn(String prePayTn) {
                this.prePayTn = prePayTn;
            }
        }
    }
}
