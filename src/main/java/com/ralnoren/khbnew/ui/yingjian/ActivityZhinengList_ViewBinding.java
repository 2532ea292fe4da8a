/*
 * Implements ButterKnife's Unbinder for ActivityZhinengList. The constructor finds each view by id
 * under the source view, assigns it to the activity's fields, and wires both tab containers to
 * onClickView through debouncing listeners. unbind undoes this by nulling the fields and detaching
 * the listeners, and it may run only once.
 */
package com.ralnoren.khbnew.ui.yingjian;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class ActivityZhinengList_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is set to null in unbind to mark the bindings as
   * cleared.
   */
  private ActivityZhinengList target;

  /**
   * Kept so unbind can detach the tab container's click listener.
   */
  private View view7f0902c9;

  private View view7f0902b0;

  @UiThread
  public ActivityZhinengList_ViewBinding(ActivityZhinengList target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityZhinengList_ViewBinding(final ActivityZhinengList target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the quoted string names the
    // field in that error.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvMeetingPlan = Utils.findRequiredViewAsType(source, R.id.tv_meeting_plan, "field 'tvMeetingPlan'", TextView.class);
    target.tvExpandingServices = Utils.findRequiredViewAsType(source, R.id.tv_expanding_services, "field 'tvExpandingServices'", TextView.class);
    target.viewMeetingPlan = Utils.findRequiredView(source, R.id.view_meeting_plan, "field 'viewMeetingPlan'");
    target.viewExpandingServices = Utils.findRequiredView(source, R.id.view_expanding_services, "field 'viewExpandingServices'");
    view = Utils.findRequiredView(source, R.id.ll_meeting_plan, "method 'onClickView'");
    view7f0902c9 = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_expanding_services, "method 'onClickView'");
    view7f0902b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityZhinengList target = this.target;
    // A second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.tvMeetingPlan = null;
    target.tvExpandingServices = null;
    target.viewMeetingPlan = null;
    target.viewExpandingServices = null;

    // Removing the listener releases the anonymous listener's reference to the activity.
    view7f0902c9.setOnClickListener(null);
    view7f0902c9 = null;
    view7f0902b0.setOnClickListener(null);
    view7f0902b0 = null;
  }
}
