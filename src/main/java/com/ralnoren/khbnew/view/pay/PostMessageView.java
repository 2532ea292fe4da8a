/*
 * View callback that receives a BaseBean through onPostSuccess, extending BaseView.
 */
package com.ralnoren.khbnew.view.pay;

import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.view.BaseView;

public interface PostMessageView extends BaseView {


    void onPostSuccess(BaseBean baseBean);

}
