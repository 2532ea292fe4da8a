/*
 * Holds a backend reply whose data carries one string, login_type, beside BaseBean's code, msg and
 * time. Both data and login_type stay null unless set.
 */
package com.ralnoren.khbnew.bean;

import com.ralnoren.khbnew.base.BaseBean;

public class CaptchaLoginBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String login_type;

        public String getLogin_type() {
            return login_type;
        }

        public void setLogin_type(String login_type) {
            this.login_type = login_type;
        }
    }
}
