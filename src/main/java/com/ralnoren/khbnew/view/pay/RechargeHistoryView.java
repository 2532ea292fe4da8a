/*
 * onRechargeHistorySuccess receives a RechargeListBean; a failed request reports its message
 * through onError.
 */
package com.ralnoren.khbnew.view.pay;

import com.ralnoren.khbnew.ui.my_all.bean.RechargeListBean;
import com.ralnoren.khbnew.view.BaseView;

public interface RechargeHistoryView extends BaseView {

    void onRechargeHistorySuccess(RechargeListBean bean);
}
