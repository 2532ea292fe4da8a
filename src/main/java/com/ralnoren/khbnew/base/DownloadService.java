/*
 * Downloads an update APK through the system DownloadManager while bound, reporting progress and
 * completion to one listener. onBind reads the URL and enqueues the download; a ContentObserver on
 * the downloads table starts a 2-second poll that queries byte counts and posts them to
 * downLoadHandler, which hands the listener a 0–1 fraction. A completion broadcast for the same ID
 * stops polling, stores the APK path, starts installation, then sends UNBIND_SERVICE so the bound
 * activity unbinds. downloadId, downloadManager and the executor are shared by these paths, so
 * downloadApk must run before any of them.
 */
package com.ralnoren.khbnew.base;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.annotation.Nullable;

import com.ralnoren.khbnew.utils.AppUtils;
import com.ralnoren.khbnew.utils.LogUtils;
import com.ralnoren.khbnew.utils.MNUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DownloadService extends Service {
    private DownloadManager downloadManager;
    /**
     * ID returned by enqueue; polling, the completion check and cancellation all use it.
     */
    private long downloadId;
    private String downloadUrl;
    private Activity activity;
    private BroadcastReceiver downLoadBroadcast;
    private DownloadBinder binder;
    private OnProgressListener onProgressListener;
    /**
     * Created by each DownloadChangeObserver and shut down by close.
     */
    private ScheduledExecutorService scheduledExecutorService;

    private DownloadChangeObserver downloadObserver;
    // 进度值
    public static final int HANDLE_DOWNLOAD = 1;
    /**
     * Sentinel above the normal 0–1 progress range, sent once when the download completes.
     */
    public static final float UNBIND_SERVICE = 2.00f;//取消绑定

    /**
     * A no-arg Handler uses the looper of the thread creating the service, the main thread, so
     * progress posted from the executor thread reaches the listener there.
     */
    public Handler downLoadHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (null != onProgressListener) {

                switch (msg.what) {
                    case HANDLE_DOWNLOAD:
                        int bytesDownload = msg.arg1;
                        int bytesTotal = msg.arg2;
                        // 解决0/-1问题。
                        if (bytesDownload < 0 || bytesTotal <= 0) {
                            return;
                        } else {
                            // For example 5,000,000 of 20,000,000 bytes gives 0.25; the listener
                            // scales it to a percentage.
                            float percent = (float) bytesDownload / bytesTotal;
                            onProgressListener.onProgress(percent);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    };


    public static final String BUNDLE_KEY_DOWNLOAD_URL = "download_url";

    public DownloadService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new DownloadBinder();
        LogUtils.e("service onCreate");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Starts the download before returning the binder, so it is already running when the
        // client's onServiceConnected fires.
        downloadUrl = intent.getStringExtra(BUNDLE_KEY_DOWNLOAD_URL);
        LogUtils.e("Apk下载路径传递成功：" + downloadUrl);
        downloadApk(downloadUrl);
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.e("onStartCommand");

        // Reuses the URL saved by onBind rather than reading this intent.
        downloadApk(downloadUrl);

        return super.onStartCommand(intent, flags, startId);
    }

    private void downloadApk(String url) {
        // A URL without "http" is treated as a path on a fixed download host.
        if (!url.contains("http")) {
            url = "https://downloads.example/" + url;
        }
        // The file name is the text after the last '/', e.g. ".../app-release.apk" gives
        // "app-release.apk"; it is stored globally and reused below as the destination name.
        CommonDataUrl.setAppName(url.substring(url.lastIndexOf("/") + 1));

        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

        // A new observer also creates a fresh executor; registering it before enqueue means the
        // first write to the downloads table is already observed.
        downloadObserver = new DownloadChangeObserver();
        registerContentObserver();

        //创建下载任务
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setAllowedOverRoaming(true);//漫游网络是否可以下载
        request.setVisibleInDownloadsUi(true);//是否在系统下载界面中显示
        // Saves into the app's own external files Downloads folder.
        request.setDestinationInExternalFilesDir(getApplicationContext(), Environment.DIRECTORY_DOWNLOADS, CommonDataUrl.getAppName());

        LogUtils.e("开始下载异步任务");

        // enqueue returns at once; the system carries out the download.
        downloadId = downloadManager.enqueue(request);
        //注册下载完成广播
        registerBroadcast();
    }

    //註冊廣播
    private void registerBroadcast() {
        // NOTIFICATION_CLICKED is registered but handled as a no-op.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        intentFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        downLoadBroadcast = new DownLoadBroadcast();
        registerReceiver(downLoadBroadcast, intentFilter);
    }

    //解除廣播
    private void unregisterBroadcast() {
        if (downLoadBroadcast != null) {
            unregisterReceiver(downLoadBroadcast);
            downLoadBroadcast = null;
        }
    }

    private class DownLoadBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // -1 is the default when the extra is absent; the ID must match because other
            // downloads of this app send the same action.
            long completeDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            String action = intent.getAction();
            switch (action) {
                case DownloadManager.ACTION_DOWNLOAD_COMPLETE:
                    if (downloadId == completeDownloadId) {
                        if (completeDownloadId != -1) {
                            if (downloadManager != null) {
                                Uri uri = downloadManager.getUriForDownloadedFile(downloadId);
                                // Stops polling and drops queued progress messages before
                                // reporting completion.
                                close();
                                // A null URI means no downloaded file is available; installation
                                // is skipped, but the completion signal below is still sent.
                                if (uri != null) {

                                    LogUtils.e("广播监听下载完成，APK存储路径为 ：" + MNUtils.getUpdateAPKFilePath(context));
                                    SpUtils.setApkUrl(context, MNUtils.getUpdateAPKFilePath(context));

                                    AppUtils.installApk(context);
                                }

                                if (onProgressListener != null) {
                                    // The listener is the activity's connection callback, which
                                    // unbinds on this value.
                                    onProgressListener.onProgress(UNBIND_SERVICE);
                                }

                            }
                        }
                    }
                    break;
                case DownloadManager.ACTION_NOTIFICATION_CLICKED:
                    break;
                default:
                    break;
            }
        }
    }

    private void registerContentObserver() {
        //监听下载数据库表的改变
        if (downloadObserver != null)
            getContentResolver().registerContentObserver(
                    Uri.parse("content://downloads/my_downloads"), false, downloadObserver);
    }

    private void unregisterContentObserver() {
        if (downloadObserver != null)
            getContentResolver().unregisterContentObserver(downloadObserver);
    }

    private void close() {
        // Repeat calls do nothing extra; once shut down, the periodic poll stops and onChange no
        // longer schedules.
        if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
            scheduledExecutorService.shutdown();
        }

        if (downLoadHandler != null) {
            downLoadHandler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * A single Runnable instance, run on the executor thread.
     */
    private Runnable progressRunnable = () -> updateProgress();

    /**
     * 下载记录变化时定时查询下载进度
     */
    private class DownloadChangeObserver extends ContentObserver {
        /**
         * Schedules the 2-second poll once per observer, although onChange fires on every progress
         * write.
         */
        private boolean progressScheduled;

        public DownloadChangeObserver() {
            // Passing the handler delivers onChange on the handler's thread.
            super(downLoadHandler);
            scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        }

        @Override
        public void onChange(boolean selfChange) {
            // Scheduling on a shut-down executor throws RejectedExecutionException, so changes
            // after close are ignored.
            if (progressScheduled || scheduledExecutorService.isShutdown()) {
                return;
            }
            progressScheduled = true;
            //                   延迟0ms   间隔2  秒
            scheduledExecutorService.scheduleAtFixedRate(progressRunnable, 0, 2, TimeUnit.SECONDS);
        }
    }

    private void updateProgress() {
        int[] bytesAndStatus = getBytesAndStatus(downloadId);
        // The status travels as the message's obj, a boxed Integer; the handler reads only arg1
        // and arg2.
        downLoadHandler.sendMessage(downLoadHandler.obtainMessage(HANDLE_DOWNLOAD, bytesAndStatus[0], bytesAndStatus[1], bytesAndStatus[2]));
    }


    // int[0]当前的位置 ，int[1]总大小，int[2]下载的状态值
    private int[] getBytesAndStatus(long downloadId) {
        // The defaults -1/-1 stay when the query finds no row, e.g. after the download was
        // removed, and are dropped by the handler's guard.
        int[] bytesAndStatus = new int[]{-1, -1, 0};
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor c = null;
        try {
            // The cursor is closed in finally even if a column lookup throws.
            c = downloadManager.query(query);
            if (c != null && c.moveToFirst()) {
                bytesAndStatus[0] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                bytesAndStatus[1] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                bytesAndStatus[2] = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }

        return bytesAndStatus;
    }


    //关联的Activity，用成员变量
    public void setTargetActivity(Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the completion receiver and table observer and stops polling;
        // unregisterBroadcast nulls its field, so a second call does nothing.
        unregisterBroadcast();
        unregisterContentObserver();
        close();
        LogUtils.e("下载任务服务销毁");
    }

    /**
     * Returned by onBind; clients cast it to reach this service object directly, which works
     * because client and service run in the same process.
     */
    public class DownloadBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }

        public void cancleDownLoad() {
            // DownloadManager.remove cancels the download and deletes any file it wrote.
            downloadManager.remove(downloadId);
        }

    }

    /**
     * Receives 0–1 fractions while downloading and UNBIND_SERVICE once at completion.
     */
    public interface OnProgressListener {
        void onProgress(float mProgress);
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        // Holds one listener; a later call replaces the earlier one.
        this.onProgressListener = onProgressListener;
    }


}
