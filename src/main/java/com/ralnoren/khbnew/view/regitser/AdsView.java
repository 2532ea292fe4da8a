/*
 * onSuccess receives an AdsBean; a failure message goes to onError.
 */
package com.ralnoren.khbnew.view.regitser;

import com.ralnoren.khbnew.bean.AdsBean;
import com.ralnoren.khbnew.view.BaseView;

public interface AdsView extends BaseView {

    void onSuccess(AdsBean bean);
}
