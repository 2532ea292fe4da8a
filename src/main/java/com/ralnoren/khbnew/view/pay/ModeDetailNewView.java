/*
 * onModeDetailSuccess receives a ModeDetailBean; failures are reported through the inherited
 * onError.
 */
package com.ralnoren.khbnew.view.pay;

import com.ralnoren.khbnew.ui.home_all.bean.ModeDetailBean;
import com.ralnoren.khbnew.view.BaseView;

public interface ModeDetailNewView extends BaseView {

    void onModeDetailSuccess(ModeDetailBean bean);
}
