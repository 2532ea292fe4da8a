/*
 * Connects the fields of a HeaderView to the views in its layout and later clears them. The
 * constructor looks up each id under source and casts the view, failing when a view is missing or
 * has another type. unbind nulls every field and the stored target, so a second unbind throws.
 * Binding is expected to happen on the UI thread, before any of the fields is used.
 */
package com.ralnoren.khbnew.widget.Common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;

/**
 * Binds the views of HeaderView (hand-kept, as ButterKnife's processor would write it).
 */
public class HeaderView_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a repeated unbind is detected.
   */
  private HeaderView target;

  @UiThread
  public HeaderView_ViewBinding(final HeaderView target, View source) {
    this.target = target;

    // The quoted field name appears in the exception message when the id is absent or the view is
    // of another type.
    target.leftAction = Utils.findRequiredViewAsType(source, R.id.left_action, "field 'leftAction'", TextView.class);
    target.ivLeftAction = Utils.findRequiredViewAsType(source, R.id.iv_left_action, "field 'ivLeftAction'", ImageView.class);
    target.flLeftAction = Utils.findRequiredViewAsType(source, R.id.fl_left_action, "field 'flLeftAction'", FrameLayout.class);
    target.headerContent = Utils.findRequiredViewAsType(source, R.id.header_content, "field 'headerContent'", TextView.class);
    target.rightAction = Utils.findRequiredViewAsType(source, R.id.right_action, "field 'rightAction'", TextView.class);
    target.ivRightAction = Utils.findRequiredViewAsType(source, R.id.iv_right_action, "field 'ivRightAction'", ImageView.class);
    target.flRightAction = Utils.findRequiredViewAsType(source, R.id.fl_right_action, "field 'flRightAction'", FrameLayout.class);
    target.rtRoot = Utils.findRequiredViewAsType(source, R.id.rt_root, "field 'rtRoot'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderView target = this.target;
    // A second unbind fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding itself no longer refers to the header.
    this.target = null;

    // Nulling each field drops the header's references to its views; using them after unbind gives
    // a NullPointerException.
    target.leftAction = null;
    target.ivLeftAction = null;
    target.flLeftAction = null;
    target.headerContent = null;
    target.rightAction = null;
    target.ivRightAction = null;
    target.flRightAction = null;
    target.rtRoot = null;
  }
}
