/*
 * Formats times into fixed text patterns in the default time zone. formatDateTime and
 * formatDateMinute take seconds, multiply them by 1000 and pass the milliseconds to formatMillis
 * with a shared format.
 */
package com.taldera.zhiyuan.client.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    public static final SimpleDateFormat FULL_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat MINUTE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm:ss");

    /**
     * month is zero-based like Calendar.MONTH, so 0 prints as 01. The time of day left over from
     * getInstance is dropped by the pattern.
     */
    public static String formatDate(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, day);
        return DATE_FORMAT.format(cal.getTime());
    }

    public static String formatDateTime(long timestamp) {
        return formatMillis(timestamp * 1000, FULL_FORMAT);
    }

    /**
     * Expects milliseconds, unlike the two seconds-based callers.
     */
    public static String formatMillis(long timestamp, SimpleDateFormat dateFormat) {
        Date date = new Date(timestamp);
        return dateFormat.format(date);
    }

    public static String formatDateMinute(long timestamp) {
        return formatMillis(timestamp * 1000, MINUTE_FORMAT);
    }
}
