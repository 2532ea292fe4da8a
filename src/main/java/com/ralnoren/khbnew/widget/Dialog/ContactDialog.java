/*
 * Puts the contact text from string resources into the shared two-button dialog; neither button
 * has an action of its own, both only close it.
 */
package com.ralnoren.khbnew.widget.Dialog;

import android.app.Activity;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.my_all.dialog.ZhuxiaoDialog;

/**
 * 联系我们
 */
public class ContactDialog extends ZhuxiaoDialog {

    public ContactDialog(Activity activity) {
        super(activity);
        setContent(activity.getString(R.string.contact_us), activity.getString(R.string.contact_us_content));
        setYesOnclickListener(this::dismiss);
        setNoOnclickListener(this::dismiss);
    }
}
