package com.calvitix.runing;

import android.view.View;
import android.widget.ListView;

import com.calvitix.runing.server.Member;
import com.calvitix.runing.ui.activity.MyTradingActivity;
import com.calvitix.runing.ui.activity.TradingDetailsActivity;
import com.calvitix.runing.ui.fragment.TradingInFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The buyer opens the order from my trades, uploads the payment screenshot and confirms payment. */
public class ExchangeBuyerPayTest extends ExchangeTestBase {
    @Test
    public void buyerUploadsScreenshotAndConfirmsPayment() throws Exception {
        Member seller = trader();
        Member buyer = signIn(trader());
        int id = order(seller, buyer, 10, "0.5");
        MyTradingActivity trades = start(MyTradingActivity.class);
        click(trades, R.id.my_trading_in);
        idle();
        ListView list = list(trades, TradingInFragment.class);
        waitFor(() -> rows(list).size() > 0);
        View first = rows(list).get(0);
        assertEquals("待付款", text(first, R.id.trading_candy_buy_item_clean));
        list.performItemClick(first, 0, 0);
        TradingDetailsActivity d = started(TradingDetailsActivity.class);
        assertEquals("2", d.getIntent().getStringExtra("type"));
        View v = d.getWindow().getDecorView();
        waitFor(() -> seller.truename.equals(text(v, R.id.trading_details_buy_sell_name)));
        assertEquals("未付款", text(v, R.id.trading_details_type));
        assertEquals(seller.alipay, text(v, R.id.trading_details_buy_alipay));

        click(d, R.id.trading_details_text_send);
        assertEquals("请先上传支付截图", waitForToast());

        click(d, R.id.trading_details_add);
        pickFromAlbum(d);
        waitFor(() -> d.findViewById(R.id.trading_details_payment_screenshots).getVisibility() == View.VISIBLE);
        click(d, R.id.trading_details_text_send);
        waitFor(() -> status(buyer, id) == 2);
        assertEquals("已付款", text(v, R.id.trading_details_type));
        assertFalse(detail(seller, id).get("tradescreenshot").getAsString().isEmpty());
    }

    private int status(Member m, int id) {
        try {
            return detail(m, id).get("status").getAsInt();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
