/*
 * Wraps an order number and a CredentialBean holding two String values, reached as
 * getData().getCredential(), where either step can return null.
 */
package com.ralnoren.khbnew.ui.home_all.bean;

import com.ralnoren.khbnew.base.BaseBean;

public class PayPingBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Also present in PayBean at the same depth, directly under data.
         */
        private String orderNum;
        private CredentialBean credential;

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public CredentialBean getCredential() {
            return credential;
        }

        public void setCredential(CredentialBean credential) {
            this.credential = credential;
        }

        /**
         * If only one of its two keys is present, the other field stays null.
         */
        public static class CredentialBean {
            /**
             * The underscore names match the JSON keys as written, so Gson needs no annotation;
             * both are plain Strings with no decoding here.
             */
            private String wx_pub_qr;
            private String alipay_qr;

            public String getWx_pub_qr() {
                return wx_pub_qr;
            }

            public void setWx_pub_qr(String wx_pub_qr) {
                this.wx_pub_qr = wx_pub_qr;
            }

            public String getAlipay_qr() {
                return alipay_qr;
            }

            public void setAlipay_qr(String alipay_qr) {
                this.alipay_qr = alipay_qr;
            }
        }
    }
}
