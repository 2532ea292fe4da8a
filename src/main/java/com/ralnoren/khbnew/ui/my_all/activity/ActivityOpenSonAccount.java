/*
 * Shows a plain screen with a titled header whose back arrow closes the activity. It sends no
 * requests.
 */
package com.ralnoren.khbnew.ui.my_all.activity;

import android.os.Bundle;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * 开通子账号
 */
public class ActivityOpenSonAccount extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        HeaderView headerView = findViewById(R.id.header_view);
        headerView.setHeader(getString(R.string.title_activity_open_son_account)).setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                // The back arrow finishes the activity, returning to whichever screen opened it.
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
    }
}
