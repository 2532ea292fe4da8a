/*
 * Its data field is a UserInfoBean from the imported uikit package rather than a nested class.
 */
package com.ralnoren.khbnew.bean;

import com.ralnoren.khbnew.base.BaseBean;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

public class UserDataBean extends BaseBean {
    private UserInfoBean data;

    public UserInfoBean getData() {
        return data;
    }

    public void setData(UserInfoBean data) {
        this.data = data;
    }
}
