/*
 * Connects a PlanCurrentFragment to its inflated view: it fills tvPlan and tvUpPlan and routes
 * tv_up_plan clicks to onClickView, and unbind clears them again.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;

public class PlanCurrentFragment_ViewBinding implements Unbinder {
    private PlanCurrentFragment target;

    private View view1657;

    public PlanCurrentFragment_ViewBinding(final PlanCurrentFragment target, View source) {
        this.target = target;

        View view;
        target.tvPlan = Utils.findRequiredViewAsType(source, R.id.tv_plan, "field 'tvPlan'", TextView.class);
        // tv_up_plan is looked up once and serves both as the tvUpPlan field and as the click
        // source.
        view = Utils.findRequiredView(source, R.id.tv_up_plan, "field 'tvUpPlan' and method 'onClickView'");
        target.tvUpPlan = Utils.castView(view, R.id.tv_up_plan, "field 'tvUpPlan'", TextView.class);
        // Kept so unbind can detach the click listener.
        view1657 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PlanCurrentFragment target = this.target;
        // Calling unbind twice throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPlan = null;
        target.tvUpPlan = null;

        view1657.setOnClickListener(null);
        view1657 = null;
    }
}
