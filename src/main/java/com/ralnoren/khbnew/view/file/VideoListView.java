/*
 * Presenter callback pair: onVideoListSuccess gets a ConfVideoListBean, and onError gets the
 * failure message text.
 */
package com.ralnoren.khbnew.view.file;

import com.ralnoren.khbnew.ui.file.bean.ConfVideoListBean;
import com.ralnoren.khbnew.view.BaseView;

/**
 * 录制文件列表: a conference's recordings.
 */
public interface VideoListView extends BaseView {

    void onVideoListSuccess(ConfVideoListBean bean);
}
