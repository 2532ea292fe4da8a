/*
 * Lets the user pick the country or region of the cloud server. Each choice is stored through
 * SpUtils and the screen then closes; the back button closes it without saving.
 */
package com.ralnoren.khbnew.ui.login;

import android.os.Bundle;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * 国家和地区 of the cloud server (opened from the settings while the cloud server is on).
 */
public class SelectCountyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_county);
        ((HeaderView) findViewById(R.id.header_view)).setHeader(getString(R.string.title_select_county_activity)).setLeftImage(true)
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        finish();
                    }

                    @Override
                    public void onRightClick() {
                    }
                });
        findViewById(R.id.tv_china).setOnClickListener(v -> choose("china"));
        findViewById(R.id.tv_china_tw).setOnClickListener(v -> choose("china_tw"));
    }

    /**
     * The choice is saved at once with no confirmation step, and only the two values "china" and
     * "china_tw" are ever passed in.
     */
    private void choose(String county) {
        SpUtils.setCounty(mContext, county);
        finish();
    }
}
