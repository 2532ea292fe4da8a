/*
 * View callback that receives an UnBindCardBean through unbindCard, extending the BaseView
 * contract.
 */
package com.ralnoren.khbnew.view.pay;

import com.ralnoren.khbnew.ui.home_all.bean.UnBindCardBean;
import com.ralnoren.khbnew.view.BaseView;

public interface UnBindCardView extends BaseView {


    void unbindCard(UnBindCardBean cardBinBean);

}
