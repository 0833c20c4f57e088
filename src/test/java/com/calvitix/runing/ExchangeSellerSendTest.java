package com.calvitix.runing;

import android.view.View;
import android.widget.ListView;

import com.calvitix.runing.server.Member;
import com.calvitix.runing.ui.activity.MyTradingActivity;
import com.calvitix.runing.ui.activity.TradingDetailsActivity;
import com.calvitix.runing.ui.fragment.TradingCompletFragment;
import com.calvitix.runing.ui.fragment.TradingInFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The seller sends the coins of a paid order after confirming; both balances change. */
public class ExchangeSellerSendTest extends ExchangeTestBase {
    @Test
    public void sellerSendsCoinsAndOrderCompletes() throws Exception {
        Member seller = signIn(trader());
        Member buyer = trader();
        int id = order(seller, buyer, 10, "0.5");
        pay(buyer, id);
        MyTradingActivity trades = start(MyTradingActivity.class);
        click(trades, R.id.my_trading_in);
        idle();
        ListView in = list(trades, TradingInFragment.class);
        waitFor(() -> rows(in).size() > 0);
        assertEquals("已付款", text(rows(in).get(0), R.id.trading_candy_buy_item_clean));
        in.performItemClick(rows(in).get(0), 0, 0);
        TradingDetailsActivity d = started(TradingDetailsActivity.class);
        assertEquals("1", d.getIntent().getStringExtra("type"));
        View v = d.getWindow().getDecorView();
        waitFor(() -> "发送闪点".equals(text(v, R.id.trading_details_text_send)));
        assertEquals(buyer.truename, text(v, R.id.trading_details_buy_sell_name));

        click(d, R.id.trading_details_text_send);
        confirm(d);
        waitFor(() -> "已完成".equals(text(v, R.id.trading_details_type)));
        assertEquals(View.GONE, d.findViewById(R.id.trading_details_bottom).getVisibility());
        // the seller froze 10 coins + the Lv1 fee of 5; the buyer gets the 10
        assertEquals(110, buyer.cointotal, 1e-9);
        assertEquals(85, seller.cointotal, 1e-9);
        assertEquals(0, seller.frozencointotal, 1e-9);

        MyTradingActivity again = start(MyTradingActivity.class);
        click(again, R.id.my_trading_complet);
        idle();
        ListView done = list(again, TradingCompletFragment.class);
        waitFor(() -> rows(done).size() == 1);
        assertEquals("已完成", text(rows(done).get(0), R.id.trading_candy_buy_item_clean));
        assertEquals(buyer.nikname, text(rows(done).get(0), R.id.trading_candy_buy_item_name));
    }
}
