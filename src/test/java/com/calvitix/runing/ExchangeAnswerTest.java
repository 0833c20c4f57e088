package com.calvitix.runing;

import android.widget.ListView;

import com.calvitix.runing.server.Member;
import com.calvitix.runing.ui.activity.ExchangeActivity;
import com.calvitix.runing.ui.activity.TradingSellActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Answering another member's sell offer from the market with the trade password. */
public class ExchangeAnswerTest extends ExchangeTestBase {
    @Test
    public void answerSellOfferMakesAnOrderForBoth() throws Exception {
        Member seller = trader();
        offer(seller, "2", 10, "0.5");
        Member buyer = signIn(trader());
        ExchangeActivity market = start(ExchangeActivity.class);
        ListView list = market.findViewById(R.id.exchange_listview);
        click(market, R.id.exchange_sell);
        waitFor(() -> row(list, R.id.exchange_item_name, seller.nikname) != null);

        row(list, R.id.exchange_item_name, seller.nikname).findViewById(R.id.exchange_item_sumbit).performClick();
        TradingSellActivity sheet = startedForResult(market, TradingSellActivity.class);
        assertEquals("需要支付:¥35", text(sheet.getWindow().getDecorView(), R.id.trading_buy_activity_value));
        type(sheet, R.id.trading_buy_password, "000000");
        click(sheet, R.id.trading_buy_sumbit);
        waitForToast("交换密码错误");

        row(list, R.id.exchange_item_name, seller.nikname).findViewById(R.id.exchange_item_sumbit).performClick();
        sheet = startedForResult(market, TradingSellActivity.class);
        type(sheet, R.id.trading_buy_password, PWD);
        click(sheet, R.id.trading_buy_sumbit);
        waitForToast("订单匹配成功");
        waitFor(() -> row(list, R.id.exchange_item_name, seller.nikname) == null);

        JsonArray mine = orders(buyer, "10"), theirs = orders(seller, "10");
        JsonObject b = mine.get(0).getAsJsonObject(), s = theirs.get(0).getAsJsonObject();
        assertEquals(b.get("id"), s.get("id"));
        assertEquals(2, b.get("type").getAsInt());
        assertEquals(1, s.get("type").getAsInt());
        assertEquals(1, b.get("status").getAsInt());
        assertEquals(seller.nikname, b.get("nikename").getAsString());
    }
}
