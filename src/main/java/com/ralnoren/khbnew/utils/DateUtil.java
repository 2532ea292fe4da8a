package com.ralnoren.khbnew.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Dates as the server writes them ("yyyy-MM-dd", optionally followed by a time).
 */
public class DateUtil {

    private static final String DAY = "yyyy-MM-dd";

    public static String getDateFormat(Date date) {
        // Locale.CHINA keeps the digits and separators fixed whatever the device language.
        return new SimpleDateFormat(DAY, Locale.CHINA).format(date);
    }

    /**
     * 相隔天数 from start to end; 0 when a date can't be read
     */
    public static long getIntervalDays(String start, String end) {
        // A new formatter per call, since SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat(DAY, Locale.CHINA);
        try {
            // Only the first 10 characters count, so any time of day is dropped. A string shorter
            // than 10 gives 0. The result is negative when end comes before start.
            long millis = format.parse(end.substring(0, DAY.length())).getTime()
                    - format.parse(start.substring(0, DAY.length())).getTime();
            return TimeUnit.MILLISECONDS.toDays(millis);
        } catch (ParseException | IndexOutOfBoundsException e) {
            return 0;
        }
    }
}
