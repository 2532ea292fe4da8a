/*
 * Connects a PhoneVideoFragment to its inflated view. The constructor fills the fragment's refresh
 * layout and list fields and routes add-button clicks to onClickView, and unbind undoes all of it.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;

public class PhoneVideoFragment_ViewBinding implements Unbinder {
    private PhoneVideoFragment target;

    /**
     * Kept so unbind can remove the click listener from the add button.
     */
    private View view1650;

    public PhoneVideoFragment_ViewBinding(final PhoneVideoFragment target, View source) {
        this.target = target;

        View view;
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClickView'");
        view1650 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling onClickView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PhoneVideoFragment target = this.target;
        // A second unbind throws, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;

        view1650.setOnClickListener(null);
        view1650 = null;
    }
}
