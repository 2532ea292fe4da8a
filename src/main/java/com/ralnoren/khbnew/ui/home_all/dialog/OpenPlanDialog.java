/*
 * Same base dialog, but the caller supplies both title and content, passed straight to setContent
 * after the super constructor.
 */
package com.ralnoren.khbnew.ui.home_all.dialog;

import android.content.Context;

import com.ralnoren.khbnew.ui.my_all.dialog.ZhuxiaoDialog;

/**
 * 开通计划确认
 */
public class OpenPlanDialog extends ZhuxiaoDialog {

    public OpenPlanDialog(Context context, String title, String content) {
        super(context);
        setContent(title, content);
    }
}
