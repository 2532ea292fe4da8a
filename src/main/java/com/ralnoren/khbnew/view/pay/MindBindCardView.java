/*
 * View callback that receives a BindCardBean through mindBindCard, extending the BaseView
 * contract.
 */
package com.ralnoren.khbnew.view.pay;

import com.ralnoren.khbnew.ui.home_all.bean.BindCardBean;
import com.ralnoren.khbnew.view.BaseView;

public interface MindBindCardView extends BaseView {


    void mindBindCard(BindCardBean cardBinBean);

}
