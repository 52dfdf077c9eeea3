// Part of the stand-in for the app's backend (see StubServer): the prize catalogue, prize runs (sign-in records), my prizes and shipping addresses.
package server;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.WeakHashMap;

/**
 * A run is one round of focus days for a chosen prize. Its state follows from its days: the
 * minutes are the sum of the days' focus, a break day is a past day of the run with no focus, and
 * the status is 2 once given up, else 0 when the minutes reach the prize's, else 3 when more than
 * one day is broken or the run ended short, else 1 (running). The focus reports add to today's
 * day of the running run (addFocus), and the tomato tab shows that run (progress).
 */
public final class PrizeEndpoints {

    public static final class Prize {
        public long id;
        public String prizeName;
        public String prizeIcon;
        public List<String> images;
        public int totalFocusMinute;
        public int continueDays;
        public int isPrize;
        public int inventory;
        public int inAppid;
        public int isValid;
    }

    public static final class Run {
        public String prizeRunId;
        public String openId;
        public long prizeId;
        public LocalDate start;
        public boolean gaveUp;
        public int changeStatus;
        public int retroactiveStatus;
        public int shippingStatus;
        public String expressCompany;
        public String trackingNumber;
        public String linkman;
        public String phoneNumber;
        public String area;
        public String address;
        /** Focus minutes by day ("yyyy-MM-dd"). */
        public final Map<String, Integer> days = new TreeMap<>();
    }

    private static final class Data {
        List<Prize> prizes;
    }

    private static final Map<StubServer, PrizeEndpoints> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    private final List<Prize> prizes;
    private final List<Run> runs = new ArrayList<>();
    private final Map<String, List<Map<String, Object>>> addresses = new LinkedHashMap<>();
    private int nextRunId = 1;
    private int nextAddressId = 1;

    private PrizeEndpoints(StubServer s) {
        prizes = StubServer.readData("prize.json", Data.class).prizes;
        for (Prize prize : prizes) {
            prize.prizeIcon = s.url(prize.prizeIcon);
            prize.images.replaceAll(s::url);
        }
    }

    /** The prize state of a server (tests and other areas' endpoints read and seed it here). */
    public static PrizeEndpoints of(StubServer s) {
        return STATES.get(s);
    }

    static void register(StubServer s) {
        PrizeEndpoints p = new PrizeEndpoints(s);
        STATES.put(s, p);
        s.route("appPrize/getInfoList", r -> p.catalogue(r.intParam("inAppid", 2)));
        s.route("appPrize/updatePrizeInfo", r -> {
            p.choose(s.users().current(r).openId, r.param("prizeRunId"), r.intParam("prizeId", 0));
            return null;
        });
        s.route("appUserTomato/serachUserCards", r -> p.page(p.runsOf(s.users().current(r).openId, -1),
                r.intParam("pageNo", 1), r.intParam("pageSize", 5)));
        s.route("appPrize/updateGiveUpPrize", r -> {
            p.giveUp(p.ownRun(s.users().current(r).openId, r.param("prizeRunId")));
            return null;
        });
        s.route("appPrize/updateRetroactivePrize", r -> {
            p.retroactive(p.ownRun(s.users().current(r).openId, r.param("prizeRunId")));
            return null;
        });
        s.route("appUserTomato/serachFocusDayRun", r -> p.focusDays(p.run(r.param("prizeRunId")),
                r.param("startTime"), r.param("endTime")));
        s.route("appPrize/self", r -> p.page(p.runsOf(s.users().current(r).openId, 0),
                r.intParam("pageNo", 1), r.intParam("pageSize", 5)));
        s.route("appPrize/serachUserPrizeDetail", r -> p.detail(p.run(r.param("prizeRunId"))));
        s.route("receivingAddress/addPrizeRunAddress", r -> {
            Run run = p.ownRun(s.users().current(r).openId, r.param("prizeRunId"));
            run.linkman = decoded(r, "linkman");
            run.phoneNumber = decoded(r, "phoneNumber");
            run.area = decoded(r, "area");
            run.address = decoded(r, "address");
            return null;
        });
        s.route("receivingAddress/updateInfo", r -> {
            p.saveAddress(s.users().current(r).openId, decoded(r, "linkman"), decoded(r, "phoneNumber"),
                    decoded(r, "area"), decoded(r, "address"));
            return null;
        });
        s.route("receivingAddress/getInfo", r -> p.defaultAddress(s.users().current(r).openId));
        s.route("appPrize/addressList", r -> p.addressesOf(s.users().current(r).openId));
    }

    /** The app sends the address fields URL-encoded inside the signed JSON. */
    private static String decoded(Request r, String name) {
        String v = r.param(name);
        return v == null ? null : URLDecoder.decode(v, StandardCharsets.UTF_8);
    }

    private synchronized List<Map<String, Object>> catalogue(int inAppid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Prize prize : prizes) {
            if (prize.inAppid == inAppid && prize.isValid == 1) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", prize.id);
                m.put("prizeName", prize.prizeName);
                m.put("prizeIcon", prize.prizeIcon);
                m.put("images", prize.images);
                m.put("totalFocusMinute", prize.totalFocusMinute);
                m.put("continueDays", prize.continueDays);
                m.put("isPrize", prize.isPrize);
                m.put("inventory", prize.inventory);
                m.put("inAppid", prize.inAppid);
                m.put("isValid", prize.isValid);
                list.add(m);
            }
        }
        return list;
    }

    private Prize prize(long id) {
        for (Prize prize : prizes) {
            if (prize.id == id) {
                return prize;
            }
        }
        return null;
    }

    /** Starts a run of the prize on the given day; its prize counts as chosen. */
    public synchronized Run startRun(String openId, long prizeId, LocalDate start) {
        Run run = new Run();
        run.prizeRunId = "PR" + nextRunId++;
        run.openId = openId;
        run.prizeId = prizeId;
        run.start = start;
        run.changeStatus = prizeId > 0 ? 1 : 0;
        runs.add(run);
        return run;
    }

    /** The user's run with status 1, or null. */
    public synchronized Run running(String openId) {
        for (Run run : runs) {
            if (run.openId.equals(openId) && status(run) == 1) {
                return run;
            }
        }
        return null;
    }

    /**
     * The tomato tab's status (appPrize/getConcenInfo): the user's running run, or with none, no
     * prize and no minutes. isWin stays 0: a won run runs no more, the report that won it said so.
     */
    public synchronized Map<String, Object> progress(String openId) {
        Run run = running(openId);
        Map<String, Object> m = run == null ? new LinkedHashMap<>() : record(run);
        m.put("todayFocusMinute", run == null ? 0 : run.days.getOrDefault(LocalDate.now().toString(), 0));
        m.put("isWin", 0);
        return m;
    }

    /**
     * A focus report's minutes go to today's entry of the user's running run, at most top a day;
     * the run's record after (its prizeStatus 0 when it is won now), or null without a running run.
     */
    public synchronized Map<String, Object> addFocus(String openId, int minutes, int top) {
        Run run = running(openId);
        if (run == null) {
            return null;
        }
        int today = run.days.getOrDefault(LocalDate.now().toString(), 0);
        run.days.put(LocalDate.now().toString(), today + Math.max(0, Math.min(minutes, top - today)));
        return record(run);
    }

    public synchronized Run run(String prizeRunId) throws ApiError {
        for (Run run : runs) {
            if (run.prizeRunId.equals(prizeRunId)) {
                return run;
            }
        }
        throw new ApiError(30001, "打卡记录不存在");
    }

    private Run ownRun(String openId, String prizeRunId) throws ApiError {
        Run run = run(prizeRunId);
        if (!run.openId.equals(openId)) {
            throw new ApiError(30001, "打卡记录不存在");
        }
        return run;
    }

    /**
     * Sets the prize of the run named (or, when it names none of the user's runs, of the running
     * run, or of a new run from today). A run's prize is chosen once.
     */
    private synchronized void choose(String openId, String prizeRunId, long prizeId) throws ApiError {
        Prize prize = prize(prizeId);
        if (prize == null || prize.isValid != 1) {
            throw new ApiError(30002, "奖品不存在");
        }
        Run run = null;
        for (Run r : runs) {
            if (r.prizeRunId.equals(prizeRunId) && r.openId.equals(openId)) {
                run = r;
            }
        }
        if (run == null) {
            run = running(openId);
        }
        if (run == null) {
            startRun(openId, prizeId, LocalDate.now());
            return;
        }
        if (run.changeStatus == 1 || status(run) != 1) {
            throw new ApiError(30003, "本轮奖品已选定，无法更改");
        }
        run.prizeId = prizeId;
        run.changeStatus = 1;
    }

    private synchronized void giveUp(Run run) throws ApiError {
        if (status(run) != 1) {
            throw new ApiError(30004, "该奖品无法放弃");
        }
        run.gaveUp = true;
    }

    /** Signs the one broken day of a running run, once per run. */
    private synchronized void retroactive(Run run) throws ApiError {
        List<String> broken = brokenDays(run);
        if (status(run) != 1 || broken.size() != 1 || run.retroactiveStatus == 1) {
            throw new ApiError(30005, "当前无法补签");
        }
        run.days.put(broken.get(0), 0);
        run.retroactiveStatus = 1;
    }

    private static LocalDate end(Run run, Prize prize) {
        return run.start.plusDays(Math.max(prize != null ? prize.continueDays : 1, 1) - 1);
    }

    private List<String> brokenDays(Run run) {
        List<String> broken = new ArrayList<>();
        LocalDate today = LocalDate.now();
        LocalDate end = end(run, prize(run.prizeId));
        for (LocalDate d = run.start; d.isBefore(today) && !d.isAfter(end); d = d.plusDays(1)) {
            if (!run.days.containsKey(d.toString())) {
                broken.add(d.toString());
            }
        }
        return broken;
    }

    private static int minutes(Run run) {
        int sum = 0;
        for (int m : run.days.values()) {
            sum += m;
        }
        return sum;
    }

    public synchronized int status(Run run) {
        Prize prize = prize(run.prizeId);
        if (run.gaveUp) {
            return 2;
        }
        if (prize != null && minutes(run) >= prize.totalFocusMinute) {
            return 0;
        }
        if (brokenDays(run).size() > 1 || (prize != null && LocalDate.now().isAfter(end(run, prize)))) {
            return 3;
        }
        return 1;
    }

    /** The user's runs, newest first; only those of one status unless status is -1. */
    private synchronized List<Map<String, Object>> runsOf(String openId, int status) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = runs.size() - 1; i >= 0; i--) {
            Run run = runs.get(i);
            if (run.openId.equals(openId) && (status == -1 || status(run) == status)) {
                list.add(record(run));
            }
        }
        return list;
    }

    private <T> List<T> page(List<T> all, int pageNo, int pageSize) {
        int from = Math.max(pageNo - 1, 0) * Math.max(pageSize, 1);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + Math.max(pageSize, 1), all.size())));
    }

    private Map<String, Object> record(Run run) {
        Prize prize = prize(run.prizeId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("prizeRunId", run.prizeRunId);
        m.put("prizeId", run.prizeId);
        m.put("prizeName", prize != null ? prize.prizeName : null);
        m.put("prizeIcon", prize != null ? prize.prizeIcon : null);
        m.put("isPrize", prize != null ? prize.isPrize : 0);
        m.put("totalFocusMinute", prize != null ? prize.totalFocusMinute : 0);
        m.put("currentFocusMinute", minutes(run));
        m.put("breakDays", brokenDays(run).size());
        m.put("continueDays", run.days.size());
        m.put("prizeStatus", status(run));
        m.put("changeStatus", run.changeStatus);
        m.put("retroactiveStatus", run.retroactiveStatus);
        m.put("startTime", run.start.toString());
        m.put("endTime", end(run, prize).toString());
        m.put("shippingStatus", run.shippingStatus);
        return m;
    }

    /** Each day of the run up to today: its minutes, or -1 for a past day without focus. */
    private synchronized List<Map<String, Object>> focusDays(Run run, String startTime, String endTime) {
        LocalDate today = LocalDate.now();
        LocalDate from = startTime == null || startTime.isEmpty() ? run.start : LocalDate.parse(startTime);
        LocalDate to = endTime == null || endTime.isEmpty() ? end(run, prize(run.prizeId)) : LocalDate.parse(endTime);
        List<Map<String, Object>> list = new ArrayList<>();
        for (LocalDate d = from; !d.isAfter(to) && !d.isAfter(today); d = d.plusDays(1)) {
            Integer m = run.days.get(d.toString());
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("focusDay", d.toString());
            day.put("todayFocusMinute", m != null ? m : d.isBefore(today) ? -1 : 0);
            list.add(day);
        }
        return list;
    }

    /** A run's prize with its dates, shipping and address; the prize may be claimed 30 days after the run's end. */
    private synchronized Map<String, Object> detail(Run run) {
        Prize prize = prize(run.prizeId);
        Map<String, Object> m = record(run);
        m.put("images", prize != null ? prize.images : null);
        m.put("deadline", end(run, prize).plusDays(30).toString());
        m.put("expressCompany", run.expressCompany);
        m.put("trackingNumber", run.trackingNumber);
        m.put("linkman", run.linkman);
        m.put("phoneNumber", run.phoneNumber);
        m.put("address", run.address == null ? null : (run.area == null ? "" : run.area + " ") + run.address);
        return m;
    }

    /** Updates the user's default address, or adds one as the default when there is none. */
    private synchronized void saveAddress(String openId, String linkman, String phoneNumber, String area, String address)
            throws ApiError {
        if (isEmpty(linkman) || isEmpty(phoneNumber) || isEmpty(area) || isEmpty(address)) {
            throw new ApiError(30006, "请填写完整的收货信息");
        }
        Map<String, Object> m = defaultAddress(openId);
        if (m == null) {
            m = new LinkedHashMap<>();
            m.put("addressId", nextAddressId++);
            m.put("openId", openId);
            m.put("defaultAddress", 1);
            addresses.computeIfAbsent(openId, k -> new ArrayList<>()).add(m);
        }
        m.put("linkman", linkman);
        m.put("phoneNumber", phoneNumber);
        m.put("area", area);
        m.put("address", address);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    public synchronized Map<String, Object> defaultAddress(String openId) {
        for (Map<String, Object> m : addressesOf(openId)) {
            if (Integer.valueOf(1).equals(m.get("defaultAddress"))) {
                return m;
            }
        }
        return null;
    }

    private synchronized List<Map<String, Object>> addressesOf(String openId) {
        return addresses.getOrDefault(openId, Collections.emptyList());
    }
}
