/*
 * Connects ZhifaMainActivity to its layout: it assigns the HeaderView field directly, looks up the
 * four menu rows by id and makes each one forward clicks to target.onViewClicked. unbind clears
 * the field, removes the listeners and drops the view references, and may run only once.
 */
package com.ralnoren.khbnew.ui.zhifa;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class ZhifaMainActivity_ViewBinding implements Unbinder {
  private ZhifaMainActivity target;

  private View llZhifaView;

  private View llMapView;

  private View llSetView;

  private View llXiaofangView;

  @UiThread
  public ZhifaMainActivity_ViewBinding(ZhifaMainActivity target) {
    // With no root view given, the views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhifaMainActivity_ViewBinding(final ZhifaMainActivity target, View source) {
    this.target = target;

    View view;
    // The view must be present and of type HeaderView, so a layout with a different type at
    // header_view fails at bind time.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    view = Utils.findRequiredView(source, R.id.ll_zhifa, "method 'onViewClicked'");
    llZhifaView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so one tap on a menu
    // row starts one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_map, "method 'onViewClicked'");
    llMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set, "method 'onViewClicked'");
    llSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xiaofang, "method 'onViewClicked'");
    llXiaofangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the activity reachable after the field is set to null, so its headerView
    // can still be cleared below.
    ZhifaMainActivity target = this.target;
    // A second call throws instead of touching references that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;

    llZhifaView.setOnClickListener(null);
    llZhifaView = null;
    llMapView.setOnClickListener(null);
    llMapView = null;
    llSetView.setOnClickListener(null);
    llSetView = null;
    llXiaofangView.setOnClickListener(null);
    llXiaofangView = null;
  }
}
