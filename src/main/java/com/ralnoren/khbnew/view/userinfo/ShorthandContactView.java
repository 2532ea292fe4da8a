/*
 * onShorthandContactSuccess receives a ShorthandContactBean on success; a failure message is
 * delivered to onError.
 */
package com.ralnoren.khbnew.view.userinfo;

import com.ralnoren.khbnew.ui.my_all.bean.ShorthandContactBean;
import com.ralnoren.khbnew.view.BaseView;

public interface ShorthandContactView extends BaseView {

    void onShorthandContactSuccess(ShorthandContactBean bean);
}
