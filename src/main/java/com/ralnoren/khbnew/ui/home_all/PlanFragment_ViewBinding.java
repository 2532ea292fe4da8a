/*
 * Wires PlanFragment's swipe-refresh layout and recycler view from an inflated view, then clears
 * them on unbind. Each lookup fails fast when an id is missing or has the wrong type. Unbind may
 * run only once per binding.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;

/**
 * Binds the views of PlanFragment (hand-kept, as ButterKnife's processor would write it).
 */
public class PlanFragment_ViewBinding implements Unbinder {
  private PlanFragment target;

  @UiThread
  public PlanFragment_ViewBinding(final PlanFragment target, View source) {
    this.target = target;

    // The quoted field name appears in the exception thrown when the id is missing or the view has
    // another type.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanFragment target = this.target;
    // A second unbind throws rather than silently doing nothing, because target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
