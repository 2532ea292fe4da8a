package com.ralnoren.khbnew.widget.Dialog;

import android.content.Context;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.my_all.dialog.ZhuxiaoDialog;

/**
 * 余额支付确认: shows the amount; confirming submits the payment.
 */
public class ConfrimDialog extends ZhuxiaoDialog {

    private dialogItemClick mDialogItemClick;

    public interface dialogItemClick {
        void onSubmitClick();
    }

    /**
     * money may come with a half-width or a full-width yuan sign, or with none: "12.00" is shown
     * as "¥12.00", and "￥12.00" stays as given.
     */
    public ConfrimDialog(Context context, String money) {
        super(context);
        // the plan and terminal checkouts hand the amount with its sign, the top-up one without
        setContent(context.getString(R.string.confirm_pay), money.startsWith("¥") || money.startsWith("￥") ? money : "¥" + money);
        // The dialog is dismissed before the callback runs. With no listener set, confirming only
        // closes it.
        setYesOnclickListener(() -> {
            dismiss();
            if (mDialogItemClick != null) {
                mDialogItemClick.onSubmitClick();
            }
        });
        setNoOnclickListener(this::dismiss);
    }

    public void setmDialogItemClick(dialogItemClick mDialogItemClick) {
        this.mDialogItemClick = mDialogItemClick;
    }
}
