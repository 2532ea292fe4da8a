/*
 * Binds RegisterStep1Activity's layout to its fields and sends clicks on btn_login, tv_getCode,
 * img_del1, img_del2 and ll_pick to the single onViewClicked, which tells them apart by view id.
 * Each clickable view is kept in its own field so unbind can detach its listener, and unbind then
 * nulls the activity's bound fields. Binding happens once after the content view is set, and
 * unbinding more than once throws.
 */
package com.ralnoren.khbnew.ui.login.register;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Item.NormalButton;

public class RegisterStep1Activity_ViewBinding implements Unbinder {
  private RegisterStep1Activity target;

  /**
   * The five fields below hold the views that got click listeners; only unbind reads them.
   */
  private View view7f090099;

  private View view7f0905c0;

  private View view7f0901ed;

  private View view7f0901ee;

  private View view7f0902d4;

  /**
   * Uses the window's decor view as the search root, so the content view must be set first.
   */
  public RegisterStep1Activity_ViewBinding(RegisterStep1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterStep1Activity_ViewBinding(final RegisterStep1Activity target, View source) {
    this.target = target;

    View view;
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // Each required lookup fails with an exception carrying its description if the id is missing,
    // and castView also checks the view's type.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", NormalButton.class);
    view7f090099 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not start
    // two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'tvGetCode'", TextView.class);
    view7f0905c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    view = Utils.findRequiredView(source, R.id.img_del1, "field 'imgDel1' and method 'onViewClicked'");
    target.imgDel1 = Utils.castView(view, R.id.img_del1, "field 'imgDel1'", ImageView.class);
    view7f0901ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_del2, "field 'imgDel2' and method 'onViewClicked'");
    target.imgDel2 = Utils.castView(view, R.id.img_del2, "field 'imgDel2'", ImageView.class);
    view7f0901ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    // tv_code and the plain views are bound without listeners, so they have no field here.
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pick, "field 'llPick' and method 'onViewClicked'");
    target.llPick = Utils.castView(view, R.id.ll_pick, "field 'llPick'", LinearLayout.class);
    view7f0902d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterStep1Activity target = this.target;
    // target is cleared before the views so that a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.tvGetCode = null;
    target.view1 = null;
    target.imgDel1 = null;
    target.imgDel2 = null;
    target.view2 = null;
    target.tvCode = null;
    target.llPick = null;

    // Listeners are removed so the views stop holding the activity through the binding's click
    // callbacks.
    view7f090099.setOnClickListener(null);
    view7f090099 = null;
    view7f0905c0.setOnClickListener(null);
    view7f0905c0 = null;
    view7f0901ed.setOnClickListener(null);
    view7f0901ed = null;
    view7f0901ee.setOnClickListener(null);
    view7f0901ee = null;
    view7f0902d4.setOnClickListener(null);
    view7f0902d4 = null;
  }
}
