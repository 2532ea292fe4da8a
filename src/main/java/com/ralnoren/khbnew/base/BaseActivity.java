/*
 * Supplies shared behaviour for the app's activities: tracking in AppManager, language and
 * status-bar setup, a connectivity receiver whose changes are republished on EventBus, and
 * EasyPermissions wrappers for four permission groups. Each permission method checks its group and
 * fires its listener if already granted, or asks the user; @AfterPermissionGranted makes
 * EasyPermissions call the same method again after a full grant, which then fires the listener. An
 * app update goes bindService(url), then a storage request with code 11, then bindLoadFileService,
 * which binds DownloadService. The connection relays progress to the current screen's dialog and,
 * on completion, unbinds and on some screens clears the stored login data.
 */
package com.ralnoren.khbnew.base;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.enevt.NetMonitoring;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.ui.login.GuideActivity;
import com.ralnoren.khbnew.ui.login.SettingActivity;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.LogUtils;
import com.ralnoren.khbnew.utils.NetBroadcastReceiver;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.StatusBarUtil;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * Activity基类
 */
public class BaseActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks, NetBroadcastReceiver.NetStatusMonitor {
    /**
     * Fired by initLocalContactPermissions once both contact permissions are held; while null, a
     * grant reaches no one.
     */
    private OnLocalContactListener onLocalContactListener;
    /**
     * Fired by initMapPermissions1 when the location permission is held, not by the conference
     * request.
     */
    private OnConfListener onConfListener;
    private static final int READ_PHONE_PERMISSION = 4;//读取拨打电话状态
    private static final int CONTACT_PERMISSIONS = 3;//通讯录权限
    private static final int CONF_PERMISSIONS = 1;//会议权限
    private static final int MAP_PERMISSION1 = 6;//地图权限
    private ConfPermissionsListener confPermissionsListener;
    private ReadPhoneStatusPermissionsListener readPhoneStatusPermissionsListener;
    private NetBroadcastReceiver netBroadcastReceiver;
    /**
     * Set to this in onCreate; the download callbacks test its type to pick which screen's dialog
     * to update.
     */
    public Context mContext;
    /**
     * True from an accepted bind until a completion branch for GuideActivity, SettingActivity or
     * MainActivity resets it; onDestroy reads it to decide whether to cancel the download.
     */
    public boolean isBindService;
    //通讯录权限
    String[] localContactPermission = {
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_CONTACTS
    };
    //地图权限
    String[] mapPermission = {
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    //会议权限
    String[] confPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    //拨打电话
    String[] readPhoneStatusPermission = {
            Manifest.permission.READ_PHONE_STATE
    };
    /**
     * Null until DownloadService connects, so onDestroy only cancels after a bind has actually
     * connected.
     */
    private DownloadService.DownloadBinder binder;
    /**
     * Holds the URL while the code-11 storage dialog is open; consumed by
     * onRequestPermissionsResult.
     */
    private String pendingDownloadUrl;

    /**
     * The same instance must be passed to bindService and unbindService for the unbind to match.
     */
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            LogUtils.e("service onServiceConnected");
            // The cast holds because DownloadService.onBind returns its own DownloadBinder.
            binder = (DownloadService.DownloadBinder) iBinder;
            // The service calls this with a fraction, e.g. 5,000,000 of 20,000,000 bytes gives
            // 0.25, shown as 25.
            binder.getService().setOnProgressListener(new DownloadService.OnProgressListener() {
                @Override
                public void onProgress(float mProgress) {
                    Log.v("onservice", mProgress + "%");
                    // Only these three screens show a progress dialog; other subclasses get no UI
                    // update. The completion value 2.0 also passes through here, as 200, before
                    // the unbind below.
                    if (mContext instanceof GuideActivity) {
                        ((GuideActivity) mContext).setDialogProgress(mProgress * 100);
                    }
                    if (mContext instanceof MainActivity) {
                        ((MainActivity) mContext).setDialogProgress(mProgress * 100);
                    }
                    if (mContext instanceof SettingActivity) {
                        ((SettingActivity) mContext).setDialogProgress(mProgress * 100);
                    }
                    // 2.00 表示下载已完成，解除绑定
                    if (2.00 == mProgress && isBindService) {
                        // The branches below clear isBindService, so a repeated 2.0 on the same
                        // screen does not unbind a second time.
                        mContext.unbindService(conn);
                        // GuideActivity only closes its dialog; the other two screens also wipe
                        // the saved token, nickname, mobile and local contacts first, logging the
                        // user out once the update download ends.
                        if (mContext instanceof GuideActivity) {
                            ((GuideActivity) mContext).DismissDialogProgress();
                            isBindService = false;
                        }
                        if (mContext instanceof SettingActivity) {
                            //清除登录信息，隐藏dialog
                            SpUtils.clearToken(mContext);
                            SpUtils.saveUserInfo(mContext, "nickname", "");
                            SpUtils.saveUserInfo(mContext, "mobile", "");
                            SpUtils.saveLocalContact(mContext, "");
                            ((SettingActivity) mContext).DismissDialogProgress();
                            isBindService = false;
                        }
                        if (mContext instanceof MainActivity) {
                            //清除登录信息，隐藏dialog
                            SpUtils.clearToken(mContext);
                            SpUtils.saveUserInfo(mContext, "nickname", "");
                            SpUtils.saveUserInfo(mContext, "mobile", "");
                            SpUtils.saveLocalContact(mContext, "");
                            ((MainActivity) mContext).DismissDialogProgress();
                            isBindService = false;
                        }
                    }
                }
            });
        }

        // Leaves binder and isBindService unchanged if the service connection is lost.
        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    @Override
    public void onNetChange(boolean netMobile) {
        // A sticky post keeps the latest network state on EventBus, so subscribers that register
        // later still receive it.
        EventBus.getDefault().postSticky(new NetMonitoring(netMobile));
    }

    public interface OnLocalContactListener {
        void onLocalContactSuccess();
    }

    public interface OnConfListener {
        void onConfSuccess();
    }

    public interface ConfPermissionsListener {
        void onConfPermissionsSuccess();

        void onConfPermissionsError();
    }

    public interface ReadPhoneStatusPermissionsListener {
        void onReadPhoneStatusPermissionsSuccess();
    }

    /**
     * Runs on every onStart; the null check keeps one receiver registered for the activity's
     * lifetime, removed only in onDestroy.
     */
    private void registerBroadcastReceiver() {
        if (null == netBroadcastReceiver) {
            netBroadcastReceiver = new NetBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(netBroadcastReceiver, filter);
            // The receiver reports changes back through onNetChange on this activity.
            netBroadcastReceiver.setStatusMonitor(this);
        }

    }

    public void setConfPermissionsListener(ConfPermissionsListener listener) {
        confPermissionsListener = listener;
    }

    /**
     * Calls the listener at once if all five permissions are held; otherwise shows the rationale
     * and returns, after which EasyPermissions re-invokes this method on a full grant or calls
     * onPermissionsDenied, which reports onConfPermissionsError.
     */
    @AfterPermissionGranted(CONF_PERMISSIONS)
    public void requestConfPermissions() {
        if (EasyPermissions.hasPermissions(this, confPermissions)) {
            if (null != confPermissionsListener) {
                confPermissionsListener.onConfPermissionsSuccess();
            }
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.get_enter_conf_permission), CONF_PERMISSIONS, confPermissions);
        }
    }

    public void setReadPhoneStatusPermissionsListener(ReadPhoneStatusPermissionsListener listener) {
        readPhoneStatusPermissionsListener = listener;
    }

    @AfterPermissionGranted(READ_PHONE_PERMISSION)
    public void initReadPhoneStatusPermissions() {
        if (EasyPermissions.hasPermissions(this, readPhoneStatusPermission)) {
            if (null != readPhoneStatusPermissionsListener) {
                readPhoneStatusPermissionsListener.onReadPhoneStatusPermissionsSuccess();
            }
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.call_permission), READ_PHONE_PERMISSION, readPhoneStatusPermission);
        }
    }

    public void setOnLocalContactListener(OnLocalContactListener listener) {
        onLocalContactListener = listener;
    }

    public void setOnConfListener(OnConfListener listener) {
        onConfListener = listener;
    }

    @AfterPermissionGranted(CONTACT_PERMISSIONS)
    public void initLocalContactPermissions() {
        if (EasyPermissions.hasPermissions(this, localContactPermission)) {
            if (null != onLocalContactListener) {
                onLocalContactListener.onLocalContactSuccess();
            }
        } else {
            EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, CONTACT_PERMISSIONS, localContactPermission).build());
        }
    }

    @AfterPermissionGranted(MAP_PERMISSION1)
    public void initMapPermissions1() {
        if (EasyPermissions.hasPermissions(this, mapPermission)) {
            if (null != onConfListener) {
                onConfListener.onConfSuccess();
            }
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.get_map_permission), MAP_PERMISSION1, mapPermission);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        if (11 == requestCode && null != pendingDownloadUrl) {
            bindLoadFileService(pendingDownloadUrl);
            pendingDownloadUrl = null;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        // Logging only; listeners are fired by the re-invoked @AfterPermissionGranted methods
        // instead.
        LogUtils.e("onPermissionsGranted:" + requestCode + ":" + list.size());

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        // Only the conference group has an error callback; other refused groups are just logged.
        if (CONF_PERMISSIONS == (requestCode) && null != confPermissionsListener) {
            confPermissionsListener.onConfPermissionsError();
        }
        LogUtils.e("onPermissionsDenied:" + requestCode + ":" + list.size());
        Log.v("onPermissionsDenied", requestCode + ":" + list.size());
        // A permanently refused permission cannot be asked for again, so the toast points the user
        // to the system settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            ToastUtils.showErrorStatus(mContext, "请去设置打开相应权限！");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Added to AppManager's list here and removed again in onDestroy.
        AppManager.getAppManager().addActivity(this);
        super.onCreate(savedInstanceState);
        LogUtils.i("onCreate");
        // Applying the stored language in the base onCreate means subclass layouts inflated after
        // super.onCreate use it.
        TextUtils.switchLanguage(this, SpUtils.getLocalLanguage(this), false);
        mContext = this;
        // Tablet builds get a translucent status bar, phones a black one.
        if (CommonDataUrl.ISPAD) {
            StatusBarUtil.setTranslucentDiff(this);
        } else {
            StatusBarUtil.setBlack(this);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.i("onDestroy");
        AppManager.getAppManager().finishActivity(this);
        // Null only if onStart never ran for this instance.
        if (netBroadcastReceiver != null) {
            unregisterReceiver(netBroadcastReceiver);
        }
        // only a download still running: a finished one is the update being installed
        if (binder != null && isBindService) {
            binder.cancleDownLoad();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.i("onRestart");
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.i("onStart");
        registerBroadcastReceiver();

    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.i("onStop");
    }

    /**
     * Shares its name with Context.bindService but does not bind: it stores the URL and requests
     * external-storage write access under code 11; the bind happens in onRequestPermissionsResult.
     */
    protected void bindService(String downloadUrl) {
        pendingDownloadUrl = downloadUrl;
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 11);
    }

    /**
     * BIND_AUTO_CREATE creates DownloadService and runs its onBind, which starts the download at
     * once; the URL travels as an intent extra, and isBindService records whether the bind was
     * accepted.
     */
    protected void bindLoadFileService(String downloadUrl) {
        Intent intent = new Intent(mContext, DownloadService.class);
        intent.putExtra(DownloadService.BUNDLE_KEY_DOWNLOAD_URL, downloadUrl);
        isBindService = bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }
}
