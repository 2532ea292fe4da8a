/*
 * Success delivers only a message string; failures go to onError.
 */
package com.ralnoren.khbnew.view.userinfo;

import com.ralnoren.khbnew.view.BaseView;

public interface SetUserInfoView extends BaseView {

    void onSetUserInfoSuccess(String msg);
}
