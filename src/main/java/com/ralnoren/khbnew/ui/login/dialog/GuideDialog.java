package com.ralnoren.khbnew.ui.login.dialog;

import android.content.Context;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.my_all.dialog.ZhuxiaoDialog;

/**
 * 隐私政策弹窗, shown on the first start: agreeing lets the app start its SDKs (ShowActivity).
 */
public class GuideDialog extends ZhuxiaoDialog {

    public GuideDialog(Context context) {
        // ZhuxiaoDialog is reused, with the privacy title and text in place of its own.
        super(context);
        setContent(context.getString(R.string.privacy_dialog_title), context.getString(R.string.privacy_dialog_content));
    }
}
