/*
 * Wires MyFragment to its inflated layout: the constructor resolves each required id under source
 * into the fragment's fields, then attaches to every tappable row a debounced listener that passes
 * the row to target.onViewClicked, one shared handler telling rows apart by id. unbind undoes both
 * halves, nulling the fragment's fields and removing every listener, and throws if called again.
 * Because every lookup is required, the layout must contain all these ids or construction fails.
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
 * Binds the views and clicks of MyFragment (hand-kept, as ButterKnife's processor would write it).
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment; non-null from construction until unbind and null afterwards, which unbind uses
   * to reject a repeat call.
   */
  private MyFragment target;

  /**
   * The ...View fields that follow exist only for teardown: each holds one view whose listener
   * unbind removes, whether or not the fragment also keeps that view.
   */
  private View llPlanTopView;

  private View llHeaderView;

  private View rlPasswordSetView;

  private View rlMyActivityView;

  private View rlWalletView;

  private View rlMyAppointmentView;

  private View rlAboutView;

  private View rlFeiyongjiankongView;

  private View rlRecordView;

  private View rlCloudSpaceView;

  private View rlSjtxlView;

  private View rlSettingView;

  private View rlFindView;

  private View rlHuiyuanfuliView;

  private View rlFollowView;

  private View rlLiveHallView;

  private View rlCreateSonAccountView;

  private View rlChongzhiView;

  private View rlServerCenterView;

  private View ivPlanView;

  private View rlZhongduanView;

  private View rlRecord2View;

  /**
   * Runs on the main thread after inflation; source is the inflated root searched for every id.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup; its current view is saved to a ...View field before being
    // replaced.
    View view;
    // Plain fields first: these are looked up and typed but get no listener here.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.viewCloudSpace = Utils.findRequiredView(source, R.id.view_cloud_space, "field 'viewCloudSpace'");
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.viewSjtxl = Utils.findRequiredView(source, R.id.view_sjtxl, "field 'viewSjtxl'");
    target.viewSetting = Utils.findRequiredView(source, R.id.view_setting, "field 'viewSetting'");
    target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    target.llCreate = Utils.findRequiredViewAsType(source, R.id.ll_create, "field 'llCreate'", LinearLayout.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvPlan = Utils.findRequiredViewAsType(source, R.id.tv_plan, "field 'tvPlan'", TextView.class);
    target.tvMain = Utils.findRequiredViewAsType(source, R.id.tv_main, "field 'tvMain'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvXuNiAccount = Utils.findRequiredViewAsType(source, R.id.tv_xuni_acount, "field 'tvXuNiAccount'", TextView.class);
    // A required id absent from the layout makes the lookup throw IllegalStateException naming the
    // quoted field; a view of the wrong class makes the ...AsType cast throw likewise.
    target.viewFind = Utils.findRequiredView(source, R.id.view_find, "field 'viewFind'");
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    // rl_plan is bound only as a field, with no click; the plan taps wired in this binding are on
    // ll_plan_top and iv_plan.
    target.rlPlan = Utils.findRequiredViewAsType(source, R.id.rl_plan, "field 'rlPlan'", RelativeLayout.class);
    target.llPlan = Utils.findRequiredViewAsType(source, R.id.ll_plan, "field 'llPlan'", LinearLayout.class);
    // rl_contact is likewise held on the fragment without a click handler.
    target.rlContact = Utils.findRequiredViewAsType(source, R.id.rl_contact, "field 'rlContact'", RelativeLayout.class);
    // ll_plan_top is click-only: its view is kept here for unbind and never stored on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.ll_plan_top, "method 'onViewClicked'");
    llPlanTopView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // by posting to the main thread, so two taps in the same frame, even on different rows, reach
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field-and-click rows are found, cast into the fragment's field, remembered for unbind, then
    // given the listener, in that order.
    view = Utils.findRequiredView(source, R.id.ll_header, "field 'llHeader' and method 'onViewClicked'");
    target.llHeader = Utils.castView(view, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    llHeaderView = view;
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
    view = Utils.findRequiredView(source, R.id.rl_my_activity, "method 'onViewClicked'");
    rlMyActivityView = view;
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
    view = Utils.findRequiredView(source, R.id.rl_my_appointment, "method 'onViewClicked'");
    rlMyAppointmentView = view;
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
    view = Utils.findRequiredView(source, R.id.rl_feiyongjiankong, "method 'onViewClicked'");
    rlFeiyongjiankongView = view;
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
    // rl_cloud_space, rl_sjtxl, rl_setting and rl_find are stored on the fragment as well as
    // wired, apart from the view_* fields bound above.
    view = Utils.findRequiredView(source, R.id.rl_cloud_space, "field 'rlCloudSpace' and method 'onViewClicked'");
    target.rlCloudSpace = Utils.castView(view, R.id.rl_cloud_space, "field 'rlCloudSpace'", RelativeLayout.class);
    rlCloudSpaceView = view;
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
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'onViewClicked'");
    target.rlSetting = Utils.castView(view, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
    rlSettingView = view;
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
    view = Utils.findRequiredView(source, R.id.rl_huiyuanfuli, "method 'onViewClicked'");
    rlHuiyuanfuliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_follow, "method 'onViewClicked'");
    rlFollowView = view;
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
    // rl_create_son_account is click-only, so the fragment reaches this row only as the view
    // passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_create_son_account, "method 'onViewClicked'");
    rlCreateSonAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_chongzhi is kept as rlChongzhi as well as wired, so the fragment can both receive its
    // taps and change the row directly.
    view = Utils.findRequiredView(source, R.id.rl_chongzhi, "field 'rlChongzhi' and method 'onViewClicked'");
    target.rlChongzhi = Utils.castView(view, R.id.rl_chongzhi, "field 'rlChongzhi'", RelativeLayout.class);
    rlChongzhiView = view;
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
    // iv_plan gets its own listener, so its taps arrive as iv_plan, apart from ll_plan_top taps.
    view = Utils.findRequiredView(source, R.id.iv_plan, "field 'ivPlan' and method 'onViewClicked'");
    target.ivPlan = Utils.castView(view, R.id.iv_plan, "field 'ivPlan'", ImageView.class);
    ivPlanView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // Repeat unbinds find target null and throw instead of running the teardown twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before any cleanup, marking the binding as spent.
    this.target = null;

    // Each field assigned in the constructor, plain or clickable, is nulled so the fragment keeps
    // no views of a layout that is going away.
    target.headerView = null;
    target.llHeader = null;
    target.viewCloudSpace = null;
    target.rlCloudSpace = null;
    target.view = null;
    target.viewSjtxl = null;
    target.rlSjtxl = null;
    target.viewSetting = null;
    target.rlSetting = null;
    target.llOther = null;
    target.llCreate = null;
    target.ivHeader = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.rlChongzhi = null;
    target.tvPlan = null;
    target.tvMain = null;
    target.tvComment = null;
    target.tvXuNiAccount = null;
    target.viewFind = null;
    target.rlFind = null;
    target.cardView = null;
    target.rlPlan = null;
    target.llPlan = null;
    // rlContact has a field but no listener, so it is cleared here and has no removal entry below.
    target.rlContact = null;
    target.ivPlan = null;

    // The listeners hold the constructor's final target parameter, not this.target, so they still
    // reach the fragment until removed; detaching each one and dropping the view ends that
    // reference.
    llPlanTopView.setOnClickListener(null);
    llPlanTopView = null;

    llHeaderView.setOnClickListener(null);
    llHeaderView = null;

    rlPasswordSetView.setOnClickListener(null);
    rlPasswordSetView = null;

    rlMyActivityView.setOnClickListener(null);
    rlMyActivityView = null;

    rlWalletView.setOnClickListener(null);
    rlWalletView = null;

    rlMyAppointmentView.setOnClickListener(null);
    rlMyAppointmentView = null;

    rlAboutView.setOnClickListener(null);
    rlAboutView = null;

    rlFeiyongjiankongView.setOnClickListener(null);
    rlFeiyongjiankongView = null;

    rlRecordView.setOnClickListener(null);
    rlRecordView = null;

    rlCloudSpaceView.setOnClickListener(null);
    rlCloudSpaceView = null;

    rlSjtxlView.setOnClickListener(null);
    rlSjtxlView = null;

    rlSettingView.setOnClickListener(null);
    rlSettingView = null;

    rlFindView.setOnClickListener(null);
    rlFindView = null;

    rlHuiyuanfuliView.setOnClickListener(null);
    rlHuiyuanfuliView = null;

    rlFollowView.setOnClickListener(null);
    rlFollowView = null;

    rlLiveHallView.setOnClickListener(null);
    rlLiveHallView = null;

    // Click-only rows such as this one were never on the fragment, so removing their listener here
    // is their only cleanup.
    rlCreateSonAccountView.setOnClickListener(null);
    rlCreateSonAccountView = null;

    rlChongzhiView.setOnClickListener(null);
    rlChongzhiView = null;

    rlServerCenterView.setOnClickListener(null);
    rlServerCenterView = null;

    ivPlanView.setOnClickListener(null);
    ivPlanView = null;

    rlZhongduanView.setOnClickListener(null);
    rlZhongduanView = null;

    // After this final removal the binding refers to no view and no fragment.
    rlRecord2View.setOnClickListener(null);
    rlRecord2View = null;
  }
}
