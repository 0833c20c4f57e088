package com.calvitix.runing;

import android.view.View;
import android.widget.ListView;

import com.calvitix.runing.server.Member;
import com.calvitix.runing.ui.activity.ExchangeActivity;
import com.calvitix.runing.ui.activity.IssueOrderActivity;
import com.calvitix.runing.ui.activity.MyTradingActivity;
import com.calvitix.runing.ui.fragment.TradingSellCandyFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a sell offer through IssueOrderActivity; it shows in the market and my trades; cancelling it. */
public class ExchangePublishTest extends ExchangeTestBase {
    @Test
    public void publishSellOfferThenCancelIt() throws Exception {
        Member me = signIn(trader());
        ExchangeActivity market = start(ExchangeActivity.class);
        click(market, R.id.exchange_release);
        IssueOrderActivity issue = start(shadowOf(market).getNextStartedActivity(), IssueOrderActivity.class);
        click(issue, R.id.issue_order_sell);
        type(issue, R.id.issue_order_transaction_price, "0.5");
        type(issue, R.id.issue_order_number, "10");
        type(issue, R.id.issue_trade_password, PWD);
        click(issue, R.id.issue_sumbit);
        waitForToast("发布成功");
        // Lv1 member: 10 coins plus the 50% fee are frozen
        assertEquals(85, me.cointotal, 1e-9);
        assertEquals(15, me.frozencointotal, 1e-9);

        ListView list = market.findViewById(R.id.exchange_listview);
        click(market, R.id.exchange_sell);
        waitFor(() -> row(list, R.id.exchange_item_name, me.nikname) != null);
        View mine = row(list, R.id.exchange_item_name, me.nikname);
        assertEquals("取消", text(mine, R.id.exchange_item_sumbit));
        assertEquals("$0.5", text(mine, R.id.exchange_item_unit_price));

        MyTradingActivity trades = start(MyTradingActivity.class);
        click(trades, R.id.my_trading_sell_candy);
        idle();
        ListView sells = list(trades, TradingSellCandyFragment.class);
        waitFor(() -> rows(sells).size() == 1);
        assertEquals("0.5", text(rows(sells).get(0), R.id.trading_candy_buy_item_unit_price));
        assertEquals("10.0", text(rows(sells).get(0), R.id.trading_candy_buy_item_number));

        mine.findViewById(R.id.exchange_item_sumbit).performClick();
        confirm(market);
        waitForToast("取消订单成功");
        waitFor(() -> row(list, R.id.exchange_item_name, me.nikname) == null);
        assertEquals(100, me.cointotal, 1e-9);
        assertEquals(0, me.frozencointotal, 1e-9);
    }
}
