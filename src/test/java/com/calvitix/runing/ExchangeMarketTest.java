/*
 * Drives the exchange screens the way a signed-in trader would and checks them against the
 * server's own replies. Offers are posted straight to the server through ExchangeTestBase, and
 * then the screens are polled with waitFor until their lists catch up. Rows are looked up by their
 * text because the server lives for the whole JVM, so its lists can also hold offers from other
 * tests. Coin balances are read from the Member objects after each step.
 */
package com.calvitix.runing;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.calvitix.runing.server.Member;
import com.calvitix.runing.ui.activity.ExchangeActivity;
import com.calvitix.runing.ui.activity.IssueOrderActivity;
import com.calvitix.runing.ui.activity.MyTradingActivity;
import com.calvitix.runing.ui.activity.SearchActivity;
import com.calvitix.runing.ui.fragment.TradingSellCandyFragment;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The exchange tab: figures and lists, the real-name gate, publishing and cancelling, search. */
public class ExchangeMarketTest extends ExchangeTestBase {
    @Test
    public void showsFiguresAndBothListsAndRefreshes() {
        Member poster = trader();
        // One buy offer and one sell offer from the same poster, at different prices, so the sell
        // list can be told apart from the buy list by the "$0.7" price.
        offer(poster, "1", 7, "0.6");
        offer(poster, "2", 4, "0.7");
        Member me = signIn(trader());
        ExchangeActivity a = start(ExchangeActivity.class);
        ListView list = a.findViewById(R.id.exchange_listview);
        // the buy list and the figures (/coinTrade/coinsaleinfo) come in separate replies
        waitFor(() -> row(list, R.id.exchange_item_name, poster.nikname) != null && !text(a, R.id.exchange_current).isEmpty());
        View buy = row(list, R.id.exchange_item_name, poster.nikname);
        // The amount is posted as the int 7 and shown as "7.0", so the row displays it as a
        // floating-point number.
        assertEquals("需求 $0.6 7.0", text(buy, R.id.exchange_item_sumbit) + " " + text(buy, R.id.exchange_item_unit_price)
                + " " + text(buy, R.id.exchange_item_num));
        // The figures are fetched through a separate call as this member, so the test checks that
        // the screen matches the server and does not hard-code the values.
        JsonObject info = ok(call(me, "/coinTrade/coinsaleinfo")).getAsJsonObject("data");
        assertEquals("$" + info.get("current").getAsString(), text(a, R.id.exchange_current));
        assertEquals(info.get("buytotal").getAsString(), text(a, R.id.exchange_clinch_buy));

        // Switching tabs reloads the list, so the test waits for a price that only the sell offer
        // has before it reads the row.
        click(a, R.id.exchange_sell);
        waitFor(() -> row(list, R.id.exchange_item_unit_price, "$0.7") != null);
        View sell = row(list, R.id.exchange_item_name, poster.nikname);
        assertEquals("转让 $0.7", text(sell, R.id.exchange_item_sumbit) + " " + text(sell, R.id.exchange_item_unit_price));

        // Posted after the list is already on screen, so the "$0.8" row can only appear through a
        // reload.
        offer(poster, "2", 9, "0.8");
        ((SwipeRefreshLayout.OnRefreshListener) a).onRefresh();
        // Runs any main-looper messages that were delayed by up to 150 ms after the refresh,
        // before the test starts polling for the new row.
        advance(150);
        waitFor(() -> row(list, R.id.exchange_item_unit_price, "$0.8") != null);
    }

    @Test
    public void memberWithoutRealNameCannotPublish() {
        Member m = trader();
        // Set before signIn because signIn copies isrealauth into mSp as getIsrealauth. The
        // publish gate is checked there, with no server round trip.
        m.isrealauth = 0;
        signIn(m);
        ExchangeActivity a = start(ExchangeActivity.class);
        click(a, R.id.exchange_release);
        assertEquals("未实名不能发布买卖单", waitForToast());
        // The refusal must also keep the publish screen from opening.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void publishSellOfferThenCancelIt() {
        Member me = signIn(trader());
        ExchangeActivity market = start(ExchangeActivity.class);
        ListView list = market.findViewById(R.id.exchange_listview);
        waitFor(() -> list.getAdapter() != null); // the buy list, then the sell list, which publishing reloads
        ListAdapter buys = list.getAdapter();
        click(market, R.id.exchange_sell);
        // The adapter is replaced when the sell reply arrives, so a change of adapter identity
        // marks the switch.
        waitFor(() -> list.getAdapter() != buys);
        click(market, R.id.exchange_release);
        IssueOrderActivity issue = start(shadowOf(market).getNextStartedActivity(), IssueOrderActivity.class);
        click(issue, R.id.issue_order_sell);
        type(issue, R.id.issue_order_transaction_price, "0.5");
        type(issue, R.id.issue_order_number, "10");
        type(issue, R.id.issue_trade_password, PWD);
        click(issue, R.id.issue_sumbit);
        waitForToast("发布成功");
        assertEquals(85, me.cointotal, 1e-9); // 10 coins and the Lv1 fee of 50% frozen
        assertEquals(15, me.frozencointotal, 1e-9);

        waitFor(() -> row(list, R.id.exchange_item_name, me.nikname) != null);
        View mine = row(list, R.id.exchange_item_name, me.nikname);
        // On your own offer, the row button shows the cancel label instead of a trade action.
        assertEquals("取消", text(mine, R.id.exchange_item_sumbit));

        MyTradingActivity trades = start(MyTradingActivity.class);
        // The same offer also shows up under my trades' sell tab, with its unit price.
        ListView sells = list(trades, TradingSellCandyFragment.class);
        waitFor(() -> rows(sells).size() == 1);
        assertEquals("0.5", text(rows(sells).get(0), R.id.trading_candy_buy_item_unit_price));

        // Tapping cancel opens a confirmation screen for a result. confirm(market) accepts it and
        // hands the result back to the market screen.
        mine.findViewById(R.id.exchange_item_sumbit).performClick();
        confirm(market);
        waitForToast("取消订单成功");
        waitFor(() -> row(list, R.id.exchange_item_name, me.nikname) == null);
        // Cancelling gives back all 15 frozen coins, so the balance returns to the trader's
        // starting 100.
        assertEquals(100, me.cointotal, 1e-9);
        assertEquals(0, me.frozencointotal, 1e-9);
    }

    @Test
    public void searchByPhonePriceAndAmount() {
        Member poster = trader();
        offer(poster, "1", 5, "0.35");
        offer(poster, "1", 30, "0.95");
        signIn(trader());
        SearchActivity s = start(SearchActivity.class);
        ListView list = s.findViewById(R.id.search_listview);
        type(s, R.id.search_phone, poster.mobile);
        // The phone filter limits the results to this poster, so exactly both of its offers are
        // returned.
        assertEquals(2, search(s, list).size());

        ((Spinner) s.findViewById(R.id.search_spinner)).setSelection(1);
        idle();
        type(s, R.id.search_price_minimum, "0.9");
        type(s, R.id.search_price_highest, "1");
        List<String> found = search(s, list);
        assertTrue(found.toString(), found.contains("$0.95 30.0") && !found.contains("$0.35 5.0"));

        ((Spinner) s.findViewById(R.id.search_spinner)).setSelection(2);
        idle();
        // The preset button fills the amount field with "10-50", which keeps the 30-coin offer and
        // leaves out the 5-coin one.
        click(s, R.id.search_scope_ten_fifty);
        assertEquals("10-50", text(s, R.id.search_number));
        found = search(s, list);
        assertTrue(found.toString(), found.contains("$0.95 30.0"));
        assertFalse(found.toString(), found.contains("$0.35 5.0"));
    }

    /** Taps search and returns the result rows as "price amount". */
    private List<String> search(SearchActivity s, ListView list) {
        // The search reply installs a new adapter, so waiting for a different adapter instance
        // means that reply has arrived.
        ListAdapter before = list.getAdapter();
        click(s, R.id.search_sumbit);
        waitFor(() -> list.getAdapter() != before);
        List<String> found = new ArrayList<>();
        for (View r : rows(list)) found.add(text(r, R.id.exchange_item_unit_price) + " " + text(r, R.id.exchange_item_num));
        return found;
    }
}
