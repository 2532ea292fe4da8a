/*
 * Binds the views of the `fragment_order_overview` layout to the `@BindView` fields of
 * OrderOverviewPlanFragment, including the `iv` image view used for the plan picture. The
 * constructor looks up and casts each view in `source` and assigns it to the fragment. `tv_pay` is
 * the only view given a click listener, which forwards to the fragment's `onClickView`. `unbind`
 * must be called at most once; it nulls every field and removes that listener.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class OrderOverviewPlanFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by `unbind`; null means the bindings were already released.
   */
  private OrderOverviewPlanFragment target;

  /**
   * The only view with a listener, kept so that `unbind` can detach it.
   */
  private View tvPayClickView;

  /**
   * Every id below must exist in `source` with a compatible type, or the lookup fails with an
   * exception naming the quoted field.
   */
  public OrderOverviewPlanFragment_ViewBinding(final OrderOverviewPlanFragment target,
      View source) {
    this.target = target;

    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", HeaderView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'mRecyclerView'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNameAgain = Utils.findRequiredViewAsType(source, R.id.tv_name_again, "field 'tvNameAgain'", TextView.class);
    target.llPlan = Utils.findRequiredViewAsType(source, R.id.ll_plan, "field 'llPlan'", LinearLayout.class);
    target.llService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'llService'", LinearLayout.class);
    target.tvParticipant = Utils.findRequiredViewAsType(source, R.id.tv_participant, "field 'tvParticipant'", TextView.class);
    target.tvConferenceRoom = Utils.findRequiredViewAsType(source, R.id.tv_conferenceRoom, "field 'tvConferenceRoom'", TextView.class);
    target.tvMain = Utils.findRequiredViewAsType(source, R.id.tv_main, "field 'tvMain'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvFinalMoney = Utils.findRequiredViewAsType(source, R.id.tv_final_money, "field 'tvFinalMoney'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    // `tv_num` is bound here only as a field, with no click listener, unlike in the
    // OrderOverviewFragment binding.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // Bound as a plain View with no cast; the fragment only changes its visibility.
    target.viewSelect = Utils.findRequiredView(source, R.id.view_select, "field 'viewSelect'");
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvCanyuren = Utils.findRequiredViewAsType(source, R.id.tv_canyuren, "field 'tvCanyuren'", TextView.class);
    target.ivXiala = Utils.findRequiredViewAsType(source, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    // This image view is the Glide target for the plan picture in `onPlanListSuccess`.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvxunnum = Utils.findRequiredViewAsType(source, R.id.tv_xn_num, "field 'tvxunnum'", TextView.class);
    target.tvsxnum = Utils.findRequiredViewAsType(source, R.id.tv_sx_num, "field 'tvsxnum'", TextView.class);
    target.tvPlanInfo = Utils.findRequiredViewAsType(source, R.id.tv_plan_info, "field 'tvPlanInfo'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    View view;
    // A method binding only: the fragment has no field for `tv_pay`, and `onClickView` is its
    // `@OnClick(R.id.tv_pay)` handler.
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClickView'");
    tvPayClickView = view;
    // Filters rapid repeated clicks before the fragment's own `isFastClick` check runs in
    // `onClickView`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling `this.target` right after the check makes a second `unbind` throw rather than clear
    // twice.
    OrderOverviewPlanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every bound view held by the fragment, in the same order they were assigned.
    target.mHeaderView = null;
    target.mRecyclerView = null;
    target.tvName = null;
    target.tvNameAgain = null;
    target.llPlan = null;
    target.llService = null;
    target.tvParticipant = null;
    target.tvConferenceRoom = null;
    target.tvMain = null;
    target.tvTime = null;
    target.tvFinalMoney = null;
    target.tvPayMoney = null;
    target.tvDetail = null;
    target.tvNum = null;
    target.viewSelect = null;
    target.llSelect = null;
    target.llMain = null;
    target.tvUnit = null;
    target.tvCanyuren = null;
    target.ivXiala = null;
    target.iv = null;
    target.tvxunnum = null;
    target.tvsxnum = null;
    target.tvPlanInfo = null;
    target.tvPayPrice = null;

    // Detaching the listener removes the captured reference from the pay view back to the
    // fragment.
    tvPayClickView.setOnClickListener(null);
    tvPayClickView = null;
  }
}
