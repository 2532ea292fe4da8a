/*
 * View callback that receives PlanBuyBillListData through onPlanListSuccess, extending the
 * BaseView contract.
 */
package com.ralnoren.khbnew.view.pay;

import com.ralnoren.khbnew.ui.my_all.bean.PlanBuyBillListData;
import com.ralnoren.khbnew.view.BaseView;

public interface PlanBuyOrderListNewView extends BaseView {


    void onPlanListSuccess(PlanBuyBillListData cardBinBean);

}
