package com.ralnoren.khbnew.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Copying, SMS and e-mail through the phone's own apps, and the version shown to the user.
 */
public class CommonUtils {

    /**
     * 复制到剪贴板
     */
    public static void copyPaintString(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // A null label, so only the text matters.
        manager.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /**
     * 发短信: opens the SMS app with the text
     */
    public static void sendSms(Context context, String phone, String body) {
        // An empty phone opens the SMS app with no recipient, and the user picks one.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        intent.putExtra("sms_body", body);
        // startActivity throws ActivityNotFoundException when no app handles the intent.
        context.startActivity(intent);
    }

    /**
     * 发邮件: opens the mail app with subject and text
     */
    public static void sendEmail(Context context, String subject, String body) {
        // An empty mailto keeps ACTION_SENDTO to mail apps only and leaves the recipient to the
        // user.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(intent);
    }

    public static String getVersionName(Context context) {
        return AppUtils.getVersionName();
    }
}
