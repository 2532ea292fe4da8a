/*
 * Shows a completion message that the caller passes in. If the finishtxt extra is missing, setText
 * receives null and the text view shows empty. Both exits only finish this activity, so the user
 * returns to whatever screen lies beneath it.
 */
package com.ralnoren.khbnew.ui.yingjian;

import android.os.Bundle;
import android.widget.TextView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * 绑定成功: the "finishtxt" extra and a button back.
 */
public class ActivityBindFinish extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_finish);
        HeaderView headerView = findViewById(R.id.header_view);
        headerView.setHeader(getString(R.string.title_activity_bind_finish)).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        ((TextView) findViewById(R.id.tv_finish)).setText(getIntent().getStringExtra("finishtxt"));
        // The confirm button does exactly what the header's back button does: it finishes this
        // screen without passing any result back.
        findViewById(R.id.tv_sure).setOnClickListener(v -> finish());
    }
}
