/*
 * Looks up the views of ActivityTerminalPayMethod in a given root, assigns them to the activity's
 * fields, and clears those fields again on unbind. Each lookup goes through ButterKnife's
 * Utils.findRequiredViewAsType, which throws with a message naming the field when an id is missing
 * or the view has another type, so the layout and this list must change together. The one-argument
 * constructor searches the window's decor view, so it only works after setContentView. unbind
 * works once: it drops the target, nulls every field, and a second call throws.
 */
package com.ralnoren.khbnew.ui.yingjian;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * Binds the views of ActivityTerminalPayMethod (hand-kept, as ButterKnife's processor would write it).
 */
public class ActivityTerminalPayMethod_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here doubles as the already-unbound marker.
   */
  private ActivityTerminalPayMethod target;

  @UiThread
  public ActivityTerminalPayMethod_ViewBinding(ActivityTerminalPayMethod target) {
    // The decor view contains the whole window content, so any id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityTerminalPayMethod_ViewBinding(final ActivityTerminalPayMethod target, View source) {
    this.target = target;

    // The description string is used only in the failure message, to name the field that could not
    // be bound.
    target.btyPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btyPay'", Button.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.rl3 = Utils.findRequiredViewAsType(source, R.id.rl_3, "field 'rl3'", RelativeLayout.class);
    target.img4 = Utils.findRequiredViewAsType(source, R.id.img4, "field 'img4'", ImageView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.rl4 = Utils.findRequiredViewAsType(source, R.id.rl_4, "field 'rl4'", RelativeLayout.class);
    // rl_8 is bound alone, with no matching image, text or selection marker, unlike the numbered
    // groups.
    target.rl8 = Utils.findRequiredViewAsType(source, R.id.rl_8, "field 'rl8'", RelativeLayout.class);
    // There is no group 5: the ids go from 4 to 6, and each group pairs img, tv and rl with an
    // img_select marker below.
    target.img6 = Utils.findRequiredViewAsType(source, R.id.img6, "field 'img6'", ImageView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.rl6 = Utils.findRequiredViewAsType(source, R.id.rl_6, "field 'rl6'", RelativeLayout.class);
    // One selection marker per group (1 to 4 and 6); rl_8 has none.
    target.imgSelected1 = Utils.findRequiredViewAsType(source, R.id.img_select1, "field 'imgSelected1'", ImageView.class);
    target.imgSelected2 = Utils.findRequiredViewAsType(source, R.id.img_select2, "field 'imgSelected2'", ImageView.class);
    target.imgSelected3 = Utils.findRequiredViewAsType(source, R.id.img_select3, "field 'imgSelected3'", ImageView.class);
    target.imgSelected4 = Utils.findRequiredViewAsType(source, R.id.img_select4, "field 'imgSelected4'", ImageView.class);
    target.imgSelected6 = Utils.findRequiredViewAsType(source, R.id.img_select6, "field 'imgSelected6'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the field into a local lets the check and the nulling below use the same reference
    // after the field is cleared.
    ActivityTerminalPayMethod target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call fails the check above.
    this.target = null;

    // Every field bound in the constructor is nulled here, so the activity must not touch these
    // views after unbind.
    target.btyPay = null;
    target.headerView = null;
    target.tvMoney = null;
    target.img1 = null;
    target.tv1 = null;
    target.rl1 = null;
    target.img2 = null;
    target.tv2 = null;
    target.rl2 = null;
    target.img3 = null;
    target.tv3 = null;
    target.rl3 = null;
    target.img4 = null;
    target.tv4 = null;
    target.rl4 = null;
    target.rl8 = null;
    target.img6 = null;
    target.tv6 = null;
    target.rl6 = null;
    target.imgSelected1 = null;
    target.imgSelected2 = null;
    target.imgSelected3 = null;
    target.imgSelected4 = null;
    target.imgSelected6 = null;
    target.recyclerView = null;
  }
}
