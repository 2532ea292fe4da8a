/*
 * Binds NotifyOwnerFragment's header view and routes clicks on its four option rows to
 * onClickView. The row views are kept in fields so that unbind can detach their listeners.
 */
package com.ralnoren.khbnew.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class NotifyOwnerFragment_ViewBinding implements Unbinder {
  private NotifyOwnerFragment target;

  /**
   * Each of the four row fields holds its view only so that unbind can remove the listener from
   * it.
   */
  private View msgView;

  private View smsView;

  private View wechatView;

  private View emailView;

  public NotifyOwnerFragment_ViewBinding(final NotifyOwnerFragment target, View source) {
    this.target = target;

    View view;
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    view = Utils.findRequiredView(source, R.id.ll_msg, "method 'onClickView'");
    msgView = view;
    // The debouncing listener filters out rapid repeat clicks, so one tap shows one dialog or
    // starts one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sms, "method 'onClickView'");
    smsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onClickView'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_email, "method 'onClickView'");
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NotifyOwnerFragment target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;

    // Removing each row's listener stops further clicks from reaching the released fragment.
    msgView.setOnClickListener(null);
    msgView = null;
    smsView.setOnClickListener(null);
    smsView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    emailView.setOnClickListener(null);
    emailView = null;
  }
}
