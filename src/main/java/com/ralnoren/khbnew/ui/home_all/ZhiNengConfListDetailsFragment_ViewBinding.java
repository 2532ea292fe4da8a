/*
 * Binds a conference-details fragment's layout views to its fields and sends clicks on five views
 * to one handler, then undoes all of it on unbind. The constructor looks up each id in the given
 * root, casts it to the declared widget type and stores it on the fragment. Four buttons are kept
 * as fragment fields; a fifth view only gets a listener. Every click listener calls the fragment's
 * onViewClicked with the clicked view. The views that carry listeners are also kept here, so
 * unbind can detach them; unbind must run at most once, after the constructor.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.Item.NormalButton;
import com.ralnoren.khbnew.widget.Item.NormalItemView;

public class ZhiNengConfListDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, and that null is how a second unbind call is detected.
   */
  private ZhiNengConfListDetailsFragment target;

  /**
   * Each of these fields holds a view that got a click listener, so that unbind can remove it; the
   * suffix is the view's resource id value.
   */
  private View view7f090088;

  private View view7f0900a9;

  private View view7f09008f;

  private View view7f090098;

  private View view7f090093;

  /**
   * Every id looked up here must exist in source with a compatible type, or the ButterKnife lookup
   * throws; the quoted description names the field or method in that error.
   */
  public ZhiNengConfListDetailsFragment_ViewBinding(ZhiNengConfListDetailsFragment target,
      View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.niTime = Utils.findRequiredViewAsType(source, R.id.ni_time, "field 'niTime'", NormalItemView.class);
    target.niTitle = Utils.findRequiredViewAsType(source, R.id.ni_title, "field 'niTitle'", NormalItemView.class);
    target.niId = Utils.findRequiredViewAsType(source, R.id.ni_id, "field 'niId'", NormalItemView.class);
    target.niTimeLong = Utils.findRequiredViewAsType(source, R.id.ni_time_long, "field 'niTimeLong'", NormalItemView.class);
    target.niConfInfo = Utils.findRequiredViewAsType(source, R.id.ni_conf_info, "field 'niConfInfo'", NormalItemView.class);
    View view;
    // Lookup and cast are split here because the same view is also kept for its listener; a single
    // typed lookup would serve only the field.
    view = Utils.findRequiredView(source, R.id.btn_add_user, "field 'btnAddUser' and method 'onViewClicked'");
    target.btnAddUser = Utils.castView(view, R.id.btn_add_user, "field 'btnAddUser'", NormalButton.class);
    view7f090088 = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession, so
    // a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_conf, "field 'btnStartConf' and method 'onViewClicked'");
    target.btnStartConf = Utils.castView(view, R.id.btn_start_conf, "field 'btnStartConf'", NormalButton.class);
    view7f0900a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_conf, "field 'btnDelConf' and method 'onViewClicked'");
    target.btnDelConf = Utils.castView(view, R.id.btn_delete_conf, "field 'btnDelConf'", NormalButton.class);
    view7f09008f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_live, "field 'btnLive' and method 'onViewClicked'");
    target.btnLive = Utils.castView(view, R.id.btn_live, "field 'btnLive'", NormalButton.class);
    view7f090098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view has no field on the fragment, only a click route, so unbind detaches its listener
    // but has no fragment field to null for it.
    view = Utils.findRequiredView(source, R.id.btn_erweima, "method 'onViewClicked'");
    view7f090093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ZhiNengConfListDetailsFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.niTime = null;
    target.niTitle = null;
    target.niId = null;
    target.niTimeLong = null;
    target.niConfInfo = null;
    target.btnAddUser = null;
    target.btnStartConf = null;
    target.btnDelConf = null;
    target.btnLive = null;

    // Removing each listener releases the anonymous listener objects, which hold a reference to
    // the fragment through target.
    view7f090088.setOnClickListener(null);
    view7f090088 = null;
    view7f0900a9.setOnClickListener(null);
    view7f0900a9 = null;
    view7f09008f.setOnClickListener(null);
    view7f09008f = null;
    view7f090098.setOnClickListener(null);
    view7f090098 = null;
    view7f090093.setOnClickListener(null);
    view7f090093 = null;
  }
}
