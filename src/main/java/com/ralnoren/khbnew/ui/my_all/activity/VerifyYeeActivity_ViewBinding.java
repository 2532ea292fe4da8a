/*
 * Implements ButterKnife's Unbinder for VerifyYeeActivity. The constructor finds the four
 * annotated views by id, assigns them to the activity's fields and routes clicks on the confirm
 * view to onClickView. unbind clears those fields and the listener, and works only once.
 */
package com.ralnoren.khbnew.ui.my_all.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;

public class VerifyYeeActivity_ViewBinding implements Unbinder {
    private VerifyYeeActivity target;
    private View tvSure;

    public VerifyYeeActivity_ViewBinding(VerifyYeeActivity target) {
        // With no explicit root, views are searched under the activity window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public VerifyYeeActivity_ViewBinding(VerifyYeeActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type. The quoted text
        // names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.llPayResult = Utils.findRequiredViewAsType(source, R.id.ll_pay_result, "field 'llPayResult'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClickView'");
        // The confirm view is kept so that unbind can detach its listener later.
        tvSure = view;
        // The debouncing listener ignores a repeated click that arrives before the previous one
        // has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    @Override
    public void unbind() {
        VerifyYeeActivity target = this.target;
        // A second unbind call fails here, because the first call nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvResult = null;
        target.tvCount = null;
        target.llPayResult = null;

        tvSure.setOnClickListener(null);
        tvSure = null;
    }
}
