/*
 * View callback that receives an IsRealBean through isRealView, extending BaseView.
 */
package com.ralnoren.khbnew.view.pay;

import com.ralnoren.khbnew.bean.IsRealBean;
import com.ralnoren.khbnew.view.BaseView;

public interface IsRealView extends BaseView {


    void isRealView(IsRealBean cardListBean);

}
