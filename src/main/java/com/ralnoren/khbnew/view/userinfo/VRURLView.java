/*
 * Its success method, named onShorthandListSuccess, receives a VRURLBean; failures use onError.
 */
package com.ralnoren.khbnew.view.userinfo;

import com.ralnoren.khbnew.ui.my_all.bean.VRURLBean;
import com.ralnoren.khbnew.view.BaseView;

public interface VRURLView extends BaseView {

    void onShorthandListSuccess(VRURLBean bean);
}
