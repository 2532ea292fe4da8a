/*
 * Success hands over the plain BaseBean response; failures arrive via onError.
 */
package com.ralnoren.khbnew.view.pay;

import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.view.BaseView;

public interface ClosePlanView extends BaseView {

    void onClosePlanSuccess(BaseBean bean);
}
