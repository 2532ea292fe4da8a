/*
 * Builds a confirmation dialog whose title is always the prompt string and whose body comes from
 * the caller.
 */
package com.ralnoren.khbnew.ui.home_all.dialog;

import android.content.Context;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.my_all.dialog.ZhuxiaoDialog;

/**
 * 关闭计划确认
 */
public class ClosePlanDialog extends ZhuxiaoDialog {

    public ClosePlanDialog(Context context, String content) {
        super(context);
        setContent(context.getString(R.string.prompt), content);
    }
}
