/*
 * Wires SetServerActivity to its layout: each bound field is looked up by id in the given root
 * view, and btn_change gets a debouncing click listener that calls onViewClicked. unbind() clears
 * those fields and the listener and may run only once.
 */
package com.ralnoren.khbnew.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class SetServerActivity_ViewBinding implements Unbinder {
  private SetServerActivity target;

  private View view7f09008c;

  public SetServerActivity_ViewBinding(SetServerActivity target) {
    // Uses the activity's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SetServerActivity_ViewBinding(final SetServerActivity target, View source) {
    this.target = target;

    View view;
    target.etUrl = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'etUrl'", EditText.class);
    target.etPort = Utils.findRequiredViewAsType(source, R.id.et_port, "field 'etPort'", EditText.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.rbHttp = Utils.findRequiredViewAsType(source, R.id.rb_http, "field 'rbHttp'", RadioButton.class);
    target.rbHttps = Utils.findRequiredViewAsType(source, R.id.rb_https, "field 'rbHttps'", RadioButton.class);
    // The button is kept in a field so that unbind() can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_change, "method 'onViewClicked'");
    view7f09008c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SetServerActivity target = this.target;
    // A second unbind() fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUrl = null;
    target.etPort = null;
    target.headerView = null;
    target.rbHttp = null;
    target.rbHttps = null;

    view7f09008c.setOnClickListener(null);
    view7f09008c = null;
  }
}
