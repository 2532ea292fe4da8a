/*
 * Holds a card-binding response as the BaseBean fields plus a data object, which nests a result
 * carrying the bind id, merchant flow id and phone. The getters and setters compute nothing.
 * Fields start as null and stay null until set, so readers go through data, then result, then each
 * value.
 */
package com.ralnoren.khbnew.ui.home_all.bean;

import com.ralnoren.khbnew.base.BaseBean;

public class BindCardBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Middle level holding only the result; it has no fields of its own besides that.
     */
    public static class DataBean {
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        /**
         * Each string stays null unless set; nothing here checks or formats the phone or ids.
         */
        public static class ResultBean {
            private String bindId;
            private String merchantFlowId;
            private String phone;

            public String getBindId() {
                return bindId;
            }

            public void setBindId(String bindId) {
                this.bindId = bindId;
            }

            public String getMerchantFlowId() {
                return merchantFlowId;
            }

            public void setMerchantFlowId(String merchantFlowId) {
                this.merchantFlowId = merchantFlowId;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }
        }
    }
}
