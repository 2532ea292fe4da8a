/*
 * A dialog showing a details text with two buttons. Touching outside the dialog does not cancel
 * it. Both buttons dismiss the dialog and post a FinishWebEvent on the default EventBus, and the
 * login button also starts LoginActivity. Views are looked up in onCreate, so setHeader and
 * setHeaderVisibility only take effect after the dialog has been shown.
 */
package com.ralnoren.khbnew.widget.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.login.LoginActivity;
import com.ralnoren.khbnew.ui.login.event.FinishWebEvent;

import org.greenrobot.eventbus.EventBus;

public class InConfDialog2 extends Dialog {

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * and onCreate passes null to the details text.
     */
    private String details;
    private TextView mHeader,tvDetails, btnSubmit;

    public InConfDialog2(Context context) {
        super(context, R.style.dialogstyle);
    }

    public InConfDialog2(Context context, String content) {
        super(context, R.style.dialogstyle);
        details = content;
    }

    public void setHeaderVisibility(int gone) {
        mHeader.setVisibility(gone);
    }

    public void setHeader(String text) {
        mHeader.setText(text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_in_conf_2);
        setCanceledOnTouchOutside(false);
        initView();

        // This must follow initView, because tvDetails is assigned there.
        tvDetails.setText(details);
    }

    private void initView() {

        mHeader = (TextView) findViewById(R.id.tv_header);
        tvDetails = (TextView) findViewById(R.id.tv_details);
        // Despite its name, this field holds the tv_cancel view.
        btnSubmit = (TextView) findViewById(R.id.tv_cancel);
        btnSubmit.setOnClickListener(v -> {
            dismiss();
            EventBus.getDefault().post(new FinishWebEvent());
        });
        findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                EventBus.getDefault().post(new FinishWebEvent());
                // LoginActivity is started from the dialog's context after the dismiss and the
                // event post.
                getContext().startActivity(new Intent(getContext(), LoginActivity.class));
            }
        });
    }

}
