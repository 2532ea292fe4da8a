/*
 * Result callback: success delivers a CidBean, and any failure message goes to onError.
 */
package com.ralnoren.khbnew.view.conf;

import com.ralnoren.khbnew.ui.home_all.bean.CidBean;
import com.ralnoren.khbnew.view.BaseView;

public interface CreateConfView extends BaseView {

    void onCreateConfSuccess(CidBean bean);
}
