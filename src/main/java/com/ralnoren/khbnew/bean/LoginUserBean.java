/*
 * Carries a DataBean that combines a UserInfoBean, a token string and a company entry typed as
 * UserInfoBean.CompanyListBean, both types taken from the imported uikit package. Reusing those
 * types means the user and company shapes here follow that package's classes; every field is null
 * until set.
 */
package com.ralnoren.khbnew.bean;

import com.ralnoren.khbnew.base.BaseBean;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

public class LoginUserBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private UserInfoBean user_info;
        private String token;
        private UserInfoBean.CompanyListBean company_info;

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public UserInfoBean.CompanyListBean getCompany_info() {
            return company_info;
        }

        public void setCompany_info(UserInfoBean.CompanyListBean company_info) {
            this.company_info = company_info;
        }
    }
}
