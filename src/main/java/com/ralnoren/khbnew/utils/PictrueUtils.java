package com.ralnoren.khbnew.utils;

import android.graphics.Bitmap;

import com.ralnoren.khbnew.base.KHBApplication;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image helpers: server image paths and compressed uploads.
 */
public class PictrueUtils {

    /**
     * A path the server returns relative to its address becomes a full URL.
     */
    public static String getImageUrl(String url) {
        // The "http" test also matches "https", so absolute URLs pass through unchanged. Null and
        // "" come back as given, without the server address in front.
        if (TextUtils.isEmpty(url) || url.startsWith("http")) {
            return url;
        }
        return CommonDataUrl.getMainUrl() + url;
    }

    /**
     * Writes the bitmap as a JPEG into the cache and returns the file's path.
     */
    public static String zipImage(Bitmap bitmap) {
        // The millisecond timestamp in the name keeps each upload's file apart from earlier ones
        // in the cache.
        File file = new File(KHBApplication.getApp().getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality is 80 on the 0 to 100 JPEG scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            // If the write fails, the caller gets null instead of a path.
            return null;
        }
        return file.getAbsolutePath();
    }
}
