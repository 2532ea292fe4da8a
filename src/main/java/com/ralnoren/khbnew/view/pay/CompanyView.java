/*
 * getCompany is the success callback with a CompanyBean; failures use onError.
 */
package com.ralnoren.khbnew.view.pay;

import com.ralnoren.khbnew.bean.CompanyBean;
import com.ralnoren.khbnew.view.BaseView;

public interface CompanyView extends BaseView {

    void getCompany(CompanyBean bean);
}
