/*
 * Nests its payload three deep, data then result, so reading the code means
 * getData().getResult().getCode(), with a null possible at each step.
 */
package com.ralnoren.khbnew.ui.home_all.bean;

import com.ralnoren.khbnew.base.BaseBean;

public class GetCodeBean extends BaseBean {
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
         * Holds a code and a message beside a bank name and a card type, all Strings; code is
         * never parsed to a number, so checks on it must be string comparisons.
         */
        public static class ResultBean {
            private String code;
            private String message;
            /**
             * Same two names as the card fields in GetCardListBean.ListBean, but here they come
             * back inside result.
             */
            private String bankName;
            private String bankCardType;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public String getBankName() {
                return bankName;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public String getBankCardType() {
                return bankCardType;
            }

            public void setBankCardType(String bankCardType) {
                this.bankCardType = bankCardType;
            }
        }
    }
}
