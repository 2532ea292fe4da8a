/*
 * Fills FragmentYingList's view fields from its root view and routes clicks on the meeting plan
 * and expanding services layouts to onClickView. It keeps references to those two layouts so that
 * unbind can remove their listeners. Each click goes through DebouncingOnClickListener, which
 * drops rapid repeat clicks. unbind may run once: it clears the target's fields and detaches both
 * listeners, and a second call throws IllegalStateException.
 */
package com.ralnoren.khbnew.ui.yingjian;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class FragmentYingList_ViewBinding implements Unbinder {
  private FragmentYingList target;

  /**
   * Kept only so that unbind can detach this layout's click listener.
   */
  private View view7f0902c9;

  private View view7f0902b0;

  public FragmentYingList_ViewBinding(final FragmentYingList target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different type. The
    // quoted text names the field in that error.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvMeetingPlan = Utils.findRequiredViewAsType(source, R.id.tv_meeting_plan, "field 'tvMeetingPlan'", TextView.class);
    target.tvExpandingServices = Utils.findRequiredViewAsType(source, R.id.tv_expanding_services, "field 'tvExpandingServices'", TextView.class);
    target.viewMeetingPlan = Utils.findRequiredView(source, R.id.view_meeting_plan, "field 'viewMeetingPlan'");
    target.viewExpandingServices = Utils.findRequiredView(source, R.id.view_expanding_services, "field 'viewExpandingServices'");
    view = Utils.findRequiredView(source, R.id.ll_meeting_plan, "method 'onClickView'");
    view7f0902c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_expanding_services, "method 'onClickView'");
    view7f0902b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentYingList target = this.target;
    // A target of null means unbind already ran, so a repeated call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.tvMeetingPlan = null;
    target.tvExpandingServices = null;
    target.viewMeetingPlan = null;
    target.viewExpandingServices = null;

    // Removing the listeners stops clicks on these layouts from reaching a fragment whose fields
    // are now null.
    view7f0902c9.setOnClickListener(null);
    view7f0902c9 = null;
    view7f0902b0.setOnClickListener(null);
    view7f0902b0 = null;
  }
}
