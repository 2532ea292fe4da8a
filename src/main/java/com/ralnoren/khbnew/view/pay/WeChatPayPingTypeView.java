/*
 * onWeChatPayPingTypeSuccess receives a PayMethodBean; failures are reported through the inherited
 * onError.
 */
package com.ralnoren.khbnew.view.pay;

import com.ralnoren.khbnew.bean.PayMethodBean;
import com.ralnoren.khbnew.view.BaseView;

public interface WeChatPayPingTypeView extends BaseView {

    void onWeChatPayPingTypeSuccess(PayMethodBean bean);
}
