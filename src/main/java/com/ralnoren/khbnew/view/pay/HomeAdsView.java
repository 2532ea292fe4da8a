/*
 * onGetAdsView receives a HomeAdsBean on success; errors go to onError.
 */
package com.ralnoren.khbnew.view.pay;

import com.ralnoren.khbnew.bean.HomeAdsBean;
import com.ralnoren.khbnew.view.BaseView;

public interface HomeAdsView extends BaseView {

    void onGetAdsView(HomeAdsBean bean);
}
