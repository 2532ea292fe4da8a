/*
 * onResetSuccess carries no data; a failure message goes to onError.
 */
package com.ralnoren.khbnew.view.regitser;

import com.ralnoren.khbnew.view.BaseView;

public interface ResetPsdView extends BaseView {

    void onResetSuccess();
}
