package com.ralnoren.khbnew.view.file;

import com.ralnoren.khbnew.ui.home_all.bean.SpacelistBean;
import com.ralnoren.khbnew.view.BaseView;

/**
 * 云空间: the items of a class.
 */
public interface SpacelistView extends BaseView {

    /**
     * Called with the chosen class's items when the request succeeds.
     */
    void onSpacelistSuccess(SpacelistBean bean);
}
