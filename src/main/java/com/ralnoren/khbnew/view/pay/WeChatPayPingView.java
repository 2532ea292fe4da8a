/*
 * onWeChatPayPingSuccess receives a PayPingBean; failures are reported through the inherited
 * onError.
 */
package com.ralnoren.khbnew.view.pay;

import com.ralnoren.khbnew.ui.home_all.bean.PayPingBean;
import com.ralnoren.khbnew.view.BaseView;

public interface WeChatPayPingView extends BaseView {

    void onWeChatPayPingSuccess(PayPingBean bean);
}
