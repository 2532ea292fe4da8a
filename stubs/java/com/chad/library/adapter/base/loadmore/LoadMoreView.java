package com.chad.library.adapter.base.loadmore;

import android.view.View;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's load-more footer: a layout with a loading, a
 * load-failed and a load-end view, one of which shows for the current state.
 */
public abstract class LoadMoreView {

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int loadMoreStatus = STATUS_DEFAULT;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    /**
     * The default state also shows the loading view here, whereas BRVAH 2.x hides all three.
     */
    public void convert(View footer) {
        footer.findViewById(getLoadingViewId()).setVisibility(
                loadMoreStatus == STATUS_LOADING || loadMoreStatus == STATUS_DEFAULT ? View.VISIBLE : View.GONE);
        footer.findViewById(getLoadFailViewId()).setVisibility(loadMoreStatus == STATUS_FAIL ? View.VISIBLE : View.GONE);
        footer.findViewById(getLoadEndViewId()).setVisibility(loadMoreStatus == STATUS_END ? View.VISIBLE : View.GONE);
    }

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();
}
