// Part of the stand-in for the app's backend (see StubServer): the focus runs and the stats the My tab's 数据统计 shows.
package server;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Each finished focus run of a user, newest first (seeded from data/my.json; the focus reports add
 * to it through recordRun). searchStatsData counts the days with focus, today's and all minutes,
 * and pages the runs.
 */
public final class MyEndpoints {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    /** One run as data/my.json and the reply hold it. */
    public static final class Run {
        public String userId;
        public String productId;
        public String productName;
        public int focusMinute;
        /** When the run ended, "yyyy-MM-dd HH:mm". */
        public String createTime;
        /** Its span, "HH:mm-HH:mm". */
        public String focusTime;
    }

    private static final Map<StubServer, MyEndpoints> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    private final List<Run> runs = new ArrayList<>();

    /** The runs of a server (the focus reports add to it here). */
    public static MyEndpoints of(StubServer s) {
        return STATES.get(s);
    }

    static void register(StubServer s) {
        MyEndpoints m = new MyEndpoints();
        Collections.addAll(m.runs, StubServer.readData("my.json", Run[].class));
        STATES.put(s, m);
        s.route("appUserTomato/searchStatsData", r -> m.stats(s.users().current(r).openId,
                r.intParam("pageNo", 1), r.intParam("pageSize", 20)));
    }

    /** A run of minutes on a fruit that ends now. */
    public synchronized void recordRun(String openId, String productId, String productName, int minutes) {
        LocalDateTime end = LocalDateTime.now();
        Run run = new Run();
        run.userId = openId;
        run.productId = productId;
        run.productName = productName;
        run.focusMinute = minutes;
        run.createTime = end.format(TIME);
        run.focusTime = end.minusMinutes(minutes).format(TIME).substring(11) + "-" + run.createTime.substring(11);
        runs.add(0, run);
    }

    private synchronized Map<String, Object> stats(String openId, int pageNo, int pageSize) {
        String today = LocalDateTime.now().format(TIME).substring(0, 10);
        List<Run> own = new ArrayList<>();
        List<String> days = new ArrayList<>();
        int todayMinutes = 0;
        int total = 0;
        for (Run run : runs) {
            if (!run.userId.equals(openId)) {
                continue;
            }
            own.add(run);
            String day = run.createTime.substring(0, 10);
            if (!days.contains(day)) {
                days.add(day);
            }
            total += run.focusMinute;
            if (day.equals(today)) {
                todayMinutes += run.focusMinute;
            }
        }
        int from = Math.min(own.size(), Math.max(0, (pageNo - 1) * pageSize));
        Map<String, Object> stats = new LinkedHashMap<>();
        stats.put("focusDay", days.size());
        stats.put("todayFocusMinute", todayMinutes);
        stats.put("totalFocusMinute", total);
        stats.put("appFocusMinuteRunList", own.subList(from, Math.min(own.size(), from + pageSize)));
        return stats;
    }
}
