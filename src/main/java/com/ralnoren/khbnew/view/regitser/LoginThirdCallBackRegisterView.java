/*
 * onSuccess receives a ThirdLoginBean; failures arrive as a message through onError.
 */
package com.ralnoren.khbnew.view.regitser;

import com.ralnoren.khbnew.bean.ThirdLoginBean;
import com.ralnoren.khbnew.view.BaseView;

public interface LoginThirdCallBackRegisterView extends BaseView {

    void onSuccess(ThirdLoginBean bean);
}
