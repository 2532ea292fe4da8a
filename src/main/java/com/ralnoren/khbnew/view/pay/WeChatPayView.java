/*
 * onWeChatPaySuccess receives a PayBean; failures are reported through onError.
 */
package com.ralnoren.khbnew.view.pay;

import com.ralnoren.khbnew.ui.home_all.bean.PayBean;
import com.ralnoren.khbnew.view.BaseView;

public interface WeChatPayView extends BaseView {

    void onWeChatPaySuccess(PayBean bean);
}
