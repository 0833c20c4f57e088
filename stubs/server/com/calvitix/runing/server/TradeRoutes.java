// Stand-in for the app's server (not the real one): the trade area's endpoints (/coinTrade/*): one
// market of buy offers (type 1) and sell offers (type 2) shared by all members, and the trade
// orders made when a member answers an offer.
package com.calvitix.runing.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TradeRoutes {
    private static final long HOUR = 3600_000L, DAY = 24 * HOUR;

    /** An offer on the market. */
    static final class Sale {
        int id, memberid, type;       // type 1 = the poster buys, 2 = the poster sells
        double cointotal, unitprice, fee; // fee: frozen with a sell offer (coins, by level)
        long addtime;
        int state;                    // 0 open, 1 matched, 2 cancelled
    }

    /** A trade order between a buyer and a seller. */
    static final class Order {
        int id, saleid, buyerid, sellerid;
        String orderno, tradenumber, tradescreenshot = "", appealremark = "", appealphoto = "";
        double cointotal, unitprice, fee;
        int status = 1;               // 1 unpaid, 2 paid, 3 coins sent (done), 4 cancelled
        int appealstatus;             // 1 = appeal open
        long addtime, updatetime, paydatetime;
    }

    private final Store store;
    private final JsonObject cfg;
    private final List<Sale> sales = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>(); // both lists oldest first

    private TradeRoutes(Store store) {
        this.store = store;
        this.cfg = store.seed().has("trade") ? store.seed().getAsJsonObject("trade") : new JsonObject();
    }

    static void register(StandInServer s) {
        TradeRoutes t = new TradeRoutes(s.store());
        s.route("/coinTrade/coinsaleinfo", c -> { synchronized (t) { return t.info(c); } });
        s.route("/coinTrade/mysaleadd", c -> { synchronized (t) { return t.saleAdd(c); } });
        s.route("/coinTrade/coinmysalelist", c -> { synchronized (t) { return t.market(c); } });
        s.route("/coinTrade/mycoinmysalelist", c -> { synchronized (t) { return t.mySales(c); } });
        s.route("/coinTrade/mysalecancel", c -> { synchronized (t) { return t.saleCancel(c); } });
        s.route("/coinTrade/orderadd", c -> { synchronized (t) { return t.orderAdd(c); } });
        s.route("/coinTrade/coinmyorderlist", c -> { synchronized (t) { return t.myOrders(c); } });
        s.route("/coinTrade/orderdetail", c -> { synchronized (t) { return t.detail(c); } });
        s.route("/coinTrade/uploadpayphoto", c -> { synchronized (t) { return t.payPhoto(c); } });
        s.route("/coinTrade/editstatus", c -> { synchronized (t) { return t.editStatus(c); } });
        s.route("/coinTrade/editstatusByAppeal", c -> { synchronized (t) { return t.appeal(c); } });
    }

    // ---- market figures

    private Reply info(Call c) {
        c.member();
        long now = System.currentTimeMillis();
        double current = num("baseprice", 0.5), before = current, high = 0, low = 0, volume = 0;
        boolean any = false;
        for (Order o : orders) {
            if (o.status != 3) continue;
            current = o.unitprice;
            if (o.updatetime < now - DAY) {
                before = o.unitprice;
                continue;
            }
            high = any ? Math.max(high, o.unitprice) : o.unitprice;
            low = any ? Math.min(low, o.unitprice) : o.unitprice;
            volume += o.cointotal;
            any = true;
        }
        if (!any) high = low = current;
        double buytotal = 0;
        for (Sale s : sales) if (s.state == 0 && s.type == 1) buytotal += s.cointotal;
        double pct = before == 0 ? 0 : (current - before) / before * 100;
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("low", fmt(low));
        d.put("high", fmt(high));
        d.put("current", fmt(current));
        d.put("volume", fmt(volume));
        d.put("buytotal", fmt(buytotal));
        d.put("percent", (pct >= 0 ? "+" : "") + String.format("%.2f%%", pct));
        d.put("tradepricebegin", fmt(num("buypricebegin", 0)));
        d.put("tradepriceend", fmt(num("buypriceend", 0)));
        d.put("tradepricesalebegin", fmt(num("salepricebegin", 0)));
        d.put("tradepricesaleend", fmt(num("salepriceend", 0)));
        return Reply.ok("", d);
    }

    // ---- offers

    private Reply saleAdd(Call c) {
        Member m = c.member();
        String pwdError = checkTradePwd(m, c.f("tradepwd"));
        if (pwdError != null) return Reply.fail(pwdError);
        if (m.isrealauth != 1) return Reply.fail("未实名认证,不能发布买卖单");
        String type = c.f("type");
        if (!type.equals("1") && !type.equals("2")) return Reply.fail("买卖类型有误");
        double total = parse(c.f("cointotal")), price = parse(c.f("unitprice"));
        if (!(total > 0)) return Reply.fail("交换数量有误");
        String key = type.equals("1") ? "buyprice" : "saleprice";
        double begin = num(key + "begin", 0), end = num(key + "end", Double.MAX_VALUE);
        if (!(price >= begin && price <= end)) return Reply.fail("交换价格须在" + fmt(begin) + "-" + fmt(end) + "之间");
        Sale s = new Sale();
        s.memberid = m.id;
        s.type = Integer.parseInt(type);
        s.cointotal = total;
        s.unitprice = price;
        if (s.type == 2) {
            s.fee = round(total * feeRate(m));
            if (!freeze(m, total + s.fee)) return Reply.fail("闪点余额不足");
        }
        s.id = sales.size() + 1;
        s.addtime = System.currentTimeMillis();
        sales.add(s);
        return Reply.ok("发布成功", null);
    }

    /** Open offers of one type from all members, newest first, with the search filters. */
    private Reply market(Call c) {
        c.member();
        String mobile = c.f("memberid").trim();
        double pb = bound(c.f("beginprice"), 0), pe = bound(c.f("endprice"), Double.MAX_VALUE);
        double nb = bound(c.f("beginnums"), 0), ne = bound(c.f("endnums"), Double.MAX_VALUE);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = sales.size() - 1; i >= 0; i--) {
            Sale s = sales.get(i);
            if (s.state != 0 || !String.valueOf(s.type).equals(c.f("type"))) continue;
            if (!mobile.isEmpty() && !store.member(s.memberid).mobile.equals(mobile)) continue;
            if (s.unitprice < pb || s.unitprice > pe || s.cointotal < nb || s.cointotal > ne) continue;
            rows.add(saleRow(s));
        }
        return Reply.ok("", c.pageOf(rows));
    }

    private Reply mySales(Call c) {
        Member m = c.member();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = sales.size() - 1; i >= 0; i--) {
            Sale s = sales.get(i);
            if (s.state == 0 && s.memberid == m.id && String.valueOf(s.type).equals(c.f("type"))) rows.add(saleRow(s));
        }
        return Reply.ok("", c.pageOf(rows));
    }

    private Reply saleCancel(Call c) {
        Member m = c.member();
        Sale s = sale(c.f("coinmysaleid"));
        if (s == null || s.memberid != m.id) return Reply.fail("订单不存在");
        if (s.state != 0) return Reply.fail("订单已匹配或已取消,不能取消");
        s.state = 2;
        if (s.type == 2) unfreeze(m, s.cointotal + s.fee);
        return Reply.ok("取消成功", null);
    }

    // ---- orders

    /** Answers a whole offer: the answerer sells to a buy offer, or buys from a sell offer. */
    private Reply orderAdd(Call c) {
        Member m = c.member();
        String pwdError = checkTradePwd(m, c.f("tradepwd"));
        if (pwdError != null) return Reply.fail(pwdError);
        if (m.isrealauth != 1) return Reply.fail("未实名认证,不能交换");
        Sale s = sale(c.f("coinmysaleid"));
        if (s == null || s.state != 0) return Reply.fail("该订单已被匹配或已取消");
        if (s.memberid == m.id) return Reply.fail("不能与自己的订单交换");
        Order o = new Order();
        o.saleid = s.id;
        o.cointotal = s.cointotal;
        o.unitprice = s.unitprice;
        if (s.type == 2) {
            o.sellerid = s.memberid;
            o.buyerid = m.id;
            o.fee = s.fee;
        } else {
            o.sellerid = m.id;
            o.buyerid = s.memberid;
            o.fee = round(s.cointotal * feeRate(m));
            if (!freeze(m, o.cointotal + o.fee)) return Reply.fail("闪点余额不足");
        }
        s.state = 1;
        o.id = orders.size() + 1;
        o.addtime = o.updatetime = System.currentTimeMillis();
        o.orderno = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(o.addtime)) + String.format("%04d", o.id);
        o.tradenumber = String.format("%06d", (o.id * 7919 + o.addtime) % 1000000);
        orders.add(o);
        return Reply.ok("匹配成功", null);
    }

    /** The caller's orders, in progress ("10": unpaid, paid, cancelled) or done ("20"), newest first. */
    private Reply myOrders(Call c) {
        Member m = c.member();
        expire();
        boolean done = "20".equals(c.f("status"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.buyerid != m.id && o.sellerid != m.id) continue;
            if (done != (o.status == 3)) continue;
            Member other = store.member(o.buyerid == m.id ? o.sellerid : o.buyerid);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", o.id);
            r.put("type", viewerType(o, m));
            r.put("status", o.status);
            r.put("addtime", o.addtime);
            r.put("nikename", other.nikname);
            r.put("logo", other.logo);
            rows.add(r);
        }
        return Reply.ok("", c.pageOf(rows));
    }

    private Reply detail(Call c) {
        Member m = c.member();
        expire();
        Order o = myOrder(c, m);
        if (o == null) return Reply.fail("订单不存在");
        Map<String, Object> co = new LinkedHashMap<>();
        co.put("id", o.id);
        co.put("orderno", o.orderno);
        co.put("coinmysaleid", o.saleid);
        co.put("memberid", m.id);
        co.put("type", viewerType(o, m));
        co.put("unitprice", o.unitprice);
        co.put("cnyunitprice", round(o.unitprice * 7));
        co.put("cointotal", o.cointotal);
        co.put("pricetotal", round(o.unitprice * o.cointotal * 7));
        co.put("handlingfee", o.fee);
        co.put("status", o.status);
        co.put("appealstatus", o.appealstatus);
        co.put("appealremark", o.appealremark);
        co.put("appealphoto", o.appealphoto);
        co.put("tradenumber", o.tradenumber);
        co.put("tradescreenshot", o.tradescreenshot);
        co.put("addtime", o.addtime);
        co.put("updatetime", o.updatetime);
        if (o.paydatetime != 0) co.put("paydatetime", o.paydatetime);
        co.put("coinsale_paytimehour", String.valueOf((int) num("paytimehour", 2)));
        co.put("coinsale_sendcoinhour", String.valueOf((int) num("sendcoinhour", 2)));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("coinorder", co);
        d.put("buyer", party(store.member(o.buyerid)));
        d.put("seller", party(store.member(o.sellerid)));
        return Reply.ok("", d);
    }

    private Reply payPhoto(Call c) {
        Member m = c.member();
        expire();
        Order o = myOrder(c, m);
        if (o == null) return Reply.fail("订单不存在");
        if (o.buyerid != m.id) return Reply.fail("只有买家可以上传支付截图");
        if (o.status != 1) return Reply.fail("订单状态已改变,请刷新");
        if (c.f("tradescreenshot").isEmpty()) return Reply.fail("请先上传支付截图");
        o.tradescreenshot = c.f("tradescreenshot");
        return Reply.ok("上传成功", null);
    }

    /** "2": the buyer has paid; "3": the seller sends the coins and the order is done. */
    private Reply editStatus(Call c) {
        Member m = c.member();
        expire();
        Order o = myOrder(c, m);
        if (o == null) return Reply.fail("订单不存在");
        long now = System.currentTimeMillis();
        if ("2".equals(c.f("status"))) {
            if (o.buyerid != m.id) return Reply.fail("只有买家可以确认支付");
            if (o.status != 1) return Reply.fail("订单状态已改变,请刷新");
            if (o.tradescreenshot.isEmpty()) return Reply.fail("请先上传支付截图");
            o.status = 2;
            o.paydatetime = o.updatetime = now;
            return Reply.ok("已确认支付", null);
        }
        if ("3".equals(c.f("status"))) {
            if (o.sellerid != m.id) return Reply.fail("只有卖家可以发送闪点");
            if (o.status != 2) return Reply.fail("买家尚未付款");
            if (o.appealstatus == 1) return Reply.fail("订单申诉中,不能发送闪点");
            Member seller = store.member(o.sellerid), buyer = store.member(o.buyerid);
            seller.frozencointotal = round(seller.frozencointotal - o.cointotal - o.fee);
            store.coin(buyer, "交换买入", o.cointotal);
            o.status = 3;
            o.updatetime = now;
            return Reply.ok("闪点已发送", null);
        }
        return Reply.fail("订单状态有误");
    }

    private Reply appeal(Call c) {
        Member m = c.member();
        Order o = myOrder(c, m);
        if (o == null) return Reply.fail("订单不存在");
        if (o.status != 2) return Reply.fail("只有已付款的订单可以申诉");
        if (o.appealstatus == 1) return Reply.fail("订单已在申诉中");
        o.appealstatus = 1;
        o.appealremark = c.f("appealremark");
        o.appealphoto = c.f("appealphoto");
        o.updatetime = System.currentTimeMillis();
        return Reply.ok("申诉已提交", null);
    }

    // ---- helpers

    /** Unpaid orders past the payment time are cancelled and the seller's coins are unfrozen. */
    private void expire() {
        long limit = System.currentTimeMillis() - (long) (num("paytimehour", 2) * HOUR);
        for (Order o : orders) {
            if (o.status == 1 && o.updatetime < limit) {
                o.status = 4;
                o.updatetime = System.currentTimeMillis();
                unfreeze(store.member(o.sellerid), o.cointotal + o.fee);
            }
        }
    }

    /** 1 = the viewer is the seller, 2 = the viewer is the buyer. */
    private static int viewerType(Order o, Member viewer) { return o.sellerid == viewer.id ? 1 : 2; }

    private Order myOrder(Call c, Member m) {
        for (Order o : orders) {
            if (String.valueOf(o.id).equals(c.f("coinorderid"))) return o.buyerid == m.id || o.sellerid == m.id ? o : null;
        }
        return null;
    }

    private Sale sale(String id) {
        for (Sale s : sales) if (String.valueOf(s.id).equals(id)) return s;
        return null;
    }

    private Map<String, Object> saleRow(Sale s) {
        Member p = store.member(s.memberid);
        int volumes = 0;
        long since = System.currentTimeMillis() - 30 * DAY;
        for (Order o : orders) {
            if (o.status == 3 && o.updatetime >= since && (o.buyerid == p.id || o.sellerid == p.id)) volumes++;
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", s.id);
        r.put("memberid", s.memberid);
        r.put("type", s.type);
        r.put("nikename", p.nikname);
        r.put("logo", p.logo);
        r.put("volumes", volumes);
        r.put("unitprice", s.unitprice);
        r.put("cointotal", s.cointotal);
        r.put("addtime", s.addtime);
        return r;
    }

    private static Map<String, Object> party(Member p) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", p.id);
        r.put("truename", p.truename);
        r.put("nikename", p.nikname);
        r.put("mobile", p.mobile);
        r.put("logo", p.logo);
        r.put("bankname", p.bankname);
        r.put("bankaccount", p.bankaccount);
        r.put("alipay", p.alipay);
        r.put("wxpay", p.wxpay);
        return r;
    }

    private static String checkTradePwd(Member m, String pwd) {
        if (m.tradepwd.isEmpty()) return "请先设置交换密码";
        return m.tradepwd.equals(pwd) ? null : "交换密码错误";
    }

    /** Moves amount from the balance to the frozen balance; false when the balance is short. */
    private boolean freeze(Member m, double amount) {
        if (m.cointotal < amount) return false;
        store.coin(m, "交换冻结", -amount);
        m.frozencointotal = round(m.frozencointotal + amount);
        return true;
    }

    private void unfreeze(Member m, double amount) {
        m.frozencointotal = round(m.frozencointotal - amount);
        store.coin(m, "交换解冻", amount);
    }

    /** The seller's fee rate by member level (the level as /userInfo/myini gives it: seed "me".levels). */
    private double feeRate(Member m) {
        String level = "";
        JsonObject me = store.seed().has("me") ? store.seed().getAsJsonObject("me") : new JsonObject();
        if (me.has("levels")) {
            for (JsonElement l : me.getAsJsonArray("levels")) {
                if (m.contributionvalue >= l.getAsJsonObject().get("from").getAsDouble()) level = l.getAsJsonObject().get("name").getAsString();
            }
        }
        JsonObject rates = cfg.has("feerate") ? cfg.getAsJsonObject("feerate") : new JsonObject();
        return rates.has(level) ? rates.get(level).getAsDouble() : 0;
    }

    private double num(String key, double dflt) { return cfg.has(key) ? cfg.get(key).getAsDouble() : dflt; }

    private static double parse(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static double bound(String s, double dflt) {
        double d = parse(s);
        return Double.isNaN(d) ? dflt : d;
    }

    private static double round(double d) { return Math.round(d * 10000) / 10000.0; }

    private static String fmt(double d) { return BigDecimal.valueOf(round(d)).stripTrailingZeros().toPlainString(); }
}
