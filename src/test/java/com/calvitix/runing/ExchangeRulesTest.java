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
    /** The refusal message of a call. */
    private String no(Member m, String path, String... kv) {
        JsonObject reply = call(m, path, kv);
        assertEquals(reply.toString(), 0, reply.get("status").getAsInt());
        return reply.get("message").getAsString();
    }

    private String add(Member m, String type, String coins, String pwd) {
        return no(m, "/coinTrade/mysaleadd", "type", type, "cointotal", coins, "unitprice", "0.5", "tradepwd", pwd);
    }

    @Test
    public void publishingShowsTheServersRefusal() {
        signIn(trader());
        ExchangeActivity market = start(ExchangeActivity.class);
        waitFor(() -> !MyApplication.getApplication().mSp.getString("buy_price", "").isEmpty());
        click(market, R.id.exchange_release);
        IssueOrderActivity issue = start(shadowOf(market).getNextStartedActivity(), IssueOrderActivity.class);
        assertEquals("(0.3-1)", text(issue, R.id.issue_order_unit_price_range));
        type(issue, R.id.issue_order_transaction_price, "1.5");
        type(issue, R.id.issue_order_number, "10");
        type(issue, R.id.issue_trade_password, PWD);
        click(issue, R.id.issue_sumbit);
        waitForToast("交换价格须在0.3-1之间");
    }

    @Test
    public void offerChecksAndFeeByLevel() {
        Member m = trader(), unnamed = trader(), noPwd = trader(), lv2 = trader();
        unnamed.isrealauth = 0;
        noPwd.tradepwd = "";
        assertEquals("交换密码错误", add(m, "1", "5", "000000"));
        assertEquals("闪点余额不足", add(m, "2", "70", PWD)); // 70 + 35 fee > 100
        assertEquals("未实名认证,不能发布买卖单", add(unnamed, "1", "5", PWD));
        assertEquals("请先设置交换密码", add(noPwd, "1", "5", PWD));
        lv2.contributionvalue = 150;
        offer(lv2, "2", 10, "0.5");
        offer(lv2, "1", 10, "0.5"); // a buy offer freezes nothing
        assertEquals(13.5, lv2.frozencointotal, 1e-9);
        assertEquals(86.5, lv2.cointotal, 1e-9);
        assertEquals("-13.5", lv2.coinLog.get(0).text);
    }

    @Test
    public void answeringRules() {
        Member poster = trader(), a = trader(), b = trader();
        String sale = offer(poster, "2", 5, "0.5") + "";
        assertEquals("不能与自己的订单交换", no(poster, "/coinTrade/orderadd", "coinmysaleid", sale, "tradepwd", PWD));
        ok(call(a, "/coinTrade/orderadd", "coinmysaleid", sale, "tradepwd", PWD));
        assertEquals("该订单已被匹配或已取消", no(b, "/coinTrade/orderadd", "coinmysaleid", sale, "tradepwd", PWD));
        assertEquals("订单已匹配或已取消,不能取消", no(poster, "/coinTrade/mysalecancel", "coinmysaleid", sale));

        // answering a buy offer: the answerer sells, its coins and fee are frozen
        ok(call(b, "/coinTrade/orderadd", "coinmysaleid", offer(poster, "1", 8, "0.5") + "", "tradepwd", PWD));
        assertEquals(12, b.frozencointotal, 1e-9);
        int id = orders(b, "10").get(0).getAsJsonObject().get("id").getAsInt();
        assertEquals(1, orders(b, "10").get(0).getAsJsonObject().get("type").getAsInt());
        assertEquals(2, detail(poster, id).get("type").getAsInt());
        assertEquals(28.0, detail(poster, id).get("pricetotal").getAsDouble(), 1e-9);
    }

    @Test
    public void whoMayMoveAnOrder() {
        Member seller = trader(), buyer = trader(), outsider = trader();
        int id = order(seller, buyer, 4, "0.5");
        String o = id + "", edit = "/coinTrade/editstatus";
        assertEquals("订单不存在", no(outsider, "/coinTrade/orderdetail", "coinorderid", o));
        assertEquals("只有买家可以确认支付", no(seller, edit, "coinorderid", o, "status", "2"));
        assertEquals("请先上传支付截图", no(buyer, edit, "coinorderid", o, "status", "2"));
        assertEquals("买家尚未付款", no(seller, edit, "coinorderid", o, "status", "3"));
        pay(buyer, id);
        assertEquals("只有卖家可以发送闪点", no(buyer, edit, "coinorderid", o, "status", "3"));
        ok(call(seller, "/coinTrade/editstatusByAppeal", "coinorderid", o, "appealremark", "未到账", "appealphoto", ""));
        assertEquals("订单申诉中,不能发送闪点", no(seller, edit, "coinorderid", o, "status", "3"));
        assertEquals(100, buyer.cointotal, 1e-9);
    }

    @Test
    public void headerFiguresFollowTheTrades() {
        Member seller = trader(), buyer = trader();
        JsonObject before = ok(call(buyer, "/coinTrade/coinsaleinfo")).getAsJsonObject("data");
        offer(seller, "1", 9, "0.4");
        int id = order(seller, buyer, 6, "0.9");
        pay(buyer, id);
        ok(call(seller, "/coinTrade/editstatus", "coinorderid", id + "", "status", "3"));
        JsonObject after = ok(call(buyer, "/coinTrade/coinsaleinfo")).getAsJsonObject("data");
        assertEquals("0.9 +80.00%", after.get("current").getAsString() + " " + after.get("percent").getAsString()); // base 0.5
        assertEquals(before.get("buytotal").getAsDouble() + 9, after.get("buytotal").getAsDouble(), 1e-9);
        assertEquals(before.get("volume").getAsDouble() + 6, after.get("volume").getAsDouble(), 1e-9);
        assertEquals(3, orders(buyer, "20").get(0).getAsJsonObject().get("status").getAsInt());
    }
}
