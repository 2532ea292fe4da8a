package com.ralnoren.khbnew.ui.login;

import android.content.Intent;
import android.os.Bundle;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * 多语言 (opened from the settings, which close meanwhile): the system's language, simplified
 * Chinese, English or traditional Chinese; the choice is kept and the settings open again in it.
 */
public class LanguageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        ((HeaderView) findViewById(R.id.header_view)).setHeader(getString(R.string.title_language_activity)).setLeftImage(true)
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        // The back arrow, like the back key, leaves the language as it is.
                        choose(null);
                    }

                    @Override
                    public void onRightClick() {
                    }
                });
        // The empty code stands for following the system's language.
        findViewById(R.id.tv_follow_system).setOnClickListener(v -> choose(""));
        findViewById(R.id.tv_zh_cn).setOnClickListener(v -> choose("zh_CN"));
        findViewById(R.id.tv_en).setOnClickListener(v -> choose("en"));
        findViewById(R.id.tv_zh_tw).setOnClickListener(v -> choose("zh_TW"));
    }

    /**
     * null keeps the language as it is
     */
    private void choose(String language) {
        if (language != null) {
            // The choice is applied and kept before the settings open again, so they show in the
            // new language.
            TextUtils.switchLanguage(mContext, language, true);
        }
        startActivity(new Intent(mContext, SettingActivity.class));
        // The settings closed when this screen opened, so a fresh one is started here before this
        // one finishes.
        finish();
    }

    @Override
    public void onBackPressed() {
        choose(null);
    }
}
