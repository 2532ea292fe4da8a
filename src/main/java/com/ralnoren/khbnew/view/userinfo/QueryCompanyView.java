/*
 * getQueryCompanySuccess receives a QueryCompanyBean on success; a failure message is delivered to
 * onError.
 */
package com.ralnoren.khbnew.view.userinfo;

import com.ralnoren.khbnew.ui.my_all.bean.QueryCompanyBean;
import com.ralnoren.khbnew.view.BaseView;

public interface QueryCompanyView extends BaseView {

    void getQueryCompanySuccess(QueryCompanyBean bean);
}
