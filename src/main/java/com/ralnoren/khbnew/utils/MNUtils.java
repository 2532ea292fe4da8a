/*
 * Builds the update file's path: the app-specific external Download directory, with the name
 * CommonDataUrl.getAppName() returns as the file name.
 */
package com.ralnoren.khbnew.utils;

import android.content.Context;
import android.os.Environment;

import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import java.io.File;

/**
 * Where DownloadService keeps the update it downloads.
 */
public class MNUtils {

    public static String getUpdateAPKFilePath(Context context) {
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), CommonDataUrl.getAppName()).getAbsolutePath();
    }
}
