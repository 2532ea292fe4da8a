/*
 * onConfDocUploadSuccess receives an UploadConfdocBean; a failed request reports its message
 * through onError.
 */
package com.ralnoren.khbnew.view.userinfo;

import com.ralnoren.khbnew.ui.my_all.bean.UploadConfdocBean;
import com.ralnoren.khbnew.view.BaseView;

public interface ConfDocUploadView extends BaseView {

    void onConfDocUploadSuccess(UploadConfdocBean bean);
}
