// Stand-in for the app's server (not the real one): the me area's endpoints (profile, rating,
// avatar upload, logs, real-name verification and its fee).
package com.calvitix.runing.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MeRoutes {
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK = "10X98765432";

    private final Store store;
    private final JsonObject conf;                                   // seed.json "me"
    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, String> faceTokens = new HashMap<>(); // member id -> face token issued
    private final Map<String, Map<String, Object>> feeOrders = new LinkedHashMap<>(); // orderno -> order

    private MeRoutes(Store store) {
        this.store = store;
        this.conf = store.seed().getAsJsonObject("me");
    }

    static void register(StandInServer s) {
        MeRoutes me = new MeRoutes(s.store());

        s.route("/userInfo/myini", c -> Reply.ok("", me.myEntity(c.member())));

        s.route("/userInfo/myidentity", c -> {
            Member m = c.member();
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("isclub", m.isclub);
            e.put("iscityagent", m.iscityagent);
            e.put("isshops", m.isshops);
            e.put("starlevel", m.starlevel);
            return Reply.ok("", e);
        });

        // Also used by the exchange area (ComplaintActivity). imgpath is sent back later
        // (updateinfo.logo) and shown as it is, so both fields carry the full URL.
        s.route("/userInfo/uploadimg", c -> {
            c.member();
            if (c.f("base64").trim().isEmpty()) return Reply.fail("图片不能为空");
            String url = c.store().saveImageBase64(c.f("base64"));
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("imgpath", url);
            e.put("imgrul", url);
            return Reply.ok("上传成功", e);
        });

        // Empty logo / wxpay mean "keep": the app sends "" when nothing new was picked.
        s.route("/userInfo/updateinfo", c -> {
            Member m = c.member();
            if (c.f("nikename").trim().isEmpty()) return Reply.fail("昵称不能为空");
            m.nikname = c.f("nikename");
            if (!c.f("sex").isEmpty()) m.sex = c.f("sex");
            if (!c.f("logo").isEmpty()) m.logo = c.f("logo");
            if (!c.f("wxpay").isEmpty()) m.wxpay = c.f("wxpay");
            return Reply.ok("修改成功", null);
        });

        s.route("/userInfo/contributionvaluelog", c -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Member.LogRow r : c.pageOf(c.member().contributionLog)) {
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("source", r.source);
                e.put("addtime", r.addtime);
                e.put("contributionvalue", r.value);
                rows.add(e);
            }
            return Reply.ok("", rows);
        });

        s.route("/userInfo/coinloglist", c -> {
            Member m = c.member();
            List<Map<String, Object>> rows = new ArrayList<>();
            int id = m.coinLog.size() - (c.page() - 1) * c.pageSize();
            for (Member.LogRow r : c.pageOf(m.coinLog)) {
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("id", id--);
                e.put("addtime", r.addtime);
                e.put("coinnum", r.text.startsWith("+") ? r.text.substring(1) : r.text);
                e.put("logrecord", r.source);
                rows.add(e);
            }
            return Reply.ok("", rows);
        });

        s.route("/userInfo/verifiedinfo", c -> {
            Member m = c.member();
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("isaiface", m.isaiface);
            e.put("isrealauth", m.isrealauth);
            e.put("truename", m.truename);
            e.put("idcard", m.idcard);
            e.put("bankaccount", m.bankaccount);
            e.put("alipay", m.alipay);
            return Reply.ok("", e);
        });

        // Four-element check: name, ID number, bank account, alipay. Passing it is the identity
        // step (isaiface 1); the fee step follows.
        s.route("/userInfo/verauth", c -> {
            Member m = c.member();
            String fault = identityFault(m, c);
            if (fault == null && c.f("bankaccount").trim().isEmpty()) fault = "银行卡号不能为空";
            if (fault != null) return Reply.fail(fault);
            m.truename = c.f("truename");
            m.idcard = c.f("idcard").toUpperCase();
            m.alipay = c.f("alipay");
            m.bankaccount = c.f("bankaccount");
            m.bankname = c.f("bankname");
            m.isaiface = 1;
            return Reply.ok("身份信息认证通过", null);
        });

        // Face check: stores the identity data and issues the token the app hands to RPSDK.
        s.route("/pay/realauth", c -> {
            Member m = c.member();
            String fault = identityFault(m, c);
            if (fault != null) return Reply.fail(fault);
            m.truename = c.f("truename");
            m.idcard = c.f("idcard").toUpperCase();
            m.alipay = c.f("alipay");
            String token = me.hex(16);
            synchronized (me) {
                me.faceTokens.put(m.id, token);
            }
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("faceToken", token);
            e.put("truename", m.truename);
            e.put("idcard", m.idcard);
            return Reply.ok("", e);
        });

        // The result is not taken from the app's isaiface claim: the server asks the identity
        // check about the token, and the check's stand-in never passes anyone.
        s.route("/pay/realauth/callback", c -> {
            Member m = c.member();
            String issued;
            synchronized (me) {
                issued = me.faceTokens.get(m.id);
            }
            if (issued == null || !issued.equals(c.f("faceToken"))) return Reply.fail("认证凭证无效");
            return Reply.fail("人脸识别未通过");
        });

        // The verification fee, through four channels. Billing answers unpaid for every order,
        // so the member stays unverified.
        s.route("/pay/paysign", c -> {
            Map<String, Object> o = me.feeOrder(c.member(), "alipay");
            if (o.containsKey("fault")) return Reply.fail((String) o.get("fault"));
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("url", "app_id=" + me.conf.get("alipayAppId").getAsString() + "&method=alipay.trade.app.pay"
                    + "&out_trade_no=" + o.get("orderno") + "&total_amount=" + o.get("amount") + "&subject=实名认证费");
            return Reply.ok("", e);
        });

        s.route("/pay/payOrder", c -> {
            Map<String, Object> o = me.feeOrder(c.member(), "html");
            if (o.containsKey("fault")) return Reply.fail((String) o.get("fault"));
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("html", "<html><body><h3>实名认证费</h3><p>订单号：" + o.get("orderno") + "</p><p>金额：" + o.get("amount")
                    + " 元</p><p>待支付</p></body></html>");
            return Reply.ok("", e);
        });

        s.route("/pay/wxpaysign", c -> {
            Map<String, Object> o = me.feeOrder(c.member(), "wechat");
            if (o.containsKey("fault")) return Reply.fail((String) o.get("fault"));
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("appid", me.conf.get("wxAppId").getAsString());
            e.put("mch_id", me.conf.get("wxMchId").getAsString());
            e.put("prepay_id", "wx" + o.get("orderno"));
            e.put("nonce_str", me.hex(8));
            e.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            e.put("sign", me.hex(16).toUpperCase());
            return Reply.ok("", e);
        });

        s.route("/payhtml/chanpay", c -> {
            Member m = c.member();
            if (!m.mobile.equals(c.f("mobile"))) return Reply.fail("手机号与账号不符");
            Map<String, Object> o = me.feeOrder(m, "chanpay");
            if (o.containsKey("fault")) return Reply.fail((String) o.get("fault"));
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("codeUrl", c.store().url() + "payhtml/chanpay/order?orderno=" + o.get("orderno"));
            return Reply.ok("", e);
        });

        // The pay page of a chanpay order: its state as billing reports it.
        s.route("/payhtml/chanpay/order", c -> {
            Map<String, Object> o;
            synchronized (me) {
                o = me.feeOrders.get(c.f("orderno"));
            }
            return o == null ? Reply.fail("订单不存在") : Reply.ok("待支付", o);
        });
    }

    /** The MyEntity fields the app reads, from the member as stored. */
    private Map<String, Object> myEntity(Member m) {
        synchronized (this) {
            if (m.mywallet.isEmpty()) m.mywallet = "0x" + hex(20);
        }
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("id", m.id);
        e.put("mobile", m.mobile);
        e.put("memberlevel", level(m.contributionvalue));
        e.put("inviter", m.inviter);
        e.put("nikename", m.nikname);
        e.put("sex", m.sex.isEmpty() ? "男" : m.sex);
        e.put("logo", m.logo);
        e.put("mywallet", m.mywallet);
        e.put("isrealauth", m.isrealauth);
        e.put("activity", m.activity);
        e.put("activityadd", 0);
        e.put("contributionvalue", m.contributionvalue);
        e.put("cointotal", m.cointotal);
        e.put("wxpay", m.wxpay);
        e.put("isbind", m.device.isEmpty() ? 0 : 1);
        e.put("braceletid", m.device);
        e.put("payTypeSign", conf.get("payTypeSign").getAsString());
        e.put("isWorkorder", conf.get("isWorkorder").getAsString());
        e.put("onlineid", conf.get("onlineid").getAsInt());
        e.put("onlinemobile", conf.get("onlinemobile").getAsString());
        e.put("customerList", conf.get("customerList"));
        return e;
    }

    /** The level whose threshold the contribution has reached (seed "me".levels, ascending). */
    private String level(double contribution) {
        String name = "";
        for (JsonElement l : conf.getAsJsonArray("levels")) {
            JsonObject o = l.getAsJsonObject();
            if (contribution >= o.get("from").getAsDouble()) name = o.get("name").getAsString();
        }
        return name;
    }

    /** Name, ID number and alipay of a verification request: the first fault, else null. */
    private static String identityFault(Member m, Call c) {
        if (m.isrealauth == 1) return "你已完成实人认证";
        if (c.f("truename").trim().isEmpty()) return "姓名不能为空";
        if (!validId(c.f("idcard"))) return "身份证号码格式不正确";
        if (c.f("alipay").trim().isEmpty()) return "支付宝账号不能为空";
        return null;
    }

    /** The app's rule (StringTools.validator): 17 digits and a matching check character. */
    static boolean validId(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) return false;
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK.charAt(sum % 11);
    }

    /** A new unpaid fee order of m, or {fault} when m may not pay the fee. */
    private synchronized Map<String, Object> feeOrder(Member m, String channel) {
        Map<String, Object> o = new LinkedHashMap<>();
        if (m.isrealauth == 1) o.put("fault", "你已完成实人认证");
        else if (m.isaiface != 1) o.put("fault", "请先完成身份认证");
        if (o.containsKey("fault")) return o;
        o.put("orderno", "RA" + System.currentTimeMillis() + (feeOrders.size() + 1));
        o.put("memberid", m.id);
        o.put("channel", channel);
        o.put("amount", conf.get("verifyFee").getAsString());
        o.put("paid", false);
        feeOrders.put((String) o.get("orderno"), o);
        return o;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }
}
