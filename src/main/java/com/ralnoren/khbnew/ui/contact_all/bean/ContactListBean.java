/*
 * The member-list answer: BaseBean's fields plus the list of members.
 */
package com.ralnoren.khbnew.ui.contact_all.bean;

import com.ralnoren.khbnew.base.BaseBean;

import java.util.List;

public class ContactListBean extends BaseBean {
    /**
     * Each element is one member; ContactAllFragment checks its emptiness for the empty text.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Only nickname and mobile are kept, the two fields ContactAdapter shows.
     */
    public static class DataBean {
        private String nickname;
        private String mobile;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
