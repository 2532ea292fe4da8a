/*
 * Builds the start screen shown before login and runs an update check. onCreate reads the cloud
 * switches that SpUtils keeps and shows or hides each entry with entry(). It then asks
 * CommonPresenter whether a newer build exists, and the answer comes back through onSuccess or
 * onError. If the user accepts an update, a download starts and a progress dialog is created.
 * setDialogProgress and DismissDialogProgress then drive that dialog from outside this class.
 */
package com.ralnoren.khbnew.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.bean.CloudVersionBean;
import com.ralnoren.khbnew.bean.UpdateAppBean;
import com.ralnoren.khbnew.dialog.DialogDownProgress;
import com.ralnoren.khbnew.presenter.CommonPresenter;
import com.ralnoren.khbnew.ui.login.register.RegisterStep1Activity;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.AppUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.common.GetCheckVersionView;
import com.ralnoren.khbnew.widget.AlertView.AlertView;

/**
 * 引导页, the start screen without a login: log in, register, join a meeting as a guest, try a
 * room online, settings; the cloud switches show or hide the entries. It checks for an update and
 * shows its download.
 */
public class GuideActivity extends BaseActivity implements GetCheckVersionView {

    /**
     * Stays null until the user accepts an update, which is why both progress methods check for
     * null first.
     */
    private DialogDownProgress dialogDownProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // The switches are read once, here, so a later change only takes effect when the screen is
        // created again.
        CloudVersionBean.DataBean.SwitchesBean switches = SpUtils.getSwitches(mContext);
        // Login stays reachable if either way of logging in is enabled; it is hidden only when
        // both switches are off.
        entry(R.id.btn_login, switches.isPassword_login() || switches.isCaptcha_login(), new Intent(mContext, LoginActivity.class));
        entry(R.id.btn_register, switches.isRegister(), new Intent(mContext, RegisterStep1Activity.class));
        entry(R.id.btn_join_conf, switches.isJoin_meeting(), new Intent(mContext, JoinConfActivity.class));
        // This entry opens the same join screen as the one above, but isEdit makes
        // JoinConfActivity prefill the experience room.
        entry(R.id.btn_room_on_line, switches.isOnline_experience(), new Intent(mContext, JoinConfActivity.class).putExtra("isEdit", true));
        // 设置 returns here by starting this screen again
        findViewById(R.id.tv_setting).setOnClickListener(v -> {
            startActivity(new Intent(mContext, SettingActivity.class));
            finish();
        });
        // The installed version code is sent as a string together with the process name, and the
        // reply arrives in onSuccess(UpdateAppBean).
        new CommonPresenter(mContext, this).update(AppUtils.getVersionCode() + "", getApplicationInfo().processName);
    }

    private void entry(int id, boolean shown, Intent intent) {
        View view = findViewById(id);
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
        view.setOnClickListener(v -> startActivity(intent));
    }

    @Override
    public void onSuccess(UpdateAppBean updateAppBean) {
        UpdateAppBean.DataBean dataBean = updateAppBean.getData();
        // Any value other than 1 means there is nothing to offer, and no dialog is shown.
        if (dataBean.getNeedUpdate() == 1) {
            AlertView.Builder builder = new AlertView.Builder();
            builder.setMessage(dataBean.getContent(), "left");
            if (dataBean.getEnforce() == 0) {
                //不强制更新的情况下，显示忽略
                builder.setCancelText("忽略");
            }
            builder.setContext(mContext).setTitle("检测更新").setStyle(AlertView.Style.Alert).setDestructive("确定", "取消").setOnItemClickListener((o, position) -> {
                // Only item 0 starts the update: it downloads from the given URL, removes any
                // earlier APK and opens the progress dialog; other items just close the alert.
                if (position == 0) {
                    bindService(dataBean.getDownloadurl());
                    AppUtils.removeOldApk(mContext);
                    dialogDownProgress = new DialogDownProgress(mContext);
                    dialogDownProgress.show();
                }
            }).build().show();
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showErrorStatus(mContext, msg);
    }

    /**
     * The float is cast to int, which truncates, so 42.7 shows as 42. Calls made before any
     * download was accepted are ignored.
     */
    public void setDialogProgress(float length) {
        if (dialogDownProgress != null) {
            dialogDownProgress.setProgressBar((int) length);
        }
    }

    public void DismissDialogProgress() {
        if (dialogDownProgress != null) {
            dialogDownProgress.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes every activity that AppManager tracks, not just this screen, so the app
        // exits from here.
        AppManager.getAppManager().finishAllActivity();
    }
}
