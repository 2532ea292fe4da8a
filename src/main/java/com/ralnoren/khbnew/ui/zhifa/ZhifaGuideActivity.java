/*
 * Entry screen with four choices: server settings, joining a conference, the same join screen
 * opened with an isEdit flag, and login. On Android M and above it requests the conference
 * permissions through BaseActivity as soon as it is created, with a listener whose success and
 * failure handlers are empty. Clicks reach onViewClicked through the view binding and are routed
 * by view id.
 */
package com.ralnoren.khbnew.ui.zhifa;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.ui.login.JoinConfActivity;
import com.ralnoren.khbnew.ui.login.LoginActivity;
import com.ralnoren.khbnew.ui.login.SetServerActivity;
import com.ralnoren.khbnew.utils.AppManager;

public class ZhifaGuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhifa_guide);
        ButterKnife.bind(this);
        // The listener is set before requestConfPermissions so it is in place before the request
        // starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ((BaseActivity) mContext).setConfPermissionsListener(new ConfPermissionsListener() {
                @Override
                public void onConfPermissionsSuccess() {
                }

                @Override
                public void onConfPermissionsError() {

                }
            });
            ((BaseActivity) mContext).requestConfPermissions();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
    @OnClick({R.id.tv_set_server, R.id.btn_join_conf, R.id.btn_room_on_line, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_set_server:
                startActivity(new Intent(mContext, SetServerActivity.class));
                break;
            case R.id.btn_join_conf:
                startActivity(new Intent(mContext, JoinConfActivity.class));
                break;
            case R.id.btn_room_on_line:
                Intent intent = new Intent(mContext, JoinConfActivity.class);
                // The isEdit extra is the only difference from the btn_join_conf case.
                intent.putExtra("isEdit", true);
                startActivity(intent);
                break;
            case R.id.btn_login:
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling is replaced, so back calls AppManager's finishAllActivity
        // instead of only closing this screen.
        AppManager.getAppManager().finishAllActivity();
    }
}
