/*
 * Connects ActivityPayMethod's fields to views in its layout by id, and later disconnects them.
 * Construction resolves every id under a root view with a type check. unbind() nulls the same
 * fields and the target, so a repeat call is rejected. It binds the same ids and types as
 * ActivityMoneyPayMethod_ViewBinding.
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

public class ActivityPayMethod_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind() uses its null state to detect a second call.
     */
    private ActivityPayMethod target;

    /**
     * Roots the lookups at the window's decor view, so setContentView must have run first.
     */
    public ActivityPayMethod_ViewBinding(ActivityPayMethod activityPayMethod) {
        this(activityPayMethod, activityPayMethod.getWindow().getDecorView());
    }

    /**
     * Throws IllegalStateException naming the quoted field when an id is missing under view or has
     * the wrong type; fields bound before the failing one stay assigned.
     */
    public ActivityPayMethod_ViewBinding(ActivityPayMethod activityPayMethod, View view) {
        this.target = activityPayMethod;
        activityPayMethod.headerView = Utils.findRequiredViewAsType(view, R.id.header_view, "field 'headerView'", HeaderView.class);
        activityPayMethod.tv1 = Utils.findRequiredViewAsType(view, R.id.tv1, "field 'tv1'", TextView.class);
        activityPayMethod.img1 = Utils.findRequiredViewAsType(view, R.id.img1, "field 'img1'", ImageView.class);
        activityPayMethod.tv2 = Utils.findRequiredViewAsType(view, R.id.tv2, "field 'tv2'", TextView.class);
        activityPayMethod.img2 = Utils.findRequiredViewAsType(view, R.id.img2, "field 'img2'", ImageView.class);
        activityPayMethod.tv3 = Utils.findRequiredViewAsType(view, R.id.tv3, "field 'tv3'", TextView.class);
        activityPayMethod.img3 = Utils.findRequiredViewAsType(view, R.id.img3, "field 'img3'", ImageView.class);
        activityPayMethod.tv4 = Utils.findRequiredViewAsType(view, R.id.tv4, "field 'tv4'", TextView.class);
        activityPayMethod.img4 = Utils.findRequiredViewAsType(view, R.id.img4, "field 'img4'", ImageView.class);
        activityPayMethod.tvMoney = Utils.findRequiredViewAsType(view, R.id.tv_money, "field 'tvMoney'", TextView.class);
        activityPayMethod.imgSelected1 = Utils.findRequiredViewAsType(view, R.id.img_select1, "field 'imgSelected1'", ImageView.class);
        activityPayMethod.imgSelected2 = Utils.findRequiredViewAsType(view, R.id.img_select2, "field 'imgSelected2'", ImageView.class);
        activityPayMethod.imgSelected3 = Utils.findRequiredViewAsType(view, R.id.img_select3, "field 'imgSelected3'", ImageView.class);
        activityPayMethod.imgSelected4 = Utils.findRequiredViewAsType(view, R.id.img_select4, "field 'imgSelected4'", ImageView.class);
        activityPayMethod.rl1 = Utils.findRequiredViewAsType(view, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
        activityPayMethod.rl2 = Utils.findRequiredViewAsType(view, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
        activityPayMethod.rl3 = Utils.findRequiredViewAsType(view, R.id.rl_3, "field 'rl3'", RelativeLayout.class);
        activityPayMethod.rl4 = Utils.findRequiredViewAsType(view, R.id.rl_4, "field 'rl4'", RelativeLayout.class);
        // btn_pay is resolved before the rl_6, img6, img_select6, tv6, rl_8 and recycle_list
        // group, so a missing pay button stops binding before those fields are set.
        activityPayMethod.btyPay = Utils.findRequiredViewAsType(view, R.id.btn_pay, "field 'btyPay'", Button.class);
        activityPayMethod.rl6 = Utils.findRequiredViewAsType(view, R.id.rl_6, "field 'rl6'", RelativeLayout.class);
        activityPayMethod.img6 = Utils.findRequiredViewAsType(view, R.id.img6, "field 'img6'", ImageView.class);
        activityPayMethod.imgSelected6 = Utils.findRequiredViewAsType(view, R.id.img_select6, "field 'imgSelected6'", ImageView.class);
        activityPayMethod.tv6 = Utils.findRequiredViewAsType(view, R.id.tv6, "field 'tv6'", TextView.class);
        activityPayMethod.rl8 = Utils.findRequiredViewAsType(view, R.id.rl_8, "field 'rl8'", RelativeLayout.class);
        activityPayMethod.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycle_list, "field 'recyclerView'", RecyclerView.class);
    }

    /**
     * Throws on a second call because target is nulled on the first, before any field is cleared.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
        ActivityPayMethod activityPayMethod = this.target;
        if (activityPayMethod == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Every field bound in the constructor is reset here, so the activity keeps no view
        // references after unbinding.
        activityPayMethod.headerView = null;
        activityPayMethod.tv1 = null;
        activityPayMethod.img1 = null;
        activityPayMethod.tv2 = null;
        activityPayMethod.img2 = null;
        activityPayMethod.tv3 = null;
        activityPayMethod.img3 = null;
        activityPayMethod.tv4 = null;
        activityPayMethod.img4 = null;
        activityPayMethod.tvMoney = null;
        activityPayMethod.imgSelected1 = null;
        activityPayMethod.imgSelected2 = null;
        activityPayMethod.imgSelected3 = null;
        activityPayMethod.imgSelected4 = null;
        activityPayMethod.rl1 = null;
        activityPayMethod.rl2 = null;
        activityPayMethod.rl3 = null;
        activityPayMethod.rl4 = null;
        activityPayMethod.btyPay = null;
        activityPayMethod.rl6 = null;
        activityPayMethod.img6 = null;
        activityPayMethod.imgSelected6 = null;
        activityPayMethod.tv6 = null;
        activityPayMethod.rl8 = null;
        activityPayMethod.recyclerView = null;
    }
}
