package com.calvofen.tomatotime.utils;

import java.util.Calendar;
import java.util.Locale;

public class DateUtils {

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Whole minutes as "mm:00", e.g. 25 gives "25:00".
     */
    public static String formatTimeMMSS(int minutes) {
        // Values above 99 print with three digits, and negatives keep their sign.
        return String.format(Locale.US, "%02d:00", minutes);
    }

    /**
     * Milliseconds as "mm:ss", rounded up to the second so a countdown shows "00:00" only at the
     * end. Minutes are not wrapped at 60; negative values show "00:00".
     */
    public static String formatTimeMMSS(long millis) {
        // 1001 ms gives 2 s, "00:02"; 61000 gives "01:01"; an hour gives "60:00".
        long seconds = (Math.max(0, millis) + 999) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * cur as a percentage of total, from 0 to 100; 0 when total is not positive.
     */
    public static int getPercent(int cur, int total) {
        if (total <= 0) {
            return 0;
        }
        // cur * 100 is int arithmetic, so cur must stay under about 21.4 million. The result
        // truncates: 1 of 3 gives 33.
        return Math.max(0, Math.min(100, cur * 100 / total));
    }

    public static float getPercentZeroToOne(float cur, float total) {
        // There is no guard here. A total of 0 gives Infinity, or NaN when cur is also 0.
        return cur / total;
    }

    public static boolean isToday(long timeMillis) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(timeMillis);
        // Both calendars use the default time zone, so the answer follows the device's zone.
        return now.get(Calendar.YEAR) == time.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == time.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Same as getStartAndEndTimestamp(daysAgo, true).
     */
    public static long[] getStartAndEndTimestamp(int daysAgo) {
        return getStartAndEndTimestamp(daysAgo, true);
    }

    /**
     * Start of the day daysAgo days before today; the end is the end of today when untilNow is
     * set, otherwise the end of that day.
     */
    public static long[] getStartAndEndTimestamp(int daysAgo, boolean untilNow) {
        Calendar calendar = Calendar.getInstance();
        // Adding days rolls over month and year: 3 days before 1 March lands in February.
        calendar.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return getStartAndEndTimestamp(calendar, untilNow);
    }

    /**
     * Start of the calendar's day; the end is the end of today when containToday is set,
     * otherwise the end of the calendar's day. Both bounds are inclusive.
     */
    public static long[] getStartAndEndTimestamp(Calendar calendar, boolean containToday) {
        Calendar start = (Calendar) calendar.clone();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        // With containToday the end falls on today, whatever day calendar holds. daysAgo 6
        // therefore spans seven days through today.
        Calendar end = containToday ? Calendar.getInstance() : (Calendar) calendar.clone();
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        end.set(Calendar.MILLISECOND, 999);
        return new long[]{start.getTimeInMillis(), end.getTimeInMillis()};
    }
}
