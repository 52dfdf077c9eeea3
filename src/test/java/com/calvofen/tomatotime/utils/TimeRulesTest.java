package com.calvofen.tomatotime.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;

/**
 * The time rules the screens rely on: the countdown text and the night window of the tomato tab.
 */
public class TimeRulesTest {

    @Test
    public void formatsMinutesAndMillisAsTheScreensPassThem() {
        assertEquals("25:00", DateUtils.formatTimeMMSS(25));
        // Both calls give 25:00: the screens pass minutes as an int and millis as a long.
        assertEquals("25:00", DateUtils.formatTimeMMSS(25 * 60 * 1000L));
        // 64 001 ms is just past 64 s and shows as 01:05, so part of a second counts as a whole
        // one.
        assertEquals("01:05", DateUtils.formatTimeMMSS(64_001L));
        assertEquals("00:00", DateUtils.formatTimeMMSS(0L));
    }

    @Test
    public void timeScopeWrapsPastMidnight() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // A window from this hour round the clock to the hour before holds now.
        assertTrue(ToolUtil.isCurrentInTimeScope(hour, 0, (hour + 23) % 24, 0));
        // A window from the next hour round to this one leaves now out.
        assertFalse(ToolUtil.isCurrentInTimeScope((hour + 1) % 24, 0, hour, 0));
    }
}
