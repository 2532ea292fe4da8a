/*
 * Holds a list of companies, each row pairing a string id with a display name. getData() returns
 * null until setData is called, so a caller must check for null before looping over the rows.
 */
package com.ralnoren.khbnew.ui.my_all.bean;

import com.ralnoren.khbnew.base.BaseBean;

import java.util.List;

public class QueryCompanyBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String company_id;
        private String company_name;

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }
    }
}
