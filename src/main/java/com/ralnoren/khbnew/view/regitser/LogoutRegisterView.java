/*
 * Success passes only a message string; failures use onError.
 */
package com.ralnoren.khbnew.view.regitser;

import com.ralnoren.khbnew.view.BaseView;

public interface LogoutRegisterView extends BaseView {

    void onLoginCallBackRegisterSuccess(String msg);
}
