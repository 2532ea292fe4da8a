/*
 * Fills the fragment's three view fields from the inflated layout and later clears them; unbind
 * may be called only once per binding.
 */
package com.ralnoren.khbnew.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * Binds the views of CommonWebFragment (hand-kept, as ButterKnife's processor would write it).
 */
public class CommonWebFragment_ViewBinding implements Unbinder {
  private CommonWebFragment target;

  @UiThread
  public CommonWebFragment_ViewBinding(final CommonWebFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error's message.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonWebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before its fields are cleared, so a second unbind fails at the check
    // above.
    this.target = null;

    target.headerView = null;
    target.mWebView = null;
    target.seekBar = null;
  }
}
