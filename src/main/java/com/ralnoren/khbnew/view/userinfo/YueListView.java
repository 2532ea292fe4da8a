/*
 * getYueList is the success callback with a YueDetailBean; errors use onError.
 */
package com.ralnoren.khbnew.view.userinfo;

import com.ralnoren.khbnew.bean.YueDetailBean;
import com.ralnoren.khbnew.view.BaseView;

public interface YueListView extends BaseView {

    void getYueList(YueDetailBean bean);
}
