/*
 * Connects WXPayActivity's confirm view to its onClickView method through a debouncing listener,
 * and removes that listener again on unbind.
 */
package com.ralnoren.khbnew.ui.home_all.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;

public class WXPayActivity_ViewBinding implements Unbinder {
  private WXPayActivity target;

  private View view7f090636;

  /**
   * Uses the window's decor view as the root, so it must run after setContentView; WXPayActivity
   * calls ButterKnife.bind right after setting its layout.
   */
  public WXPayActivity_ViewBinding(WXPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WXPayActivity_ViewBinding(WXPayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClickView'");
    view7f090636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    WXPayActivity target = this.target;
    // Calling unbind twice throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f090636.setOnClickListener(null);
    view7f090636 = null;
  }
}
