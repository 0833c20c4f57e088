package com.calvitix.runing;

import android.view.View;
import android.widget.ListView;

import com.calvitix.runing.server.Member;
import com.calvitix.runing.ui.activity.MyTradingActivity;
import com.calvitix.runing.ui.fragment.TradingCandyBuyFragment;
import com.calvitix.runing.ui.fragment.TradingCompletFragment;
import com.calvitix.runing.ui.fragment.TradingInFragment;
import com.calvitix.runing.ui.fragment.TradingSellCandyFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** My trades: the four tabs list my buy offers, sell offers, orders in progress and done orders. */
public class ExchangeMyTradesTest extends ExchangeTestBase {
    @Test
    public void fourTabsListMyOffersAndOrders() throws Exception {
        Member me = signIn(trader());
        Member other = trader();
        offer(me, "1", 3, "0.4");
        offer(me, "2", 6, "0.6");
        order(other, me, 2, "0.5");
        int done = order(me, other, 4, "0.5");
        pay(other, done);
        ok(call(me, "/coinTrade/editstatus", "coinorderid", done + "", "status", "3"));

        MyTradingActivity a = start(MyTradingActivity.class);
        ListView buys = list(a, TradingCandyBuyFragment.class);
        waitFor(() -> rows(buys).size() == 1);
        assertEquals("0.4", text(rows(buys).get(0), R.id.trading_candy_buy_item_unit_price));
        assertEquals("3.0", text(rows(buys).get(0), R.id.trading_candy_buy_item_number));
        ListView sells = list(a, TradingSellCandyFragment.class);
        waitFor(() -> rows(sells).size() == 1);
        assertEquals("6.0", text(rows(sells).get(0), R.id.trading_candy_buy_item_number));
        rows(buys).get(0).findViewById(R.id.trading_candy_buy_item_clean).performClick();
        confirm(a);
        waitForToast("取消订单成功");
        waitFor(() -> rows(buys).isEmpty());

        click(a, R.id.my_trading_in);
        idle();
        ListView in = list(a, TradingInFragment.class);
        waitFor(() -> rows(in).size() == 1);
        assertEquals("待付款", text(rows(in).get(0), R.id.trading_candy_buy_item_clean));
        assertEquals(other.nikname, text(rows(in).get(0), R.id.trading_candy_buy_item_name));
        click(a, R.id.my_trading_complet);
        idle();
        ListView complete = list(a, TradingCompletFragment.class);
        waitFor(() -> rows(complete).size() == 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.trading_line_four).getVisibility());
    }
}
