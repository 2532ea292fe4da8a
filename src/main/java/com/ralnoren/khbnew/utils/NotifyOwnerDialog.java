package com.ralnoren.khbnew.utils;

import android.content.Context;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.my_all.dialog.ZhuxiaoDialog;

/**
 * 通知管理员: explains the notice before it is copied for sending.
 */
public class NotifyOwnerDialog extends ZhuxiaoDialog {

    public NotifyOwnerDialog(Context context, String content) {
        super(context);
        // The title is always R.string.prompt. The body is the given content.
        setContent(context.getString(R.string.prompt), content);
    }
}
