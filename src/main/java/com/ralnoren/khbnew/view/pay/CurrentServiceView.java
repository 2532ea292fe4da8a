/*
 * A successful call yields a CurrentServiceListBean to onCurrentServiceSuccess; otherwise onError
 * receives the message.
 */
package com.ralnoren.khbnew.view.pay;

import com.ralnoren.khbnew.ui.home_all.bean.CurrentServiceListBean;
import com.ralnoren.khbnew.view.BaseView;

public interface CurrentServiceView extends BaseView {

    void onCurrentServiceSuccess(CurrentServiceListBean bean);
}
