/*
 * View callback that receives a GetCardListBean through getCardList, extending the BaseView
 * contract.
 */
package com.ralnoren.khbnew.view.pay;

import com.ralnoren.khbnew.ui.home_all.bean.GetCardListBean;
import com.ralnoren.khbnew.view.BaseView;

public interface GetCardListView extends BaseView {


    void getCardList(GetCardListBean cardListBean);

}
