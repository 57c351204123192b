/*
 * Checks DateUtils formatting against a fixed moment built in the default time zone. Server times
 * are epoch seconds, formatMillis takes milliseconds, and formatDate takes a zero-based month as a
 * date picker supplies it, so month 1 prints as 02 and month 0 as 01.
 */
package com.taldera.zhiyuan.client.util;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

public class DateUtilsTest {

    /** 2016-03-05 14:07:09 in the default time zone, the one the formats use. */
    private static long epochMillis() {
        Calendar c = Calendar.getInstance();
        // clear() zeroes the milliseconds and every unset field, so the value falls exactly on a
        // second and divides by 1000 without loss.
        c.clear();
        c.set(2016, Calendar.MARCH, 5, 14, 7, 9);
        return c.getTimeInMillis();
    }

    @Test
    public void serverTimesAreEpochSecondsAndMillisStayMillis() {
        long seconds = epochMillis() / 1000;

        assertEquals("2016-03-05 14:07:09", DateUtils.formatDateTime(seconds));
        assertEquals("2016-03-05 14:07", DateUtils.formatDateMinute(seconds));
        assertEquals("2016-03-05 14:07", DateUtils.formatMillis(epochMillis(), DateUtils.MINUTE_FORMAT));
    }

    @Test
    public void pickerDatesTakeAZeroBasedMonth() {
        assertEquals("2016-02-29", DateUtils.formatDate(2016, 1, 29));
        assertEquals("2015-12-31", DateUtils.formatDate(2015, 11, 31));
        assertEquals("2016-01-01", DateUtils.formatDate(2016, 0, 1));
    }
}
