package com.ralnoren.khbnew.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * String helpers of the app.
 */
public class TextUtils {

    /**
     * null and "" are empty
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * A room number for reading: groups of three digits, "123456789" shows as "123-456-789".
     */
    public static String addFlag(String str) {
        // Null and "" are returned unchanged.
        if (isEmpty(str)) {
            return str;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            // A dash goes before every index that is a multiple of three except 0. "12345" becomes
            // "123-45".
            if (i > 0 && i % 3 == 0) {
                builder.append('-');
            }
            builder.append(str.charAt(i));
        }
        return builder.toString();
    }

    /**
     * Shows the app in a language: "zh_CN", "zh_TW", "en", or "" for the system's; with save the
     * choice is kept for the next starts.
     */
    public static void switchLanguage(Context context, String language, boolean save) {
        // The choice is stored before it is applied, even if it is unknown.
        if (save) {
            SpUtils.saveLocalLanguage(context, language);
        }
        Locale locale;
        // A switch on a String throws NullPointerException for null, so language must not be null.
        switch (language) {
            case "zh_CN":
                locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case "zh_TW":
                locale = Locale.TRADITIONAL_CHINESE;
                break;
            case "en":
                locale = Locale.ENGLISH;
                break;
            default:
                // "" and any unknown code fall back to the system's default locale.
                locale = Locale.getDefault();
                break;
        }
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // Only the resources reached through this context change. Text that is already shown keeps
        // its old language.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
