package com.calvitix.runing;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.calvitix.runing.server.Member;
import com.calvitix.runing.ui.activity.ExchangeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The exchange tab: header figures, buy and sell lists, pull to refresh, the real-name gate. */
public class ExchangeMarketTest extends ExchangeTestBase {
    @Test
    public void showsFiguresAndBothListsAndRefreshes() throws Exception {
        Member poster = trader();
        offer(poster, "1", 7, "0.6");
        offer(poster, "2", 4, "0.7");
        Member me = signIn(trader());
        ExchangeActivity a = start(ExchangeActivity.class);
        ListView list = a.findViewById(R.id.exchange_listview);
        waitFor(() -> row(list, R.id.exchange_item_name, poster.nikname) != null);
        View buy = row(list, R.id.exchange_item_name, poster.nikname);
        assertEquals("需求", text(buy, R.id.exchange_item_sumbit));
        assertEquals("$0.6", text(buy, R.id.exchange_item_unit_price));
        assertEquals("7.0", text(buy, R.id.exchange_item_num));
        JsonObject info = ok(call(me, "/coinTrade/coinsaleinfo")).getAsJsonObject("data");
        assertEquals("$" + info.get("current").getAsString(), text(a.getWindow().getDecorView(), R.id.exchange_current));
        assertEquals(info.get("buytotal").getAsString(), text(a.getWindow().getDecorView(), R.id.exchange_clinch_buy));
        assertEquals(info.get("percent").getAsString(), text(a.getWindow().getDecorView(), R.id.exchange_rise_fall));

        click(a, R.id.exchange_sell);
        waitFor(() -> row(list, R.id.exchange_item_unit_price, "$0.7") != null);
        assertEquals("转让", text(row(list, R.id.exchange_item_unit_price, "$0.7"), R.id.exchange_item_sumbit));
        assertNull(row(list, R.id.exchange_item_unit_price, "$0.6"));

        offer(poster, "2", 9, "0.8");
        ((SwipeRefreshLayout.OnRefreshListener) a).onRefresh();
        advance(150);
        waitFor(() -> row(list, R.id.exchange_item_unit_price, "$0.8") != null);
        assertEquals("9.0", text(row(list, R.id.exchange_item_unit_price, "$0.8"), R.id.exchange_item_num));
    }

    @Test
    public void memberWithoutRealNameCannotPublish() {
        Member m = trader();
        m.isrealauth = 0;
        signIn(m);
        ExchangeActivity a = start(ExchangeActivity.class);
        click(a, R.id.exchange_release);
        assertEquals("未实名不能发布买卖单", waitForToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNotNull(a.findViewById(R.id.exchange_listview));
    }
}
