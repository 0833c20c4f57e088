// Stand-in for the app's server (not the real one): the home area's endpoints (banners and notices,
// the home tab's figures, steps to coins, version, activity log, help articles).
package com.calvitix.runing.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HomeRoutes {
    /** One member's steps and coins of one day, as deposited through /task/getcoinforsteps. */
    private static final class Day {
        String date = "";
        int steps, mobileSteps, braceletSteps, distanseMobile, distanseBracelet;
        double coins;
    }

    private final Store store;
    private final Map<Integer, Day> days = new HashMap<>(); // member id -> today's record

    private HomeRoutes(Store store) {
        this.store = store;
    }

    static void register(StandInServer s) {
        HomeRoutes h = new HomeRoutes(s.store());

        s.route("/message/indexFlsh", c -> {
            c.member();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("flashList", h.seedList("banners"));
            List<JsonObject> notices = h.notices();
            data.put("noticeList", notices.subList(0, Math.min(5, notices.size())));
            return Reply.ok("", data);
        });

        s.route("/message/noticeList", c -> {
            c.member();
            return Reply.ok("", c.pageOf(h.notices()));
        });

        s.route("/task/index_info", c -> h.indexInfo(c.member()));

        s.route("/task/getcoinforsteps", c -> h.deposit(c.member(), c));

        s.route("/userInfo/sysver", c -> {
            c.member();
            return Reply.ok("", h.store.seed().getAsJsonObject("version"));
        });

        s.route("/userInfo/activitylog", c -> {
            Member m = c.member();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Member.LogRow r : new ArrayList<>(m.activityLog)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("source", r.source);
                row.put("addtime", r.addtime);
                row.put("activity", r.text);
                rows.add(row);
            }
            return Reply.ok("", c.pageOf(rows));
        });

        s.route("/userInfo/helplist", c -> {
            c.member();
            return Reply.ok("", c.pageOf(h.seedList("help")));
        });
    }

    private JsonObject home() {
        return store.seed().getAsJsonObject("home");
    }

    private List<JsonObject> seedList(String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : home().getAsJsonArray(key)) list.add(e.getAsJsonObject());
        return list;
    }

    /** The notices, newest first. */
    private List<JsonObject> notices() {
        List<JsonObject> list = seedList("notices");
        list.sort((a, b) -> Long.compare(b.get("addtime").getAsLong(), a.get("addtime").getAsLong()));
        return list;
    }

    /** Steps that make one coin. */
    private double coinUnit() {
        return home().get("coinunit").getAsDouble();
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** The member's record of today (a new day starts empty). */
    private Day day(Member m) {
        Day d = days.get(m.id);
        if (d == null || !d.date.equals(today())) {
            d = new Day();
            d.date = today();
            days.put(m.id, d);
        }
        return d;
    }

    private synchronized Reply indexInfo(Member m) {
        Day d = day(m);
        String unit = home().get("coinunit").getAsString();
        Map<String, Object> coinunit = new LinkedHashMap<>();
        coinunit.put("getcoinunit", unit);
        coinunit.put("oldgetcoinunit", unit);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", m.id);
        info.put("mobile", m.mobile);
        info.put("inviter", m.inviter);
        info.put("sex", m.sex);
        info.put("isrealauth", m.isrealauth);
        info.put("activity", m.activity);
        info.put("activityadd", 0);
        info.put("activitytotal", m.activity);
        info.put("cointotal", m.cointotal);
        info.put("frozencointotal", m.frozencointotal);
        info.put("contributionvalue", m.contributionvalue);
        Map<String, Object> today = new LinkedHashMap<>();
        today.put("curDate", d.date);
        today.put("coinnum", d.coins);
        today.put("steps", d.steps);
        today.put("stepsMobile", d.mobileSteps);
        today.put("stepsBracelet", d.braceletSteps);
        today.put("distanse", d.distanseMobile + d.distanseBracelet);
        today.put("distanseMobile", d.distanseMobile);
        today.put("distanseBracelet", d.distanseBracelet);
        Map<String, Object> activityadd = new LinkedHashMap<>();
        activityadd.put("activityadd", "0");
        activityadd.put("steps", d.steps);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("getcoinunitMap", coinunit);
        data.put("myinfoMap", info);
        data.put("coinandstepsMap", today);
        data.put("myactivityaddMap", activityadd);
        data.put("mytasklist", TaskRoutes.active(m)); // the tasks still running, kept by TaskRoutes
        return Reply.ok("", data);
    }

    /**
     * Today's steps are recorded as the day's total: only steps above the total already deposited
     * today turn into coins (at coinunit steps a coin), added to the balance and the coin log.
     */
    private synchronized Reply deposit(Member m, Call c) {
        int mobile = number(c.f("mobile_steps")), bracelet = number(c.f("bracelet_steps"));
        int total = mobile + bracelet;
        Day d = day(m);
        int fresh = total - d.steps;
        if (fresh <= 0) return Reply.fail("今日暂无新的步数可存入");
        double coins = Math.round(fresh / coinUnit() * 10000) / 10000.0;
        d.steps = total;
        d.mobileSteps = mobile;
        d.braceletSteps = bracelet;
        d.distanseMobile = number(c.f("mobile_distanse"));
        d.distanseBracelet = number(c.f("bracelet_distanse"));
        d.coins = Math.round((d.coins + coins) * 10000) / 10000.0;
        store.coin(m, "步数兑换", coins);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("cointotal", m.cointotal);
        data.put("todayCoins", d.coins);
        data.put("curDate", d.date);
        data.put("mobile_steps", mobile + "");
        data.put("bracelet_steps", bracelet + "");
        data.put("steps", total);
        return Reply.ok("存入成功,获得" + coins + "闪点", data);
    }

    private static int number(String s) {
        try {
            return Math.max(0, Integer.parseInt(s.trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
