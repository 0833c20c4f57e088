// Stand-in for the app's server (not the real one): the team area's endpoints. My team and the
// invite link (/userInfo/myGroupTeam, /userInfo/baseset) and the feedback work orders
// (/workorder/*, read by the app through code/msg).
package com.calvitix.runing.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TeamRoutes {
    static void register(StandInServer s) {
        // A member's team: the members who registered with its invite code, in registration order.
        s.route("/userInfo/myGroupTeam", c -> {
            Member m = c.member();
            Store st = c.store();
            List<Member> team = direct(st, m);
            // Each direct member heads a branch (itself and everyone below it); the big area is the
            // two most active branches, the small area the rest. The totals ignore the tab's filter.
            List<Double> branches = new ArrayList<>();
            double total = 0;
            for (Member r : team) {
                double b = branchActivity(st, r);
                branches.add(b);
                total += b;
            }
            branches.sort(Comparator.reverseOrder());
            double big = 0;
            for (int i = 0; i < Math.min(2, branches.size()); i++) big += branches.get(i);

            List<Member> shown = new ArrayList<>();
            for (Member r : team) {
                if (c.f("_isrealauth").equals("1") && r.isrealauth != 1) continue;
                if (c.f("_isrealauth").equals("0") && r.isrealauth == 1) continue;
                shown.add(r);
            }
            if (c.f("regimesort").equals("desc")) shown.sort(Comparator.comparingLong((Member r) -> r.addtime).reversed());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Member r : c.pageOf(shown)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", r.id);
                row.put("logo", r.logo);
                row.put("mobile", r.mobile);
                row.put("nikename", r.nikname);
                row.put("activity", r.activity);
                row.put("teamactivity", branchActivity(st, r));
                row.put("offlineCount", direct(st, r).size());
                row.put("isrealauth", r.isrealauth);
                rows.add(row);
            }
            return Reply.ok("", rows)
                    .with("teamTotal", String.valueOf(team.size()))
                    .with("teamActivityTotal", number(total))
                    .with("smallareaActivityTotal", number(total - big))
                    .with("bigareaActivityTotal", number(big))
                    .with("onlineLogo", m.logo);
        });

        // The registration link that carries the member's invite code (drawn as the QR code).
        s.route("/userInfo/baseset", c -> {
            Member m = c.member();
            Map<String, Object> set = new LinkedHashMap<>();
            set.put("reg_shareurl", c.store().url() + "register.html?inviter=" + m.inviter);
            return Reply.ok("", set);
        });

        // Feedback work orders, newest last in this list.
        List<Map<String, Object>> orders = new ArrayList<>();

        s.route("/workorder/uploadimg", c -> {
            c.member();
            if (c.f("base64").isEmpty()) return Reply.fail("请选择图片");
            String url = c.store().saveImageBase64(c.f("base64"));
            Map<String, Object> img = new LinkedHashMap<>();
            img.put("imgpath", url);
            img.put("imgrul", url);
            return Reply.ok("上传成功", img);
        });

        s.route("/workorder/subque", c -> {
            Member m = c.member();
            if (!c.f("type").matches("[1-5]")) return Reply.fail("请选择问题类型");
            if (c.f("content").isEmpty()) return Reply.fail("内容不能为空");
            Map<String, Object> o = new LinkedHashMap<>();
            synchronized (orders) {
                o.put("id", orders.size() + 1);
                o.put("memberid", m.id);
                o.put("type", Integer.parseInt(c.f("type")));
                o.put("cate", c.f("type"));
                o.put("idcarde", c.f("idcarde"));
                o.put("mobile", c.f("mobile"));
                o.put("nikename", c.f("nikename"));
                o.put("content", c.f("content"));
                o.put("logo", c.f("logo"));
                o.put("addtime", System.currentTimeMillis());
                o.put("replyid", 0);
                o.put("replyContent", "");
                orders.add(o);
            }
            return Reply.ok("提交成功", null);
        });

        s.route("/workorder/list", c -> {
            Member m = c.member();
            List<Map<String, Object>> mine = new ArrayList<>();
            synchronized (orders) {
                for (int i = orders.size() - 1; i >= 0; i--) {
                    if (orders.get(i).get("memberid").equals(m.id)) mine.add(orders.get(i));
                }
            }
            return Reply.ok("", c.pageOf(mine));
        });
    }

    /** The members who registered with m's invite code, in registration order. */
    private static List<Member> direct(Store st, Member m) {
        List<Member> out = new ArrayList<>();
        for (Member x : st.members()) {
            if (!m.inviter.isEmpty() && m.inviter.equals(x.referrer)) out.add(x);
        }
        return out;
    }

    /** The activity of r and of everyone below it. */
    private static double branchActivity(Store st, Member r) {
        double sum = r.activity;
        for (Member x : direct(st, r)) sum += branchActivity(st, x);
        return sum;
    }

    private static String number(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }
}
