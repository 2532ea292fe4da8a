/*
 * View callback that receives a PayTradeBean through onWeChatPayTrade, extending the BaseView
 * contract.
 */
package com.ralnoren.khbnew.view.pay;

import com.ralnoren.khbnew.ui.home_all.bean.PayTradeBean;
import com.ralnoren.khbnew.view.BaseView;

public interface WeChatPayTradeView extends BaseView {


    void onWeChatPayTrade(PayTradeBean payTradeBean);

}
