package com.calvitix.runing;

import com.calvitix.runing.server.Member;
import com.calvitix.runing.ui.activity.ExchangeActivity;
import com.calvitix.runing.ui.activity.IssueOrderActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The market's rules: offer checks and fees, answering, who may move an order, the header figures. */
public class ExchangeRulesTest extends ExchangeTestBase {
    private static String fail(JsonObject reply) {
        assertEquals(reply.toString(), 0, reply.get("status").getAsInt());
        return reply.get("message").getAsString();
    }

    private JsonObject add(Member m, String type, String coins, String price, String pwd) throws Exception {
        return call(m, "/coinTrade/mysaleadd", "type", type, "cointotal", coins, "unitprice", price, "tradepwd", pwd);
    }

    @Test
    public void publishingShowsTheServersRefusal() {
        signIn(trader());
        ExchangeActivity market = start(ExchangeActivity.class);
        waitFor(() -> !MyApplication.getApplication().mSp.getString("buy_price", "").isEmpty());
        click(market, R.id.exchange_release);
        IssueOrderActivity issue = start(shadowOf(market).getNextStartedActivity(), IssueOrderActivity.class);
        assertEquals("(0.3-1)", text(issue.getWindow().getDecorView(), R.id.issue_order_unit_price_range));
        type(issue, R.id.issue_order_transaction_price, "1.5");
        type(issue, R.id.issue_order_number, "10");
        type(issue, R.id.issue_trade_password, PWD);
        click(issue, R.id.issue_sumbit);
        waitForToast("交换价格须在0.3-1之间");
    }

    @Test
    public void offerChecksAndFeeByLevel() throws Exception {
        Member m = trader();
        assertEquals("交换密码错误", fail(add(m, "1", "5", "0.5", "000000")));
        assertEquals("闪点余额不足", fail(add(m, "2", "70", "0.5", PWD))); // 70 + 35 fee > 100
        Member unnamed = trader();
        unnamed.isrealauth = 0;
        assertEquals("未实名认证,不能发布买卖单", fail(add(unnamed, "1", "5", "0.5", PWD)));
        Member noPwd = trader();
        noPwd.tradepwd = "";
        assertEquals("请先设置交换密码", fail(add(noPwd, "1", "5", "0.5", PWD)));
        Member lv2 = trader();
        lv2.contributionvalue = 150;
        ok(add(lv2, "2", "10", "0.5", PWD));
        assertEquals(13.5, lv2.frozencointotal, 1e-9);
        assertEquals("-13.5", lv2.coinLog.get(0).text);
        ok(add(lv2, "1", "10", "0.5", PWD)); // a buy offer freezes nothing
        assertEquals(86.5, lv2.cointotal, 1e-9);
    }

    @Test
    public void answeringRules() throws Exception {
        Member poster = trader(), a = trader(), b = trader();
        int sale = offer(poster, "2", 5, "0.5");
        assertEquals("不能与自己的订单交换", fail(call(poster, "/coinTrade/orderadd", "coinmysaleid", sale + "", "tradepwd", PWD)));
        ok(call(a, "/coinTrade/orderadd", "coinmysaleid", sale + "", "tradepwd", PWD));
        assertEquals("该订单已被匹配或已取消", fail(call(b, "/coinTrade/orderadd", "coinmysaleid", sale + "", "tradepwd", PWD)));
        assertEquals("订单已匹配或已取消,不能取消", fail(call(poster, "/coinTrade/mysalecancel", "coinmysaleid", sale + "")));

        // answering a buy offer: the answerer sells and its coins plus fee are frozen
        int want = offer(poster, "1", 8, "0.5");
        ok(call(b, "/coinTrade/orderadd", "coinmysaleid", want + "", "tradepwd", PWD));
        assertEquals(88, b.cointotal, 1e-9);
        assertEquals(12, b.frozencointotal, 1e-9);
        JsonObject o = orders(b, "10").get(0).getAsJsonObject();
        assertEquals(1, o.get("type").getAsInt());
        assertEquals(2, orders(poster, "10").get(0).getAsJsonObject().get("type").getAsInt());
        JsonObject d = detail(poster, o.get("id").getAsInt());
        assertEquals(28.0, d.get("pricetotal").getAsDouble(), 1e-9);
        assertEquals("2", d.get("coinsale_paytimehour").getAsString());
    }

    @Test
    public void whoMayMoveAnOrder() throws Exception {
        Member seller = trader(), buyer = trader(), outsider = trader();
        int id = order(seller, buyer, 4, "0.5");
        String order = id + "";
        assertEquals("订单不存在", fail(call(outsider, "/coinTrade/orderdetail", "coinorderid", order)));
        assertEquals("只有买家可以确认支付", fail(call(seller, "/coinTrade/editstatus", "coinorderid", order, "status", "2")));
        assertEquals("请先上传支付截图", fail(call(buyer, "/coinTrade/editstatus", "coinorderid", order, "status", "2")));
        assertEquals("买家尚未付款", fail(call(seller, "/coinTrade/editstatus", "coinorderid", order, "status", "3")));
        assertEquals("只有已付款的订单可以申诉", fail(call(seller, "/coinTrade/editstatusByAppeal", "coinorderid", order,
                "appealremark", "x", "appealphoto", "")));
        pay(buyer, id);
        assertEquals("只有卖家可以发送闪点", fail(call(buyer, "/coinTrade/editstatus", "coinorderid", order, "status", "3")));
        ok(call(seller, "/coinTrade/editstatusByAppeal", "coinorderid", order, "appealremark", "未到账", "appealphoto", ""));
        assertEquals("订单申诉中,不能发送闪点", fail(call(seller, "/coinTrade/editstatus", "coinorderid", order, "status", "3")));
        assertEquals(100, buyer.cointotal, 1e-9);
    }

    @Test
    public void headerFiguresFollowTheTrades() throws Exception {
        Member seller = trader(), buyer = trader();
        JsonObject before = ok(call(buyer, "/coinTrade/coinsaleinfo")).getAsJsonObject("data");
        offer(seller, "1", 9, "0.4");
        int id = order(seller, buyer, 6, "0.9");
        pay(buyer, id);
        ok(call(seller, "/coinTrade/editstatus", "coinorderid", id + "", "status", "3"));
        JsonObject after = ok(call(buyer, "/coinTrade/coinsaleinfo")).getAsJsonObject("data");
        assertEquals("0.9", after.get("current").getAsString());
        assertEquals(before.get("buytotal").getAsDouble() + 9, after.get("buytotal").getAsDouble(), 1e-9);
        assertEquals(before.get("volume").getAsDouble() + 6, after.get("volume").getAsDouble(), 1e-9);
        assertEquals(Math.max(0.9, before.get("high").getAsDouble()), after.get("high").getAsDouble(), 1e-9);
        assertEquals("+80.00%", after.get("percent").getAsString()); // against the base price 0.5
        assertEquals(3, orders(buyer, "20").get(0).getAsJsonObject().get("status").getAsInt());
    }
}
