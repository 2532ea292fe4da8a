/*
 * Binds YueListActivity's list, its swipe-to-refresh wrapper and its header into the activity's
 * fields, and unbind() nulls them again. The one-argument form searches the decor view and
 * therefore needs the content view set first; any missing view throws with the quoted field name.
 */
package com.ralnoren.khbnew.ui.yingjian;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * Binds the views of YueListActivity (hand-kept, as ButterKnife's processor would write it).
 */
public class YueListActivity_ViewBinding implements Unbinder {
  private YueListActivity target;

  @UiThread
  public YueListActivity_ViewBinding(YueListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YueListActivity_ViewBinding(final YueListActivity target, View source) {
    this.target = target;

    target.mListConf = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'mListConf'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    // This layout's header uses the ID headerview, not header_view as on the other screens, so the
    // layout and this line must keep the same spelling.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerview, "field 'headerView'", HeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YueListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListConf = null;
    target.mRefreshLayout = null;
    target.headerView = null;
  }
}
