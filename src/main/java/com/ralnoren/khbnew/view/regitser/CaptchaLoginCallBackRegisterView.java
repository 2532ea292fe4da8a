/*
 * onSuccess receives a CaptchaLoginBean; failures arrive as a message through onError.
 */
package com.ralnoren.khbnew.view.regitser;

import com.ralnoren.khbnew.bean.CaptchaLoginBean;
import com.ralnoren.khbnew.view.BaseView;

public interface CaptchaLoginCallBackRegisterView extends BaseView {

    void onSuccess(CaptchaLoginBean bean);
}
