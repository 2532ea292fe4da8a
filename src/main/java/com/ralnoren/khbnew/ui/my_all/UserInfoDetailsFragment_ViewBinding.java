/*
 * Binds the profile fragment's views from its inflated layout and routes clicks on six views to
 * onViewClicked, then undoes both in unbind. Each lookup throws if the id is missing from the
 * layout, naming the field or method in the message. Four rows are both fields and click targets:
 * they are looked up once, cast to LinearLayout, and also kept in private fields. btn_finish and
 * ll_zhuxiao have no field in the fragment and are kept here only so unbind can remove their
 * listeners.
 */
package com.ralnoren.khbnew.ui.my_all;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class UserInfoDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private UserInfoDetailsFragment target;

  private View llPasswordView;
  private View llHeaderUserInfoView;
  private View llNameUserInfoView;
  private View llCompanyNameView;
  private View btnFinishView;
  private View llZhuxiaoView;

  /**
   * The constructor must run after the layout is inflated, since every view is looked up from
   * source.
   */
  public UserInfoDetailsFragment_ViewBinding(final UserInfoDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvConfId = Utils.findRequiredViewAsType(source, R.id.tv_conf_id, "field 'tvConfId'", TextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.viewPassword = Utils.findRequiredView(source, R.id.view_password_user_info, "field 'viewPassword'");
    view = Utils.findRequiredView(source, R.id.ll_password_user_info, "field 'llPassword' and method 'onViewClicked'");
    target.llPassword = Utils.castView(view, R.id.ll_password_user_info, "field 'llPassword'", LinearLayout.class);
    llPasswordView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_header_user_info, "field 'llHeaderUserInfo' and method 'onViewClicked'");
    target.llHeaderUserInfo = Utils.castView(view, R.id.ll_header_user_info, "field 'llHeaderUserInfo'", LinearLayout.class);
    llHeaderUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivHeadicon = Utils.findRequiredViewAsType(source, R.id.iv_headicon, "field 'ivHeadicon'", ImageView.class);
    target.headerUserInfo = Utils.findRequiredView(source, R.id.header_user_info, "field 'headerUserInfo'");
    view = Utils.findRequiredView(source, R.id.ll_name_user_info, "field 'llNameUserInfo' and method 'onViewClicked'");
    target.llNameUserInfo = Utils.castView(view, R.id.ll_name_user_info, "field 'llNameUserInfo'", LinearLayout.class);
    llNameUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'ivName'", ImageView.class);
    target.viewNameUserInfo = Utils.findRequiredView(source, R.id.view_name_user_info, "field 'viewNameUserInfo'");
    view = Utils.findRequiredView(source, R.id.ll_company_name, "field 'llCompanyName' and method 'onViewClicked'");
    target.llCompanyName = Utils.castView(view, R.id.ll_company_name, "field 'llCompanyName'", LinearLayout.class);
    llCompanyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivCompanyName = Utils.findRequiredViewAsType(source, R.id.iv_company_name, "field 'ivCompanyName'", ImageView.class);
    // Only the click is bound here; the fragment keeps no field for this button.
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onViewClicked'");
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhuxiao, "method 'onViewClicked'");
    llZhuxiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoDetailsFragment target = this.target;
    // A second unbind call fails fast instead of running again over cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fragment fields throws NullPointerException, so fragment code
    // must not touch them once unbound.
    target.ivHeader = null;
    target.tvName = null;
    target.tvCompanyName = null;
    target.tvConfId = null;
    target.headerView = null;
    target.viewPassword = null;
    target.llPassword = null;
    target.llHeaderUserInfo = null;
    target.ivHeadicon = null;
    target.headerUserInfo = null;
    target.llNameUserInfo = null;
    target.ivName = null;
    target.viewNameUserInfo = null;
    target.llCompanyName = null;
    target.ivCompanyName = null;

    // Removing each listener drops the views' reference to the fragment through the click
    // callbacks.
    llPasswordView.setOnClickListener(null);
    llPasswordView = null;
    llHeaderUserInfoView.setOnClickListener(null);
    llHeaderUserInfoView = null;
    llNameUserInfoView.setOnClickListener(null);
    llNameUserInfoView = null;
    llCompanyNameView.setOnClickListener(null);
    llCompanyNameView = null;
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
    llZhuxiaoView.setOnClickListener(null);
    llZhuxiaoView = null;
  }
}
