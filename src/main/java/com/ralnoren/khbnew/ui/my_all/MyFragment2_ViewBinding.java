/*
 * Connects MyFragment2 to its layout: the constructor looks up each required view by id, stores it
 * into the fragment's fields, and gives every clickable row a debounced listener that forwards the
 * tapped view to target.onViewClicked, which must tell rows apart by id. unbind reverses this,
 * clearing the fragment's fields and detaching each listener, and may run only once per binding.
 * The constructor must run on an inflated layout, since a missing id fails at once.
 */
package com.ralnoren.khbnew.ui.my_all;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * Binds the views and clicks of MyFragment2 (hand-kept, as ButterKnife's processor would write it).
 */
public class MyFragment2_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private MyFragment2 target;

  /**
   * This and the following ...View fields keep each clicked view only so unbind can remove its
   * listener; some of these views are also stored on the fragment, others are not.
   */
  private View rlPlanView;

  private View ivPlanView;

  private View llHeaderView;

  private View rlFollowView;

  private View rlMyActivityView;

  private View rlMyAppointmentView;

  private View rlWalletView;

  private View rlCloudSpaceView;

  private View rlFindView;

  private View rlLiveHallView;

  private View rlSettingView;

  private View rlRecordView;

  private View rlHuiyuanfuliView;

  private View rlAboutView;

  private View rlZhongduanView;

  private View rlRecord2View;

  private View rlPasswordSetView;

  private View rlServerCenterView;

  private View rlSjtxlView;

  private View rlFeiyongjiankongView;

  @UiThread
  public MyFragment2_ViewBinding(final MyFragment2 target, View source) {
    this.target = target;

    // Scratch holder reused for each clickable view in turn; its value is copied into the matching
    // ...View field before the next lookup.
    View view;
    // findRequiredView throws IllegalStateException naming the quoted field when the id is absent
    // under source, so a layout missing any of these ids fails here rather than later with a null.
    target.viewFind = Utils.findRequiredView(source, R.id.view_find, "field 'viewFind'");
    target.viewCloudSpace = Utils.findRequiredView(source, R.id.view_cloud_space, "field 'viewCloudSpace'");
    target.viewSjtxl = Utils.findRequiredView(source, R.id.view_sjtxl, "field 'viewSjtxl'");
    // The ...AsType form also casts the view to the given class and throws if the view has another
    // type.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.viewSetting = Utils.findRequiredView(source, R.id.view_setting, "field 'viewSetting'");
    target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    target.tvPlan = Utils.findRequiredViewAsType(source, R.id.tv_plan, "field 'tvPlan'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvXuNiAccount = Utils.findRequiredViewAsType(source, R.id.tv_xuni_acount, "field 'tvXuNiAccount'", TextView.class);
    target.tvMain = Utils.findRequiredViewAsType(source, R.id.tv_main, "field 'tvMain'", TextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.llPlan = Utils.findRequiredViewAsType(source, R.id.ll_plan, "field 'llPlan'", LinearLayout.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    // Rows that are both a field and clickable take three steps, find, cast into the fragment's
    // field and remember the raw view for unbind, before the listener is attached.
    view = Utils.findRequiredView(source, R.id.rl_plan, "field 'rlPlan' and method 'onViewClicked'");
    target.rlPlan = Utils.castView(view, R.id.rl_plan, "field 'rlPlan'", RelativeLayout.class);
    rlPlanView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // by posting to the main thread, so two taps in the same frame, even on different rows, reach
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_plan has its own listener apart from rl_plan, so a tap on it arrives in onViewClicked as
    // iv_plan.
    view = Utils.findRequiredView(source, R.id.iv_plan, "field 'ivPlan' and method 'onViewClicked'");
    target.ivPlan = Utils.castView(view, R.id.iv_plan, "field 'ivPlan'", ImageView.class);
    ivPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_header, "field 'llHeader' and method 'onViewClicked'");
    target.llHeader = Utils.castView(view, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    llHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only rows: the view is kept here for unbind but never stored on the fragment, so the
    // fragment meets it only as the argument of onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_follow, "method 'onViewClicked'");
    rlFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_activity, "method 'onViewClicked'");
    rlMyActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_appointment, "method 'onViewClicked'");
    rlMyAppointmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wallet, "method 'onViewClicked'");
    rlWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cloud-space, find, setting and sjtxl rows are stored on the fragment as well as wired, so
    // the fragment can change them directly besides receiving their taps.
    view = Utils.findRequiredView(source, R.id.rl_cloud_space, "field 'rlCloudSpace' and method 'onViewClicked'");
    target.rlCloudSpace = Utils.castView(view, R.id.rl_cloud_space, "field 'rlCloudSpace'", RelativeLayout.class);
    rlCloudSpaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_find, "field 'rlFind' and method 'onViewClicked'");
    target.rlFind = Utils.castView(view, R.id.rl_find, "field 'rlFind'", RelativeLayout.class);
    rlFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_live_hall, "method 'onViewClicked'");
    rlLiveHallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'onViewClicked'");
    target.rlSetting = Utils.castView(view, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
    rlSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_record, "method 'onViewClicked'");
    rlRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_huiyuanfuli, "method 'onViewClicked'");
    rlHuiyuanfuliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onViewClicked'");
    rlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zhongduan, "method 'onViewClicked'");
    rlZhongduanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_record2 is a row of its own, distinct from rl_record, and reaches onViewClicked with its
    // own id.
    view = Utils.findRequiredView(source, R.id.rl_record2, "method 'onViewClicked'");
    rlRecord2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_password_set, "method 'onViewClicked'");
    rlPasswordSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_server_center, "method 'onViewClicked'");
    rlServerCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sjtxl, "field 'rlSjtxl' and method 'onViewClicked'");
    target.rlSjtxl = Utils.castView(view, R.id.rl_sjtxl, "field 'rlSjtxl'", RelativeLayout.class);
    rlSjtxlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feiyongjiankong, "method 'onViewClicked'");
    rlFeiyongjiankongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment2 target = this.target;
    // A second unbind finds target null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as used up before any field is touched.
    this.target = null;

    // Every field the constructor set on the fragment is nulled, so the fragment holds no views
    // from a layout that is going away.
    target.viewFind = null;
    target.rlFind = null;
    target.viewCloudSpace = null;
    target.rlCloudSpace = null;
    target.viewSjtxl = null;
    target.rlSjtxl = null;
    target.ivHeader = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.llHeader = null;
    target.viewSetting = null;
    target.rlSetting = null;
    target.llOther = null;
    target.rlPlan = null;
    target.tvPlan = null;
    target.ivPlan = null;
    target.tvComment = null;
    target.tvXuNiAccount = null;
    target.tvMain = null;
    target.headerView = null;
    target.view = null;
    target.llPlan = null;
    target.cardView = null;

    // The listeners captured the constructor's final target parameter, not this.target, so nulling
    // the field above does not stop them; each must be removed from its view to drop the reference
    // to the fragment.
    rlPlanView.setOnClickListener(null);
    rlPlanView = null;

    ivPlanView.setOnClickListener(null);
    ivPlanView = null;

    llHeaderView.setOnClickListener(null);
    llHeaderView = null;

    rlFollowView.setOnClickListener(null);
    rlFollowView = null;

    rlMyActivityView.setOnClickListener(null);
    rlMyActivityView = null;

    rlMyAppointmentView.setOnClickListener(null);
    rlMyAppointmentView = null;

    rlWalletView.setOnClickListener(null);
    rlWalletView = null;

    rlCloudSpaceView.setOnClickListener(null);
    rlCloudSpaceView = null;

    rlFindView.setOnClickListener(null);
    rlFindView = null;

    rlLiveHallView.setOnClickListener(null);
    rlLiveHallView = null;

    rlSettingView.setOnClickListener(null);
    rlSettingView = null;

    rlRecordView.setOnClickListener(null);
    rlRecordView = null;

    rlHuiyuanfuliView.setOnClickListener(null);
    rlHuiyuanfuliView = null;

    rlAboutView.setOnClickListener(null);
    rlAboutView = null;

    rlZhongduanView.setOnClickListener(null);
    rlZhongduanView = null;

    rlRecord2View.setOnClickListener(null);
    rlRecord2View = null;

    rlPasswordSetView.setOnClickListener(null);
    rlPasswordSetView = null;

    rlServerCenterView.setOnClickListener(null);
    rlServerCenterView = null;

    rlSjtxlView.setOnClickListener(null);
    rlSjtxlView = null;

    // Last of the listener removals; once done, this binding holds neither the fragment nor any of
    // its views.
    rlFeiyongjiankongView.setOnClickListener(null);
    rlFeiyongjiankongView = null;
  }
}
