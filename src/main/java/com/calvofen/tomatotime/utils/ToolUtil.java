package com.calvofen.tomatotime.utils;

import java.util.Calendar;
import java.util.Collection;

public class ToolUtil {

    public static boolean isEmptyCollects(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Whether the current time lies in [begin, end). A window whose end is not after its begin
     * wraps past midnight, e.g. 18:00 to 06:00.
     */
    public static boolean isCurrentInTimeScope(int beginHour, int beginMin, int endHour, int endMin) {
        Calendar now = Calendar.getInstance();
        // Minute precision; seconds are ignored.
        int current = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int begin = beginHour * 60 + beginMin;
        int end = endHour * 60 + endMin;
        // A 09:00 to 17:00 window holds at 16:59 but not at 17:00.
        if (begin < end) {
            return current >= begin && current < end;
        }
        // An 18:00 to 06:00 window holds at 23:00 and 05:59 but not at 06:00. Equal begin and end
        // times cover the whole day.
        return current >= begin || current < end;
    }
}
