/*
 * Binds the views in ActivityMoneyPayMethod's layout to that activity's fields by id, and releases
 * them again. The constructor looks up each required view under a root view and casts it to the
 * field's type, and unbind() clears the same fields so the activity no longer holds them. The ids
 * and types match ActivityPayMethod_ViewBinding; only the order of assignments differs.
 */
package com.ralnoren.khbnew.ui.yingjian;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class ActivityMoneyPayMethod_ViewBinding implements Unbinder {
    /**
     * Set only between binding and unbind(); null afterwards marks the binding as released.
     */
    private ActivityMoneyPayMethod target;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be set
     * or every lookup fails.
     */
    public ActivityMoneyPayMethod_ViewBinding(ActivityMoneyPayMethod activityMoneyPayMethod) {
        this(activityMoneyPayMethod, activityMoneyPayMethod.getWindow().getDecorView());
    }

    /**
     * Each findRequiredViewAsType call throws IllegalStateException, with the quoted field named
     * in the message, if the id is absent under view; a view of another type also makes it throw.
     * Assignments run in order, so a failure leaves the earlier fields set and the later ones
     * untouched.
     */
    public ActivityMoneyPayMethod_ViewBinding(ActivityMoneyPayMethod activityMoneyPayMethod, View view) {
        this.target = activityMoneyPayMethod;
        activityMoneyPayMethod.headerView = Utils.findRequiredViewAsType(view, R.id.header_view, "field 'headerView'", HeaderView.class);
        activityMoneyPayMethod.tv1 = Utils.findRequiredViewAsType(view, R.id.tv1, "field 'tv1'", TextView.class);
        activityMoneyPayMethod.img1 = Utils.findRequiredViewAsType(view, R.id.img1, "field 'img1'", ImageView.class);
        activityMoneyPayMethod.tv2 = Utils.findRequiredViewAsType(view, R.id.tv2, "field 'tv2'", TextView.class);
        activityMoneyPayMethod.img2 = Utils.findRequiredViewAsType(view, R.id.img2, "field 'img2'", ImageView.class);
        activityMoneyPayMethod.tv3 = Utils.findRequiredViewAsType(view, R.id.tv3, "field 'tv3'", TextView.class);
        activityMoneyPayMethod.img3 = Utils.findRequiredViewAsType(view, R.id.img3, "field 'img3'", ImageView.class);
        activityMoneyPayMethod.tv4 = Utils.findRequiredViewAsType(view, R.id.tv4, "field 'tv4'", TextView.class);
        activityMoneyPayMethod.tv6 = Utils.findRequiredViewAsType(view, R.id.tv6, "field 'tv6'", TextView.class);
        activityMoneyPayMethod.img4 = Utils.findRequiredViewAsType(view, R.id.img4, "field 'img4'", ImageView.class);
        activityMoneyPayMethod.img6 = Utils.findRequiredViewAsType(view, R.id.img6, "field 'img6'", ImageView.class);
        activityMoneyPayMethod.tvMoney = Utils.findRequiredViewAsType(view, R.id.tv_money, "field 'tvMoney'", TextView.class);
        activityMoneyPayMethod.imgSelected1 = Utils.findRequiredViewAsType(view, R.id.img_select1, "field 'imgSelected1'", ImageView.class);
        activityMoneyPayMethod.imgSelected2 = Utils.findRequiredViewAsType(view, R.id.img_select2, "field 'imgSelected2'", ImageView.class);
        activityMoneyPayMethod.imgSelected3 = Utils.findRequiredViewAsType(view, R.id.img_select3, "field 'imgSelected3'", ImageView.class);
        activityMoneyPayMethod.imgSelected4 = Utils.findRequiredViewAsType(view, R.id.img_select4, "field 'imgSelected4'", ImageView.class);
        activityMoneyPayMethod.imgSelected6 = Utils.findRequiredViewAsType(view, R.id.img_select6, "field 'imgSelected6'", ImageView.class);
        activityMoneyPayMethod.rl1 = Utils.findRequiredViewAsType(view, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
        activityMoneyPayMethod.rl2 = Utils.findRequiredViewAsType(view, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
        activityMoneyPayMethod.rl3 = Utils.findRequiredViewAsType(view, R.id.rl_3, "field 'rl3'", RelativeLayout.class);
        activityMoneyPayMethod.rl4 = Utils.findRequiredViewAsType(view, R.id.rl_4, "field 'rl4'", RelativeLayout.class);
        activityMoneyPayMethod.rl6 = Utils.findRequiredViewAsType(view, R.id.rl_6, "field 'rl6'", RelativeLayout.class);
        activityMoneyPayMethod.rl8 = Utils.findRequiredViewAsType(view, R.id.rl_8, "field 'rl8'", RelativeLayout.class);
        activityMoneyPayMethod.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycle_list, "field 'recyclerView'", RecyclerView.class);
        activityMoneyPayMethod.btyPay = Utils.findRequiredViewAsType(view, R.id.btn_pay, "field 'btyPay'", Button.class);
    }

    /**
     * target is cleared before the fields, so any second call fails the null check and throws
     * instead of passing silently; each binding can be unbound only once.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
        ActivityMoneyPayMethod activityMoneyPayMethod = this.target;
        if (activityMoneyPayMethod == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // After this, code in the activity that reads these fields gets null rather than a view
        // from the released layout.
        activityMoneyPayMethod.headerView = null;
        activityMoneyPayMethod.tv1 = null;
        activityMoneyPayMethod.img1 = null;
        activityMoneyPayMethod.tv2 = null;
        activityMoneyPayMethod.img2 = null;
        activityMoneyPayMethod.tv3 = null;
        activityMoneyPayMethod.img3 = null;
        activityMoneyPayMethod.tv4 = null;
        activityMoneyPayMethod.tv6 = null;
        activityMoneyPayMethod.img4 = null;
        activityMoneyPayMethod.img6 = null;
        activityMoneyPayMethod.tvMoney = null;
        activityMoneyPayMethod.imgSelected1 = null;
        activityMoneyPayMethod.imgSelected2 = null;
        activityMoneyPayMethod.imgSelected3 = null;
        activityMoneyPayMethod.imgSelected4 = null;
        activityMoneyPayMethod.imgSelected6 = null;
        activityMoneyPayMethod.rl1 = null;
        activityMoneyPayMethod.rl2 = null;
        activityMoneyPayMethod.rl3 = null;
        activityMoneyPayMethod.rl4 = null;
        activityMoneyPayMethod.rl6 = null;
        activityMoneyPayMethod.rl8 = null;
        activityMoneyPayMethod.recyclerView = null;
        activityMoneyPayMethod.btyPay = null;
    }
}
