/*
 * Delivers a ConfDetailBean on success; failures reach the inherited onError(String) callback.
 */
package com.ralnoren.khbnew.view.conf;

import com.ralnoren.khbnew.ui.home_all.bean.ConfDetailBean;
import com.ralnoren.khbnew.view.BaseView;

public interface GetConfInfoView extends BaseView {

    void onGetConfInfoSuccess(ConfDetailBean bean);
}
