/*
 * View callback that delivers a GetCodeBean result through getCardBin, extending BaseView.
 */
package com.ralnoren.khbnew.view.pay;

import com.ralnoren.khbnew.ui.home_all.bean.GetCodeBean;
import com.ralnoren.khbnew.view.BaseView;

public interface GetCardBinView extends BaseView {


    void getCardBin(GetCodeBean cardBinBean);

}
