/*
 * Binds the views of RegisterSecondActivity's layout to its fields and routes clicks on the tv_num
 * view to the activity's onViewClicked. The constructor fills every field and attaches the
 * listener. unbind later nulls those fields and detaches the listener, so it must run once, after
 * binding, and a second call throws.
 */
package com.ralnoren.khbnew.ui.login.register;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;

public class RegisterSecondActivity_ViewBinding implements Unbinder {
  private RegisterSecondActivity target;

  /**
   * Only tv_num gets a click listener, so it is the one view kept here for unbind to detach.
   */
  private View view7f090605;

  /**
   * Searches the window's decor view, so the activity's content view must already be set.
   */
  public RegisterSecondActivity_ViewBinding(RegisterSecondActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterSecondActivity_ViewBinding(final RegisterSecondActivity target, View source) {
    this.target = target;

    View view;
    target.tvNotify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tvNotify'", TextView.class);
    target.etNum1 = Utils.findRequiredViewAsType(source, R.id.et_num1, "field 'etNum1'", EditText.class);
    target.etNum2 = Utils.findRequiredViewAsType(source, R.id.et_num2, "field 'etNum2'", EditText.class);
    target.etNum3 = Utils.findRequiredViewAsType(source, R.id.et_num3, "field 'etNum3'", EditText.class);
    target.etNum4 = Utils.findRequiredViewAsType(source, R.id.et_num4, "field 'etNum4'", EditText.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
    // tv_num is both a bound field and a click source; findRequiredView fails with an exception
    // carrying this description if the layout has no such id.
    view = Utils.findRequiredView(source, R.id.tv_num, "field 'tvNum' and method 'onViewClicked'");
    target.tvNum = Utils.castView(view, R.id.tv_num, "field 'tvNum'", TextView.class);
    view7f090605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterSecondActivity target = this.target;
    // Clearing target first makes any repeat unbind throw here instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotify = null;
    target.etNum1 = null;
    target.etNum2 = null;
    target.etNum3 = null;
    target.etNum4 = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
    target.tvNum = null;
    target.tvPhone = null;

    view7f090605.setOnClickListener(null);
    view7f090605 = null;
  }
}
