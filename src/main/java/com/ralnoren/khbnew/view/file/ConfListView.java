package com.ralnoren.khbnew.view.file;

import com.ralnoren.khbnew.ui.file.bean.ConfrecordListBean;
import com.ralnoren.khbnew.view.BaseView;

/**
 * 会议列表: the conferences that have documents or recordings.
 */
public interface ConfListView extends BaseView {

    /**
     * Called with the conference list when the request succeeds.
     */
    void onConfListSuccess(ConfrecordListBean bean);
}
