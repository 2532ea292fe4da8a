/*
 * Looks up the header, two images, three texts, the buy button and the content layout in
 * ActivityZhinengInfo's view tree and stores each in the activity's field of the same name;
 * unbind() later drops them again. The one-argument constructor searches the window's decor view,
 * so it is only useful after the activity has set its content view. Each lookup is required: a
 * missing ID or a view of another class stops the binding with an exception whose message carries
 * the quoted field description.
 */
package com.ralnoren.khbnew.ui.yingjian;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.Item.NormalButton;

/**
 * Binds the views of ActivityZhinengInfo (hand-kept, as ButterKnife's processor would write it).
 */
public class ActivityZhinengInfo_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run; that is how a second unbind() is detected.
   */
  private ActivityZhinengInfo target;

  @UiThread
  public ActivityZhinengInfo_ViewBinding(ActivityZhinengInfo target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityZhinengInfo_ViewBinding(final ActivityZhinengInfo target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.imgContent = Utils.findRequiredViewAsType(source, R.id.img_content, "field 'imgContent'", ImageView.class);
    target.imgContent2 = Utils.findRequiredViewAsType(source, R.id.img_content2, "field 'imgContent2'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", NormalButton.class);
    target.llcontent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llcontent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityZhinengInfo target = this.target;
    // A second unbind() is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.imgContent = null;
    target.imgContent2 = null;
    target.tvName = null;
    target.tvMoney = null;
    target.tvContent = null;
    target.btnBuy = null;
    target.llcontent = null;
  }
}
