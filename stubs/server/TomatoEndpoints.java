// Part of the stand-in for the app's backend (see StubServer): the tomato tab's fruits, focus reports, focus mode and prize progress, and study-room invitations.
package server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Seeded from data/tomato.json (pictures and animations as paths on this server). A focus report
 * adds the fruit's minutes to the user and to the running prize run (PrizeEndpoints, at most
 * todayFocusTop a day), announces the prize once when the run reaches its total, gives the seed of
 * the first locked fruit whose unlock minutes the user's total has reached, grows the fruit on the
 * user's farm and records the run for the stats. The tab's prize status is the running run's.
 * Study-room joins answer with the codes the app reads: 24001 already at another table, 24002
 * already at this one, 24003 table full, 24004 no such table.
 */
public final class TomatoEndpoints {

    static final class Label {
        int labelId;
        String labelName;
    }

    static final class Fruit {
        long id;
        String name;
        int minute;
        long sort;
        int unlockMinute;
        String iconUrl, growUp1, growUp2, growUp3;
        List<Label> labels;
    }

    static final class Focusing {
        String openId;
        int focusMinute;
    }

    static final class Table {
        int tableId;
        int limit;
        List<String> members;
    }

    static final class Invite {
        int tableId;
        String from;
    }

    static final class StudyRoom {
        int activityStatus;
        List<Table> tables;
        List<Invite> invites;
    }

    static final class Seed {
        int todayFocusTop;
        List<Fruit> fruits;
        List<Focusing> focusingToday;
        StudyRoom studyRoom;
    }

    /** One user's focus record. */
    static final class Focus {
        int concenType;
        LocalDate lastDay;
        int todayMinute;
        List<Map<String, Object>> reports = new ArrayList<>();
    }

    private static final Map<StubServer, TomatoEndpoints> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    private final Seed seed = StubServer.readData("tomato.json", Seed.class);
    private final Map<String, Focus> focus = new HashMap<>();

    /** The tomato state of a server (tests read the focus reports here). */
    public static TomatoEndpoints of(StubServer s) {
        return STATES.get(s);
    }

    /** The user's focus reports, in order: productId, labelId, labelName, minute. */
    public List<Map<String, Object>> reports(String openId) {
        return focus.containsKey(openId) ? new ArrayList<>(focus.get(openId).reports) : new ArrayList<>();
    }

    static void register(StubServer s) {
        TomatoEndpoints t = new TomatoEndpoints();
        STATES.put(s, t);
        s.route("appFruitsProduct/getInfoList", r -> t.fruits(s.users().byOpenId(r.param("userId")), s));
        s.route("appUserTomato/focusUserRun", r -> t.focusing(s));
        s.route("appPrize/getConcenInfo", r -> {
            Users.User u = s.users().current(r);
            Map<String, Object> m = PrizeEndpoints.of(s).progress(u.openId);
            m.put("concenType", t.focusOf(u).concenType);
            return m;
        });
        s.route("appPrize/addConcenInfo", r -> {
            int type = r.intParam("concenType", 0);
            if (type != 1 && type != 2) {
                throw new ApiError(1002, "专注模式无效");
            }
            t.focusOf(s.users().current(r)).concenType = type;
            return null;
        });
        s.route("appFruitsProduct/concentration", r -> t.report(s.users().current(r), r, s));
        s.route("studyRooms/status", r -> t.status(s.users().current(r)));
        s.route("studyRooms/invite", r -> t.invites(s.users().current(r), s));
        s.route("studyRooms", r -> t.join(s.users().current(r), r.intParam("table_id", -1)));
    }

    private Focus focusOf(Users.User u) {
        Focus f = focus.computeIfAbsent(u.openId, k -> new Focus());
        LocalDate today = LocalDate.now();
        if (f.lastDay != null && !f.lastDay.equals(today)) {
            f.todayMinute = 0;
        }
        return f;
    }

    private boolean unlocked(Fruit fruit, Users.User u) {
        return fruit.unlockMinute <= (u == null ? 0 : u.focusMinutes);
    }

    private Object fruits(Users.User u, StubServer s) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Fruit f : seed.fruits) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", f.id);
            m.put("name", f.name);
            m.put("minute", f.minute);
            m.put("sort", f.sort);
            m.put("iconUrl", s.url(f.iconUrl));
            m.put("growUp1", s.url(f.growUp1));
            m.put("growUp2", s.url(f.growUp2));
            m.put("growUp3", s.url(f.growUp3));
            m.put("unlockedState", unlocked(f, u) ? 1 : 0);
            List<Map<String, Object>> labels = new ArrayList<>();
            for (Label l : f.labels) {
                labels.add(Map.of("labelId", l.labelId, "labelName", l.labelName, "fruitsId", f.id));
            }
            m.put("appFruitsProductLabelList", labels);
            list.add(m);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("extendCount", u == null ? 0 : FarmEndpoints.farm(s, u).cards);
        // rank by total focus minutes among all users (1 = most)
        int rank = 1;
        if (u != null) {
            for (Users.User o : s.users().all()) {
                if (o.focusMinutes > u.focusMinutes) {
                    rank++;
                }
            }
        }
        reply.put("ranking", u == null ? 0 : rank);
        reply.put("fruitsList", list);
        reply.put("timePopList", new ArrayList<>());
        return reply;
    }

    /** The seeded people focusing today, then each user with minutes today, most minutes first. */
    private Object focusing(StubServer s) {
        List<Map<String, Object>> runs = new ArrayList<>();
        for (Focusing f : seed.focusingToday) {
            Users.User u = s.users().byOpenId(f.openId);
            runs.add(run(u, f.focusMinute + (focus.containsKey(f.openId) ? focusOf(u).todayMinute : 0)));
        }
        for (Users.User u : s.users().all()) {
            boolean seeded = seed.focusingToday.stream().anyMatch(f -> f.openId.equals(u.openId));
            if (!seeded && focus.containsKey(u.openId) && focusOf(u).todayMinute > 0) {
                runs.add(run(u, focusOf(u).todayMinute));
            }
        }
        runs.sort((a, b) -> (int) b.get("focusMinute") - (int) a.get("focusMinute"));
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("propleNum", runs.size());
        reply.put("appFocusUserRuns", runs);
        return reply;
    }

    private static Map<String, Object> run(Users.User u, int minutes) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userImg", u.userImg);
        m.put("userName", u.userName);
        m.put("focusMinute", minutes);
        return m;
    }

    private Object report(Users.User u, Request r, StubServer s) throws ApiError {
        long productId = Long.parseLong(r.param("productId") == null ? "-1" : r.param("productId"));
        Fruit fruit = seed.fruits.stream().filter(x -> x.id == productId).findFirst().orElse(null);
        if (fruit == null || !unlocked(fruit, u)) {
            throw new ApiError(24301, "该水果还不能种植");
        }
        Focus f = focusOf(u);
        f.lastDay = LocalDate.now();
        f.todayMinute += fruit.minute;
        Map<String, Object> run = PrizeEndpoints.of(s).addFocus(u.openId, fruit.minute, seed.todayFocusTop);
        int before = u.focusMinutes;
        u.focusMinutes += fruit.minute;
        Map<String, Object> rec = new LinkedHashMap<>();
        rec.put("productId", productId);
        rec.put("labelId", r.intParam("labelId", 0));
        rec.put("labelName", r.param("labelName"));
        rec.put("minute", fruit.minute);
        f.reports.add(rec);
        // the fruit grows on the user's farm and the run goes into the stats
        FarmEndpoints.farm(s, u).fruits[(int) fruit.sort - 1]++;
        MyEndpoints.of(s).recordRun(u.openId, String.valueOf(fruit.id), fruit.name, fruit.minute);

        Map<String, Object> m = new LinkedHashMap<>();
        m.put("focusMinute", f.todayMinute);
        m.put("continueDays", run == null ? 0 : run.get("continueDays"));
        m.put("actionId", r.param("actionId"));
        if (run != null && Integer.valueOf(0).equals(run.get("prizeStatus"))) {
            // won now: the run runs no more, so no later report or status announces it again
            m.put("isPrize", 1);
            m.put("prizeName", run.get("prizeName"));
            m.put("prizeIcon", run.get("prizeIcon"));
            m.put("prizeFocusMinute", run.get("totalFocusMinute"));
        }
        for (Fruit x : seed.fruits) {
            if (x.unlockMinute > before && x.unlockMinute <= u.focusMinutes) {
                m.put("seedStatus", 1);
                m.put("name", x.name);
                m.put("iconUrl", s.url(x.iconUrl));
                break;
            }
        }
        return m;
    }

    private Table tableOf(String openId) {
        return seed.studyRoom.tables.stream().filter(t -> t.members.contains(openId)).findFirst().orElse(null);
    }

    private Object status(Users.User u) {
        Table t = tableOf(u.openId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("activity_status", seed.studyRoom.activityStatus);
        m.put("join_study_room_status", t == null ? 0 : 1);
        m.put("focus_status", t == null ? "" : "processing");
        m.put("exchange", 0);
        return m;
    }

    /** Every seeded invitation goes to each user who is at no table yet. */
    private Object invites(Users.User u, StubServer s) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (tableOf(u.openId) == null) {
            for (Invite i : seed.studyRoom.invites) {
                Users.User from = s.users().byOpenId(i.from);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("table_id", i.tableId);
                m.put("user_img", from.userImg);
                m.put("user_name", from.userName);
                list.add(m);
            }
        }
        return list;
    }

    private Object join(Users.User u, int tableId) throws ApiError {
        Table t = seed.studyRoom.tables.stream().filter(x -> x.tableId == tableId).findFirst().orElse(null);
        if (t == null) {
            throw new ApiError(24004, "自习桌不存在");
        }
        Table mine = tableOf(u.openId);
        if (mine == t) {
            throw new ApiError(24002, "你已在这张自习桌");
        }
        if (mine != null) {
            throw new ApiError(24001, "你已加入其他自习桌");
        }
        if (t.members.size() >= t.limit) {
            throw new ApiError(24003, "这张自习桌已经坐满了");
        }
        t.members.add(u.openId);
        return null;
    }
}
