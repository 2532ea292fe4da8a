/*
 * Connects ZhifaGuideActivity to its layout: the constructor looks up the four clickable views by
 * id, keeps them, and gives each a click listener that forwards the view to target.onViewClicked.
 * unbind reverses this by removing the listeners and dropping the references, and may be called
 * only once.
 */
package com.ralnoren.khbnew.ui.zhifa;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;

public class ZhifaGuideActivity_ViewBinding implements Unbinder {
  private ZhifaGuideActivity target;

  private View btnJoinConfView;

  private View btnRoomOnLineView;

  private View btnLoginView;

  private View tvSetServerView;

  @UiThread
  public ZhifaGuideActivity_ViewBinding(ZhifaGuideActivity target) {
    // With no root view given, the views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhifaGuideActivity_ViewBinding(final ZhifaGuideActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is not in the layout, and the quoted text names the
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.btn_join_conf, "method 'onViewClicked'");
    btnJoinConfView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so one tap opens one
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_room_on_line, "method 'onViewClicked'");
    btnRoomOnLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_server, "method 'onViewClicked'");
    tvSetServerView = view;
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
    // target doubles as the bound flag, so a second unbind throws instead of calling
    // setOnClickListener on views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnJoinConfView.setOnClickListener(null);
    btnJoinConfView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnRoomOnLineView.setOnClickListener(null);
    btnRoomOnLineView = null;
    tvSetServerView.setOnClickListener(null);
    tvSetServerView = null;
  }
}
