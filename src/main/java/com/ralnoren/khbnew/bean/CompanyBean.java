/*
 * Holds a response that carries a list of company entries, each with admin_id, company_id and name
 * as strings, next to the success flag and message that BaseBean supplies.
 */
package com.ralnoren.khbnew.bean;

import com.ralnoren.khbnew.base.BaseBean;
import java.util.List;

public class CompanyBean extends BaseBean {
    /**
     * Null until set; getData hands back this same list object, so a caller that changes it
     * changes the bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String admin_id;
        private String company_id;
        private String name;

        public String getAdmin_id() {
            return admin_id;
        }

        public void setAdmin_id(String admin_id) {
            this.admin_id = admin_id;
        }

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
