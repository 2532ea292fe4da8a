/*
 * Binds the views of an OrderOverviewFragment layout to that fragment's fields using ButterKnife's
 * lookup helpers. The constructor takes the inflated root `source`, finds each view by id, casts
 * it to the field's type and assigns it to `target`. Three of those views (`tv_num`, `ll_main`,
 * `tv_pay`) also get click listeners that forward to `target.onClickView`. `unbind` reverses all
 * of this and may run only once per binding: it nulls every field, detaches the three listeners
 * and drops the fragment reference.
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

public class OrderOverviewFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; set to null by `unbind`, so null here means the bindings were already
     * cleared.
     */
    private OrderOverviewFragment target;

    /**
     * Views that received a click listener are kept so that `unbind` can remove those listeners
     * again.
     */
    private View tvNumClickView;
    private View llMainClickView;
    private View tvPayClickView;

    /**
     * Precondition: `source` must contain every id looked up below. A missing id or a view of the
     * wrong type makes the lookup fail with an exception that carries the quoted field
     * description.
     */
    public OrderOverviewFragment_ViewBinding(final OrderOverviewFragment target, View source) {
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
        // Shared temporary for the views that are both a field and a click source; it is
        // reassigned for each one.
        View view;
        // Looked up untyped first, then cast, so the same View reference can serve as the field
        // value and also be kept in `tvNumClickView` for `unbind`.
        view = Utils.findRequiredView(source, R.id.tv_num, "field 'tvNum' and method 'onClickView'");
        target.tvNum = Utils.castView(view, R.id.tv_num, "field 'tvNum'", TextView.class);
        tvNumClickView = view;
        // The debouncing listener filters rapid repeated clicks before calling `doClick`; the
        // fragment sees only the forwarded view, so `onClickView` must tell sources apart by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // Kept as a plain View with no cast, so any view type with this id satisfies the binding.
        target.viewSelect = Utils.findRequiredView(source, R.id.view_select, "field 'viewSelect'");
        target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
        // Same pattern as `tv_num`: a field plus a click forwarding to `onClickView`.
        view = Utils.findRequiredView(source, R.id.ll_main, "field 'llMain' and method 'onClickView'");
        target.llMain = Utils.castView(view, R.id.ll_main, "field 'llMain'", LinearLayout.class);
        llMainClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.tvCanyuren = Utils.findRequiredViewAsType(source, R.id.tv_canyuren, "field 'tvCanyuren'", TextView.class);
        target.tvZhiFuInfo = Utils.findRequiredViewAsType(source, R.id.zhifu_info, "field 'tvZhiFuInfo'", TextView.class);
        target.ivXiala = Utils.findRequiredViewAsType(source, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
        target.tvxunnum = Utils.findRequiredViewAsType(source, R.id.tv_xn_num, "field 'tvxunnum'", TextView.class);
        target.tvsxnum = Utils.findRequiredViewAsType(source, R.id.tv_sx_num, "field 'tvsxnum'", TextView.class);
        target.tvPlanInfo = Utils.findRequiredViewAsType(source, R.id.tv_plan_info, "field 'tvPlanInfo'", TextView.class);
        target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
        // `tv_pay` has a method binding only and no field, so it is reachable from `unbind`
        // through `tvPayClickView` alone.
        view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClickView'");
        tvPayClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local and the field nulled before any clearing, so a second
        // call fails at the check instead of clearing twice.
        OrderOverviewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field stops the fragment from holding views of a layout that is no longer
        // in use.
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
        target.tvZhiFuInfo = null;
        target.ivXiala = null;
        target.tvxunnum = null;
        target.tvsxnum = null;
        target.tvPlanInfo = null;
        target.tvPayPrice = null;

        // The anonymous listeners capture `target`; detaching them breaks the link from the views
        // back to the fragment.
        tvNumClickView.setOnClickListener(null);
        tvNumClickView = null;
        llMainClickView.setOnClickListener(null);
        llMainClickView = null;
        tvPayClickView.setOnClickListener(null);
        tvPayClickView = null;
    }
}
