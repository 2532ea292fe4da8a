/*
 * onRechargeSubSuccess receives a RechargeSubBean on success; failures are reported through
 * onError.
 */
package com.ralnoren.khbnew.view.pay;

import com.ralnoren.khbnew.ui.my_all.bean.RechargeSubBean;
import com.ralnoren.khbnew.view.BaseView;

public interface RechargeSubView extends BaseView {

    void onRechargeSubSuccess(RechargeSubBean bean);
}
