/*
 * Result callback: onSuccess receives an UpdateAppBean, and failures come through BaseView's
 * onError.
 */
package com.ralnoren.khbnew.view.common;

import com.ralnoren.khbnew.bean.UpdateAppBean;
import com.ralnoren.khbnew.view.BaseView;

public interface GetCheckVersionView extends BaseView {

    void onSuccess(UpdateAppBean bean);
}
