/*
 * A two-button dialog using dialogstyle that does not close when the user touches outside it.
 * Callers set the text through setContent and the callbacks through the two setters. The text is
 * read only once, when onCreate builds the views, so it must be set before the dialog is first
 * shown. Clicks only forward to the listeners, and the dialog never dismisses itself.
 */
package com.ralnoren.khbnew.ui.my_all.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.utils.TextUtils;

public class ZhuxiaoDialog extends Dialog {

    private TextView yes, no, tvtitle,tvContent;
    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;
    private String title, content;

    public void setNoOnclickListener(onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }

    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    public ZhuxiaoDialog(Context context) {
        super(context, R.style.dialogstyle);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_zhuxiao);
        setCanceledOnTouchOutside(false);
        initView();
        initEvent();
    }

    private void initEvent() {
        // The listener is read at click time, so it can be set after the dialog is shown. If none
        // is set, the click does nothing and the dialog stays open.
        yes.setOnClickListener(view -> {
            if (yesOnclickListener != null) {
                yesOnclickListener.onYesClick();
            }
        });
        no.setOnClickListener(view -> {
            if (noOnclickListener != null) {
                noOnclickListener.onNoClick();
            }
        });
    }


    private void initView() {
        yes = findViewById(R.id.tv_sure);
        no = findViewById(R.id.tv_cancle);
        tvtitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);

        // The content is applied only together with a title that passes the check. Otherwise both
        // views keep their layout text, even if content was given.
        if (!TextUtils.isEmpty(title)) {
            tvtitle.setText(title);
            tvContent.setText(content);
        }
    }

    /**
     * Only the fields are stored here. Calling this after onCreate has run does not update the
     * text already on screen.
     */
    public void setContent(String title, String content) {
        this.title = title;
        this.content = content;
    }


    public interface onNoOnclickListener {
        void onNoClick();
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

}
