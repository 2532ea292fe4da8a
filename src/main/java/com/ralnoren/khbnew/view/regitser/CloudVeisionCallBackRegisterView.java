/*
 * onSuccess receives a CloudVersionBean; failures arrive as a message through onError.
 */
package com.ralnoren.khbnew.view.regitser;

import com.ralnoren.khbnew.bean.CloudVersionBean;
import com.ralnoren.khbnew.view.BaseView;

public interface CloudVeisionCallBackRegisterView extends BaseView {

    void onSuccess(CloudVersionBean bean);
}
