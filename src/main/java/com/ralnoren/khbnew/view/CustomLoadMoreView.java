/*
 * Supplies the list adapter's load-more footer: one layout and the ids of its loading, failed and
 * end views, which the base class switches between.
 */
package com.ralnoren.khbnew.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.ralnoren.khbnew.R;

/**
 * 列表底部的加载更多: loading, failed (tap to retry) and no more.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_end;
    }
}
