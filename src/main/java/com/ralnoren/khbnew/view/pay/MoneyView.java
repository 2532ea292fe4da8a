/*
 * getMoneyInfo is the success callback with a MoneyBean; errors use onError.
 */
package com.ralnoren.khbnew.view.pay;

import com.ralnoren.khbnew.bean.MoneyBean;
import com.ralnoren.khbnew.view.BaseView;

public interface MoneyView extends BaseView {

    void getMoneyInfo(MoneyBean bean);
}
