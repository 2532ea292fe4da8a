/*
 * Finds MainActivity's tab radio group, five radio buttons and two buttons by id and assigns them
 * to its fields; unbind clears them again.
 */
package com.ralnoren.khbnew.ui;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnoren.khbnew.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain each of these ids.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg, "field 'radioGroup'", RadioGroup.class);
    target.rbMessage = Utils.findRequiredViewAsType(source, R.id.rb_message, "field 'rbMessage'", RadioButton.class);
    target.rbContact = Utils.findRequiredViewAsType(source, R.id.rb_contact, "field 'rbContact'", RadioButton.class);
    target.rbmy = Utils.findRequiredViewAsType(source, R.id.rb_my, "field 'rbmy'", RadioButton.class);
    target.rbHome = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'rbHome'", RadioButton.class);
    target.rbMeeting = Utils.findRequiredViewAsType(source, R.id.rb_meeting, "field 'rbMeeting'", RadioButton.class);
    target.btnMessageNum = Utils.findRequiredViewAsType(source, R.id.btn_message_num, "field 'btnMessageNum'", Button.class);
    target.btnContact = Utils.findRequiredViewAsType(source, R.id.btn_contact, "field 'btnContact'", Button.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.rbMessage = null;
    target.rbContact = null;
    target.rbmy = null;
    target.rbHome = null;
    target.rbMeeting = null;
    target.btnMessageNum = null;
    target.btnContact = null;
  }
}
