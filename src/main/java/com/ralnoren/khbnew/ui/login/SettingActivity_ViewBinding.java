/*
 * Connects SettingActivity's fields and click handlers to the views in its layout. Construction
 * finds each required view, casts it where a typed field is needed, and sends all six clickable
 * views to onClickView. The clickable views are kept in fields so that unbind() can remove their
 * listeners and null the activity's fields. Binding and unbinding are both meant for the UI
 * thread.
 */
package com.ralnoren.khbnew.ui.login;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.Item.ChooseNormalItemView;

/**
 * Binds the views and clicks of SettingActivity (hand-kept, as ButterKnife's processor would write it).
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * This is set to null by unbind(), and a second unbind() uses that to detect it and throw.
   */
  private SettingActivity target;

  /**
   * These references exist only so unbind() can remove each listener again.
   */
  private View rlMeetView;

  private View rlSetServerView;

  private View rlLaguageView;

  private View rlCountyView;

  private View tvUpdateView;

  private View rlYinsiView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The source is the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the quoted string names the field or
    // method in that error.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.cnivCloudServer = Utils.findRequiredViewAsType(source, R.id.cniv_cloud_server, "field 'cnivCloudServer'", ChooseNormalItemView.class);
    target.viewLocalServer = Utils.findRequiredView(source, R.id.view_local_server, "field 'viewLocalServer'");
    target.viewLanguage = Utils.findRequiredView(source, R.id.view_language, "field 'viewLanguage'");
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tvLanguage'", TextView.class);
    target.tvCounty = Utils.findRequiredViewAsType(source, R.id.tv_county, "field 'tvCounty'", TextView.class);
    target.viewCounty = Utils.findRequiredView(source, R.id.view_county, "field 'viewCounty'");
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // rl_meet is both a typed field and a click target; the same found view is cast, stored and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.rl_meet, "field 'rlMeet' and method 'onClickView'");
    target.rlMeet = Utils.castView(view, R.id.rl_meet, "field 'rlMeet'", RelativeLayout.class);
    rlMeetView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so onClickView runs once per burst of
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // This view has a click handler but no field, so only the local reference keeps it for
    // unbind().
    view = Utils.findRequiredView(source, R.id.rl_set_server, "method 'onClickView'");
    rlSetServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_laguage, "field 'rlLanguage' and method 'onClickView'");
    target.rlLanguage = Utils.castView(view, R.id.rl_laguage, "field 'rlLanguage'", RelativeLayout.class);
    rlLaguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_county, "method 'onClickView'");
    rlCountyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update, "method 'onClickView'");
    tvUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yinsi, "method 'onClickView'");
    rlYinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Unbinding twice throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbind.
    target.headerView = null;
    target.cnivCloudServer = null;
    target.viewLocalServer = null;
    target.rlLanguage = null;
    target.viewLanguage = null;
    target.tvLanguage = null;
    target.tvCounty = null;
    target.viewCounty = null;
    target.tvVersion = null;
    target.rlMeet = null;

    // Each listener refers to target, so it is removed before the reference is dropped.
    rlMeetView.setOnClickListener(null);
    rlMeetView = null;

    rlSetServerView.setOnClickListener(null);
    rlSetServerView = null;

    rlLaguageView.setOnClickListener(null);
    rlLaguageView = null;

    rlCountyView.setOnClickListener(null);
    rlCountyView = null;

    tvUpdateView.setOnClickListener(null);
    tvUpdateView = null;

    rlYinsiView.setOnClickListener(null);
    rlYinsiView = null;
  }
}
