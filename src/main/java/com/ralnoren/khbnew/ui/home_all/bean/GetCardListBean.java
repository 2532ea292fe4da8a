/*
 * Carries a card list two levels deep: data holds a DataBean whose list holds ListBean entries, so
 * a caller reads getData().getList().get(i), and either level can be null.
 */
package com.ralnoren.khbnew.ui.home_all.bean;

import com.ralnoren.khbnew.base.BaseBean;
import java.util.List;

public class GetCardListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null when never set; an empty list and a missing one are different cases for callers.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }
    }

    /**
     * Declared beside DataBean rather than inside it, so its full name is
     * GetCardListBean.ListBean; all six fields are Strings with no formatting applied, so cardNo
     * is returned exactly as stored.
     */
    public static class ListBean {
        private String bindId;
        private String bankName;
        private String bankCardType;
        private String cardNo;
        private String logo;
        private String image;

        public String getBindId() {
            return bindId;
        }

        public void setBindId(String bindId) {
            this.bindId = bindId;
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

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
