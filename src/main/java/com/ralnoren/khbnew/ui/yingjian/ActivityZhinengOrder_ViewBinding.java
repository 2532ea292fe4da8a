/*
 * Fills seventeen view fields of ActivityZhinengOrder from its layout when constructed, and clears
 * the same fields in unbind(). The one-argument constructor passes the window's decor view as the
 * search root, so setContentView must already have run. Every lookup is required: a missing ID or
 * a view of an unexpected class ends construction with an exception carrying the quoted field
 * text, and the fields bound before that point stay set.
 */
package com.ralnoren.khbnew.ui.yingjian;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.Item.NormalButton;

/**
 * Binds the views of ActivityZhinengOrder (hand-kept, as ButterKnife's processor would write it).
 */
public class ActivityZhinengOrder_ViewBinding implements Unbinder {
  private ActivityZhinengOrder target;

  @UiThread
  public ActivityZhinengOrder_ViewBinding(ActivityZhinengOrder target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityZhinengOrder_ViewBinding(final ActivityZhinengOrder target, View source) {
    this.target = target;

    target.imgContent = Utils.findRequiredViewAsType(source, R.id.imgContent, "field 'imgContent'", ImageView.class);
    target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tvtitle, "field 'tvtitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // Field names and IDs differ in several places: tvNum is an EditText, rlJian and rlJia come
    // from tv_ IDs, and the three price texts come from the _yue, _ji and _nian IDs. Renaming a
    // view therefore means editing the ID here, not just the field.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", EditText.class);
    target.rlJian = Utils.findRequiredViewAsType(source, R.id.tv_jian, "field 'rlJian'", RelativeLayout.class);
    target.rlJia = Utils.findRequiredViewAsType(source, R.id.tv_jia, "field 'rlJia'", RelativeLayout.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", LinearLayout.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll3'", LinearLayout.class);
    target.ll4 = Utils.findRequiredViewAsType(source, R.id.ll_4, "field 'll4'", LinearLayout.class);
    target.tvMoneyY = Utils.findRequiredViewAsType(source, R.id.tv_money_yue, "field 'tvMoneyY'", TextView.class);
    target.tvMoneyJ = Utils.findRequiredViewAsType(source, R.id.tv_money_ji, "field 'tvMoneyJ'", TextView.class);
    target.tvMoneyN = Utils.findRequiredViewAsType(source, R.id.tv_money_nian, "field 'tvMoneyN'", TextView.class);
    target.tvMoneyBuy = Utils.findRequiredViewAsType(source, R.id.tv_money_buy, "field 'tvMoneyBuy'", TextView.class);
    target.tvMoneyTotal = Utils.findRequiredViewAsType(source, R.id.tv_money_total, "field 'tvMoneyTotal'", TextView.class);
    target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", NormalButton.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityZhinengOrder target = this.target;
    // The stored target is read and cleared first, so a repeated unbind() finds null and throws
    // instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the references lets the destroyed activity's views be collected; the fields are
    // null afterwards, so code running after unbind() must not use them.
    target.imgContent = null;
    target.tvtitle = null;
    target.tvMoney = null;
    target.tvNum = null;
    target.rlJian = null;
    target.rlJia = null;
    target.ll1 = null;
    target.ll2 = null;
    target.ll3 = null;
    target.ll4 = null;
    target.tvMoneyY = null;
    target.tvMoneyJ = null;
    target.tvMoneyN = null;
    target.tvMoneyBuy = null;
    target.tvMoneyTotal = null;
    target.btnBuy = null;
    target.headerView = null;
  }
}
