/*
 * Lists cloud-disk files with FileListAdapter on the shared FileDocListActivity page. Each page
 * fetches ten entries through getCloudList with the stored token.
 */
package com.ralnoren.khbnew.ui.file;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.file.adapter.FileListAdapter;
import com.ralnoren.khbnew.utils.SpUtils;

/**
 * 云盘: the files of the cloud disk, ten a page (getCloudList).
 */
public class YunPanActivity extends FileDocListActivity {

    @Override
    protected String title() {
        return getString(R.string.title_yun_pan_activity);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new FileListAdapter(R.layout.item_file);
    }

    @Override
    protected void load(int page) {
        filePresenter.getCloudList(SpUtils.getToken(this), page, 10, 0);
    }

    /**
     * Left empty, and super is not called, so tapping a file opens nothing.
     */
    @Override
    protected void onItemClick(int position) {
    }
}
