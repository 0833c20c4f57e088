// Stand-in for the app's server (not the real one): the mall area's endpoints (categories, banners,
// goods, cart, orders with coin or cash payment, shipping addresses). Categories, banners and goods
// are seed data (key "mall"); region names come from the app's own region table
// (src/main/assets/region.json, or the file named by the system property runing.regions).
package com.calvitix.runing.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MallRoutes {
    /** Order statuses as the app labels them: 1 待付款, 2 已付款, 3 已发货, 4 已取消, 5 确认收货, 6 已退款. */
    static final int UNPAID = 1, PAID = 2, SHIPPED = 3, RECEIVED = 5;

    private static final class CartLine {
        int id, memberid, goodsid, qty;
    }

    private static final class Address {
        int id, memberid, isdefault;
        String name, mobile, address, proid, cityid, areaid, proname, cityname, areaname;
    }

    private static final class Item {
        String goodsname, logo, price;
        int qty;
        double cointotal;
    }

    private static final class Order {
        int id, memberid, status;
        String orderno, unorderno = "", price = "0";
        long addtime;
        double cointotal;
        String name, mobile, proname, cityname, areaname, address;
        List<Item> detailList = new ArrayList<>();
    }

    private final Store store;
    private final Map<Integer, JsonObject> goods = new LinkedHashMap<>();
    private final JsonArray regions;
    private final List<CartLine> cart = new ArrayList<>();
    private final List<Address> addresses = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private int nextCart = 1, nextAddress = 1, nextOrder = 1;

    private MallRoutes(Store store) {
        this.store = store;
        JsonObject mall = store.seed().has("mall") ? store.seed().getAsJsonObject("mall") : new JsonObject();
        if (mall.has("goods")) {
            for (JsonElement e : mall.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject().deepCopy();
                goods.put(g.get("id").getAsInt(), g);
            }
        }
        regions = readRegions();
    }

    static void register(StandInServer s) {
        MallRoutes m = new MallRoutes(s.store());
        m.route(s, "/mall/cateList", c -> {
            c.member();
            return Reply.ok("", m.seed("cates"));
        });
        m.route(s, "/mall/flash", c -> {
            c.member();
            return Reply.ok("", m.seed("banners"));
        });
        m.route(s, "/mall/goodsList", m::goodsList);
        m.route(s, "/mall/detail", c -> {
            c.member();
            JsonObject g = m.goods.get(number(c.f("id")));
            return g == null ? Reply.fail("商品不存在") : Reply.ok("", g);
        });
        m.route(s, "/mall/addcart", m::addCart);
        m.route(s, "/mall/cartList", m::cartList);
        m.route(s, "/mall/updatecart", m::updateCart);
        m.route(s, "/mall/delcart", c -> {
            CartLine line = m.line(c.member(), number(c.f("cardids")));
            if (line == null) return Reply.fail("购物车中没有该商品");
            m.cart.remove(line);
            return Reply.ok("删除成功", null);
        });
        m.route(s, "/mall/orderSubmit", m::orderSubmit);
        m.route(s, "/mall/orderList", m::orderList);
        m.route(s, "/mall/orderDetail", c -> {
            Order o = m.order(c.member(), number(c.f("orderid")));
            return o == null ? Reply.fail("订单不存在") : Reply.ok("", o);
        });
        m.route(s, "/payhtml/payed", m::payed);
        m.route(s, "/address/add", c -> m.saveAddress(c, null));
        m.route(s, "/address/edit", c -> {
            Address a = m.address(c.member(), number(c.f("id")));
            return a == null ? Reply.fail("地址不存在") : m.saveAddress(c, a);
        });
        m.route(s, "/address/del", c -> {
            Address a = m.address(c.member(), number(c.f("id")));
            if (a == null) return Reply.fail("地址不存在");
            m.addresses.remove(a);
            return Reply.ok("删除成功", null);
        });
        m.route(s, "/address/list", c -> {
            Member me = c.member();
            List<Address> mine = new ArrayList<>();
            for (Address a : m.addresses) if (a.memberid == me.id) mine.add(a);
            return Reply.ok("", c.pageOf(mine));
        });
        m.route(s, "/address/defaultlist", c -> {
            Member me = c.member();
            List<Address> list = new ArrayList<>();
            for (Address a : m.addresses) if (a.memberid == me.id && a.isdefault == 1) list.add(a);
            return Reply.ok("", list);
        });
    }

    /** All of this area's state changes under one lock. */
    private void route(StandInServer s, String path, Route r) {
        s.route(path, c -> {
            synchronized (this) {
                return r.handle(c);
            }
        });
    }

    // ---- goods

    private List<JsonObject> seed(String key) {
        List<JsonObject> list = new ArrayList<>();
        JsonObject mall = store.seed().getAsJsonObject("mall");
        if (mall != null && mall.has(key)) for (JsonElement e : mall.getAsJsonArray(key)) list.add(e.getAsJsonObject());
        return list;
    }

    /** Goods of category cateid (0 = all) and attr (0 = all), seed order, paged. */
    private Reply goodsList(Call c) {
        c.member();
        int cateid = number(c.f("cateid")), attr = number(c.f("attr"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : goods.values()) {
            if ((cateid == 0 || g.get("cateid").getAsInt() == cateid) && (attr == 0 || g.get("attr").getAsInt() == attr)) list.add(g);
        }
        return Reply.ok("", c.pageOf(list));
    }

    private static double d(JsonObject g, String key) {
        return g.has(key) ? g.get(key).getAsDouble() : 0;
    }

    /** The cash price of one unit: the benefit price when set, else the price. */
    private static double cashUnit(JsonObject g) {
        return d(g, "benifitPrice") != 0 ? d(g, "benifitPrice") : d(g, "price");
    }

    /** The coin price of one unit (0 = not sold for coins), as the detail screen shows it. */
    private static double coinUnit(JsonObject g) {
        return d(g, "currentCoinPrice") != 0 ? d(g, "currentCoinPrice") : d(g, "benifitCoinqty");
    }

    // ---- cart

    private CartLine line(Member m, int id) {
        for (CartLine l : cart) if (l.id == id && l.memberid == m.id) return l;
        return null;
    }

    private Reply addCart(Call c) {
        Member m = c.member();
        JsonObject g = goods.get(number(c.f("goodsid")));
        int num = number(c.f("num"));
        if (g == null) return Reply.fail("商品不存在");
        if (num < 1) return Reply.fail("数量不能小于1");
        CartLine line = null;
        for (CartLine l : cart) if (l.memberid == m.id && l.goodsid == g.get("id").getAsInt()) line = l;
        int total = num + (line == null ? 0 : line.qty);
        if (total > g.get("qty").getAsInt()) return Reply.fail("库存不足");
        if (line == null) {
            line = new CartLine();
            line.id = nextCart++;
            line.memberid = m.id;
            line.goodsid = g.get("id").getAsInt();
            cart.add(line);
        }
        line.qty = total;
        return Reply.ok("加入购物车成功", null);
    }

    private Reply cartList(Call c) {
        Member m = c.member();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (CartLine l : cart) {
            if (l.memberid != m.id) continue;
            JsonObject g = goods.get(l.goodsid);
            double coin = coinUnit(g);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", l.id);
            row.put("memberid", m.id);
            row.put("goodsid", l.goodsid);
            row.put("goodsname", g.get("name").getAsString());
            row.put("logo", g.get("logo").getAsString());
            row.put("qty", l.qty);
            row.put("price", text(cashUnit(g)));
            row.put("cnyprice", text(cashUnit(g)));
            row.put("cointotal", text(coin));
            row.put("type", coin != 0 ? 3 : 1);
            row.put("shopsid", g.has("shopsid") ? g.get("shopsid").getAsInt() : 0);
            rows.add(row);
        }
        return Reply.ok("", rows);
    }

    private Reply updateCart(Call c) {
        CartLine line = line(c.member(), number(c.f("cartid")));
        int num = number(c.f("num"));
        if (line == null) return Reply.fail("购物车中没有该商品");
        if (num < 1) return Reply.fail("数量不能小于1");
        if (num > goods.get(line.goodsid).get("qty").getAsInt()) return Reply.fail("库存不足");
        line.qty = num;
        return Reply.ok("", null);
    }

    // ---- orders

    private Order order(Member m, int id) {
        for (Order o : orders) if (o.id == id && o.memberid == m.id) return o;
        return null;
    }

    /**
     * Makes one order of the chosen cart lines for the address and takes the lines out of the cart.
     * paytype "3" pays in coins at once (balance checked and deducted, order paid); any other paytype
     * makes a cash order that stays unpaid and answers with the Alipay channel (payTypeSign 2).
     */
    private Reply orderSubmit(Call c) {
        Member m = c.member();
        Address a = address(m, number(c.f("deliveryid")));
        if (a == null) return Reply.fail("请选择收货地址");
        List<CartLine> lines = new ArrayList<>();
        for (String id : c.f("cardids").split(",")) {
            CartLine l = line(m, number(id.trim()));
            if (l == null) return Reply.fail("购物车中没有该商品");
            if (!lines.contains(l)) lines.add(l);
        }
        boolean coins = "3".equals(c.f("paytype"));
        BigDecimal total = BigDecimal.ZERO;
        Order o = new Order();
        for (CartLine l : lines) {
            JsonObject g = goods.get(l.goodsid);
            if (l.qty > g.get("qty").getAsInt()) return Reply.fail(g.get("name").getAsString() + " 库存不足");
            double unit = coins ? coinUnit(g) : cashUnit(g);
            if (coins && unit == 0) return Reply.fail(g.get("name").getAsString() + " 不能用闪点兑换");
            total = total.add(BigDecimal.valueOf(unit).multiply(BigDecimal.valueOf(l.qty)));
            Item it = new Item();
            it.goodsname = g.get("name").getAsString();
            it.logo = g.get("logo").getAsString();
            it.qty = l.qty;
            it.price = text(cashUnit(g));
            it.cointotal = coins ? unit : 0;
            o.detailList.add(it);
        }
        if (coins && m.cointotal < total.doubleValue()) return Reply.fail("闪点余额不足");
        for (CartLine l : lines) {
            JsonObject g = goods.get(l.goodsid);
            g.addProperty("qty", g.get("qty").getAsInt() - l.qty);
            g.addProperty("saleqty", (g.has("saleqty") ? g.get("saleqty").getAsInt() : 0) + l.qty);
            cart.remove(l);
        }
        o.id = nextOrder++;
        o.memberid = m.id;
        o.addtime = System.currentTimeMillis();
        o.orderno = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(o.addtime)) + String.format("%04d", o.id);
        o.name = a.name;
        o.mobile = a.mobile;
        o.proname = a.proname;
        o.cityname = a.cityname;
        o.areaname = a.areaname;
        o.address = a.address;
        if (coins) {
            o.cointotal = total.doubleValue();
            o.status = PAID;
            o.unorderno = "SD" + o.orderno;
            store.coin(m, "商城兑换", -o.cointotal);
            orders.add(o);
            return Reply.ok("闪点支付成功", null);
        }
        o.price = text(total.doubleValue());
        o.status = UNPAID;
        orders.add(o);
        return Reply.ok("", payParams(o));
    }

    /** Pay parameters of an unpaid cash order: the Alipay channel with its order string. */
    private static Map<String, Object> payParams(Order o) {
        Map<String, Object> data1 = new LinkedHashMap<>();
        data1.put("url", "out_trade_no=" + o.orderno + "&total_amount=" + o.price + "&subject=" + o.detailList.get(0).goodsname);
        data1.put("retMsg", "");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("payTypeSign", 2);
        data.put("data1", data1);
        return data;
    }

    /** status "0" all, "1" unpaid, "2" paid, "3" done (shipped or received); newest first. */
    private Reply orderList(Call c) {
        Member m = c.member();
        String status = c.f("status");
        List<Order> list = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.memberid != m.id) continue;
            boolean in;
            switch (status) {
                case "1": in = o.status == UNPAID; break;
                case "2": in = o.status == PAID; break;
                case "3": in = o.status == SHIPPED || o.status == RECEIVED; break;
                default: in = true;
            }
            if (in) list.add(o);
        }
        return Reply.ok("", c.pageOf(list));
    }

    /** Asks again for the pay parameters of the member's unpaid order out_trade_no. */
    private Reply payed(Call c) {
        Member m = c.member();
        for (Order o : orders) {
            if (o.memberid == m.id && o.orderno.equals(c.f("out_trade_no"))) {
                if (o.status != UNPAID) return Reply.fail("订单已支付");
                return Reply.ok("", payParams(o));
            }
        }
        return Reply.fail("订单不存在");
    }

    // ---- addresses

    private Address address(Member m, int id) {
        for (Address a : addresses) if (a.id == id && a.memberid == m.id) return a;
        return null;
    }

    /** Adds (a == null) or updates an address; the region names come from the codes. */
    private Reply saveAddress(Call c, Address a) {
        Member m = c.member();
        JsonObject pro = child(regions, c.f("proid"));
        JsonObject city = pro == null ? null : child(pro.getAsJsonArray("children"), c.f("cityid"));
        JsonObject area = city == null ? null : child(city.getAsJsonArray("children"), c.f("areaid"));
        if (area == null) return Reply.fail("请选择正确的省市区");
        if (c.f("address").trim().isEmpty()) return Reply.fail("请输入详细地址");
        if (c.f("name").trim().isEmpty()) return Reply.fail("请输入收货人姓名");
        if (!c.f("mobile").matches("1\\d{10}")) return Reply.fail("收货人手机号码格式不正确");
        if (a == null) {
            a = new Address();
            a.id = nextAddress++;
            a.memberid = m.id;
            addresses.add(a);
        }
        a.name = c.f("name").trim();
        a.mobile = c.f("mobile");
        a.address = c.f("address").trim();
        a.proid = c.f("proid");
        a.cityid = c.f("cityid");
        a.areaid = c.f("areaid");
        a.proname = pro.get("name").getAsString();
        a.cityname = city.get("name").getAsString();
        a.areaname = area.get("name").getAsString();
        a.isdefault = "1".equals(c.f("isdefault")) ? 1 : 0;
        if (a.isdefault == 1) {
            for (Address other : addresses) if (other != a && other.memberid == m.id) other.isdefault = 0;
        }
        return Reply.ok("保存成功", null);
    }

    private static JsonObject child(JsonArray list, String code) {
        if (list == null) return null;
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonArray readRegions() {
        File f = new File(System.getProperty("runing.regions", "src/main/assets/region.json"));
        try (Reader r = Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8)) {
            return StandInServer.GSON.fromJson(r, JsonArray.class);
        } catch (IOException e) {
            throw new IllegalStateException("region table " + f + ": " + e, e);
        }
    }

    // ---- helpers

    private static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A plain decimal text: 12.5 -> "12.5", 30 -> "30". */
    private static String text(double v) {
        return BigDecimal.valueOf(v).stripTrailingZeros().toPlainString();
    }
}
