/*
 * onSuccess receives a LoginUserBean; failures arrive as a message through onError.
 */
package com.ralnoren.khbnew.view.regitser;

import com.ralnoren.khbnew.bean.LoginUserBean;
import com.ralnoren.khbnew.view.BaseView;

public interface LoginCallBackRegisterView extends BaseView {

    void onSuccess(LoginUserBean bean);
}
