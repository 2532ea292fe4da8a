/*
 * Has two failure paths, the inherited onError and its own onRechargeBackError, beside a
 * PayBackInfoBean success callback.
 */
package com.ralnoren.khbnew.view.pay;

import com.ralnoren.khbnew.bean.PayBackInfoBean;
import com.ralnoren.khbnew.view.BaseView;

public interface RechargeBackView extends BaseView {

    void onRechargeBackSuccess(PayBackInfoBean bean);

    void onRechargeBackError(String msg);
}
