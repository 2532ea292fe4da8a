package com.ralnoren.khbnew.view.file;

import com.ralnoren.khbnew.ui.file.bean.ConfFileListBean;
import com.ralnoren.khbnew.view.BaseView;

/**
 * 文件列表: a conference's documents or the cloud disk's files.
 */
public interface FileListView extends BaseView {

    /**
     * Called with the requested file list when the request succeeds.
     */
    void onFileListSuccess(ConfFileListBean bean);
}
