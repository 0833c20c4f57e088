// Stand-in for the app's server (not the real one): the task area's endpoints. The task catalogue
// is seed data (seed.json "tasks", in card order); a bought task runs from the purchase for the
// template's number of days.
package com.calvitix.runing.server;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class TaskRoutes {
    /** A task template of the catalogue (the fields /task/list sends, plus its cycle in days). */
    static final class Template {
        int id;
        String name;
        int coinprice, coinget, steps, activity;
        transient int days;
    }

    /** A task a member bought (the fields of MyTaskEntity / MyTaskHistoryEntity). */
    public static final class MemberTask {
        public int id, taskid, memberid, coinprice, coinget, steps, type;
        public String name, no;
        public double activity, activityadd, activitytotal, basecoinprofit, addcoinprofit;
        public long begintime, endtime;   // epoch ms
    }

    private static final Map<Member, List<MemberTask>> TASKS = new WeakHashMap<>(); // newest first
    private static int nextTask = 1;

    /** The member's tasks still running (endtime after now), newest first. */
    public static List<MemberTask> active(Member m) { return of(m, true); }

    private static synchronized List<MemberTask> of(Member m, boolean running) {
        long now = System.currentTimeMillis();
        List<MemberTask> out = new ArrayList<>();
        for (MemberTask t : TASKS.getOrDefault(m, Collections.<MemberTask>emptyList())) {
            if ((t.endtime > now) == running) out.add(t);
        }
        return out;
    }

    private static synchronized MemberTask add(Member m, Template tp) {
        MemberTask t = new MemberTask();
        t.id = nextTask++;
        t.no = String.format("RW%08d", t.id);
        t.taskid = tp.id;
        t.memberid = m.id;
        t.name = tp.name;
        t.coinprice = tp.coinprice;
        t.coinget = tp.coinget;
        t.steps = tp.steps;
        t.type = 1;
        t.activity = tp.activity;
        t.activitytotal = tp.activity;
        t.basecoinprofit = Math.round(tp.coinget * 10000.0 / tp.days) / 10000.0; // per day
        t.begintime = System.currentTimeMillis();
        t.endtime = t.begintime + tp.days * 24L * 3600 * 1000;
        TASKS.computeIfAbsent(m, k -> new ArrayList<>()).add(0, t);
        return t;
    }

    static void register(StandInServer s) {
        final List<Template> catalogue = new ArrayList<>();
        if (s.store().seed().has("tasks")) {
            for (JsonElement e : s.store().seed().getAsJsonArray("tasks")) {
                Template t = StandInServer.GSON.fromJson(e, Template.class);
                t.days = e.getAsJsonObject().get("days").getAsInt();
                catalogue.add(t);
            }
        }

        s.route("/task/list", c -> {
            c.member();
            return Reply.ok("", c.pageOf(catalogue));
        });

        s.route("/task/buyTask", c -> {
            Member m = c.member();
            Template tp = null;
            for (Template t : catalogue) if (String.valueOf(t.id).equals(c.f("taskid"))) tp = t;
            if (tp == null) return Reply.fail("任务不存在");
            if (m.tradepwd.isEmpty() || !m.tradepwd.equals(c.f("tradepwd"))) return Reply.fail("交易密码错误");
            Store st = c.store();
            synchronized (st) {
                if (m.cointotal < tp.coinprice) return Reply.fail("闪点余额不足");
                st.coin(m, "兑换" + tp.name, -tp.coinprice);
                add(m, tp);
                st.activity(m, "兑换" + tp.name, tp.activity);
            }
            return Reply.ok("兑换成功", null);
        });

        s.route("/task/mytasklist", c -> Reply.ok("", c.pageOf(of(c.member(), true))));

        s.route("/task/mytaskhistorylist", c -> Reply.ok("", c.pageOf(of(c.member(), false))));
    }
}
