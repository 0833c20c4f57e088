/*
 * Plays out a full trade between two traders. The party under test is signed in on the device,
 * while the other party's steps go straight to the server through ExchangeTestBase helpers. Each
 * test builds an order to the state it needs and opens the screen the signed-in member would use.
 * It then drives that screen and checks both the UI and the server's view of the order. The detail
 * screen gets the member's side of the order through the "type" extra, "2" for the buyer and "1"
 * for the seller.
 */
package com.calvitix.runing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.calvitix.runing.server.Member;
import com.calvitix.runing.ui.activity.ComplaintActivity;
import com.calvitix.runing.ui.activity.ExchangeActivity;
import com.calvitix.runing.ui.activity.MyTradingActivity;
import com.calvitix.runing.ui.activity.TradingDetailsActivity;
import com.calvitix.runing.ui.activity.TradingSellActivity;
import com.calvitix.runing.ui.fragment.TradingCandyBuyFragment;
import com.calvitix.runing.ui.fragment.TradingCompletFragment;
import com.calvitix.runing.ui.fragment.TradingInFragment;
import com.calvitix.runing.ui.fragment.TradingSellCandyFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Two members trading: answering an offer, paying, sending the coins, appealing; my trades' tabs. */
public class ExchangeTradeTest extends ExchangeTestBase {
    @Test
    public void answerSellOfferMakesAnOrderForBoth() {
        Member seller = trader();
        offer(seller, "2", 10, "0.5");
        Member buyer = signIn(trader());
        ExchangeActivity market = start(ExchangeActivity.class);
        ListView list = market.findViewById(R.id.exchange_listview);
        waitFor(() -> list.getAdapter() != null); // the buy list first, so that its reply cannot replace the sell list
        click(market, R.id.exchange_sell);
        waitFor(() -> row(list, R.id.exchange_item_name, seller.nikname) != null);

        row(list, R.id.exchange_item_name, seller.nikname).findViewById(R.id.exchange_item_sumbit).performClick();
        TradingSellActivity sheet = startedForResult(market, TradingSellActivity.class);
        // The amount due is worked out from the offer's 10 coins at 0.5 and shown before any
        // password is entered.
        assertEquals("需要支付:¥35", text(sheet, R.id.trading_buy_activity_value));
        type(sheet, R.id.trading_buy_password, "000000");
        click(sheet, R.id.trading_buy_sumbit);
        // A wrong trade password is refused with the server's message, and the offer stays listed.
        waitForToast("交换密码错误");

        // The wrong attempt left the offer in place, so tapping the same row again opens a fresh
        // sheet.
        row(list, R.id.exchange_item_name, seller.nikname).findViewById(R.id.exchange_item_sumbit).performClick();
        sheet = startedForResult(market, TradingSellActivity.class);
        type(sheet, R.id.trading_buy_password, PWD);
        click(sheet, R.id.trading_buy_sumbit);
        waitForToast("订单匹配成功");
        // A matched offer leaves the sell list.
        waitFor(() -> row(list, R.id.exchange_item_name, seller.nikname) == null);
        JsonObject b = orders(buyer, "10").get(0).getAsJsonObject(), s = orders(seller, "10").get(0).getAsJsonObject();
        assertEquals(b.get("id"), s.get("id"));
        // Both sides see one shared order, typed 2 for the buyer and 1 for the seller, in status
        // 1.
        assertEquals("2 1 1", b.get("type") + " " + s.get("type") + " " + b.get("status"));
    }

    @Test
    public void buyerUploadsScreenshotAndConfirmsPayment() throws Exception {
        Member seller = trader();
        Member buyer = signIn(trader());
        int id = order(seller, buyer, 10, "0.5");
        // The buyer is signed in, so the newest in-progress row is this unpaid order.
        TradingDetailsActivity d = openFromInProgress("待付款");
        assertEquals("2", d.getIntent().getStringExtra("type"));
        // The seller's name and alipay come from the order details reply, so the test waits for
        // them before reading the labels.
        waitFor(() -> seller.truename.equals(text(d, R.id.trading_details_buy_sell_name)));
        assertEquals(seller.alipay, text(d, R.id.trading_details_buy_alipay));

        click(d, R.id.trading_details_text_send);
        // Sending payment without a screenshot is refused on the device.
        assertEquals("请先上传支付截图", waitForToast());
        // Request code 300 with no data: the screen shows its failure toast at once instead of
        // crashing.
        shadowOf(d).callOnActivityResult(300, Activity.RESULT_OK, null); // the photo's file was lost
        assertEquals("图片获取失败", ShadowToast.getTextOfLatestToast());
        click(d, R.id.trading_details_add);
        pickFromAlbum(d);
        waitFor(() -> d.findViewById(R.id.trading_details_payment_screenshots).getVisibility() == View.VISIBLE);
        click(d, R.id.trading_details_text_send);
        // Polls the server until the order reaches status 2, the status pay() sets for a paid
        // order.
        waitFor(() -> detail(buyer, id).get("status").getAsInt() == 2);
        assertEquals("已付款", text(d, R.id.trading_details_type));
        // The uploaded screenshot is visible from the seller's side of the order.
        assertFalse(detail(seller, id).get("tradescreenshot").getAsString().isEmpty());
    }

    @Test
    public void sellerSendsCoinsAndOrderCompletes() {
        Member seller = signIn(trader());
        Member buyer = trader();
        // The buyer's steps go straight to the server, so the signed-in seller opens an order that
        // is already paid.
        pay(buyer, order(seller, buyer, 10, "0.5"));
        TradingDetailsActivity d = openFromInProgress("已付款");
        assertEquals("1", d.getIntent().getStringExtra("type"));
        // The send button's label is set once the details load for the seller's side, so the test
        // waits for it.
        waitFor(() -> "发送闪点".equals(text(d, R.id.trading_details_text_send)));
        assertEquals(buyer.truename, text(d, R.id.trading_details_buy_sell_name));

        click(d, R.id.trading_details_text_send);
        // Sending coins asks for confirmation first, and the order completes only after it is
        // accepted.
        confirm(d);
        waitFor(() -> "已完成".equals(text(d, R.id.trading_details_type)));
        assertEquals(110, buyer.cointotal, 1e-9); // the seller froze 10 coins + the Lv1 fee of 5
        assertEquals(85, seller.cointotal, 1e-9);
        // The frozen coins are all used up, because the sale moves the 10 coins to the buyer and
        // takes the fee.
        assertEquals(0, seller.frozencointotal, 1e-9);
    }

    @Test
    public void sellerAppealsPaidOrder() throws Exception {
        Member seller = signIn(trader());
        Member buyer = trader();
        int id = order(seller, buyer, 6, "0.5");
        pay(buyer, id);
        Intent open = new Intent(MyApplication.getApplication(), TradingDetailsActivity.class)
                .putExtra("id", id + "").putExtra("type", "1");
        // Set up rather than started, so the test keeps the controller and can take this screen
        // through cover, restart and resume.
        ActivityController<TradingDetailsActivity> c = setup(open, TradingDetailsActivity.class);
        TradingDetailsActivity d = c.get();
        // the layout shows the complaint button already; the order number, which the complaint form
        // is given, comes with the order's details
        waitFor(() -> d.findViewById(R.id.trading_details_text_complaint).getVisibility() == View.VISIBLE
                && !text(d, R.id.trading_details_order_number).isEmpty());
        click(d, R.id.trading_details_text_complaint);
        // The confirmation covers the detail screen, so it is paused, and stopped if the cover is
        // opaque, just as on a device.
        confirm(d, c);
        ComplaintActivity form = started(ComplaintActivity.class);
        // The complaint form covers the detail screen too. stopped records whether it must be
        // restarted before it is resumed.
        boolean stopped = cover(c, form);
        assertEquals(detail(seller, id).get("orderno").getAsString(), text(form, R.id.complaint_order_number));

        click(form, R.id.complaint_sumbit);
        // An empty appeal reason is refused before anything is sent.
        assertEquals("请填写申诉原因", waitForToast());
        type(form, R.id.complaint_remark, "未收到买家付款");
        click(form, R.id.complaint_add);
        pickFromAlbum(form);
        waitFor(() -> form.findViewById(R.id.complaint_img).getVisibility() == View.VISIBLE);
        click(form, R.id.complaint_sumbit);
        waitForToast("申诉提交成功");
        // A successful submission closes the form.
        assertTrue(form.isFinishing());

        // The detail screen is brought back as it would be once the form is gone. Its status label
        // is then checked again.
        if (stopped) c.restart().start();
        c.resume();
        waitFor(() -> "申诉中".equals(text(d, R.id.trading_details_type)));
        JsonObject order = detail(buyer, id);
        assertEquals("1 未收到买家付款", order.get("appealstatus").getAsInt() + " " + order.get("appealremark").getAsString());
        // The appeal photo was uploaded through the app, so its stored URL points at this server.
        assertTrue(order.get("appealphoto").getAsString().startsWith(server.url()));
    }

    @Test
    public void myTradesListOffersAndOrdersInFourTabs() {
        Member me = signIn(trader());
        Member other = trader();
        // My own buy and sell offers fill the two offer tabs.
        offer(me, "1", 3, "0.4");
        offer(me, "2", 6, "0.6");
        order(other, me, 2, "0.5");
        int done = order(me, other, 4, "0.5");
        pay(other, done);
        ok(call(me, "/coinTrade/editstatus", "coinorderid", done + "", "status", "3"));

        MyTradingActivity a = start(MyTradingActivity.class);
        ListView buys = list(a, TradingCandyBuyFragment.class), sells = list(a, TradingSellCandyFragment.class);
        waitFor(() -> rows(buys).size() == 1 && rows(sells).size() == 1);
        assertEquals("3.0", text(rows(buys).get(0), R.id.trading_candy_buy_item_number));
        assertEquals("6.0", text(rows(sells).get(0), R.id.trading_candy_buy_item_number));
        // Cancelling the buy offer goes through the same confirmation screen as the market.
        rows(buys).get(0).findViewById(R.id.trading_candy_buy_item_clean).performClick();
        confirm(a);
        waitForToast("取消订单成功");
        waitFor(() -> rows(buys).isEmpty());

        click(a, R.id.my_trading_in);
        idle();
        ListView in = list(a, TradingInFragment.class);
        // Only the unpaid order is in progress, because the other order was completed.
        waitFor(() -> rows(in).size() == 1);
        assertEquals(other.nikname + " 待付款", text(rows(in).get(0), R.id.trading_candy_buy_item_name) + " "
                + text(rows(in).get(0), R.id.trading_candy_buy_item_clean));
        click(a, R.id.my_trading_complet);
        idle();
        ListView complete = list(a, TradingCompletFragment.class);
        waitFor(() -> rows(complete).size() == 1);
        assertEquals("已完成", text(rows(complete).get(0), R.id.trading_candy_buy_item_clean));
    }

    /** Opens my trades' in-progress tab and taps its first (newest) row, which shows that label. */
    private TradingDetailsActivity openFromInProgress(String label) {
        MyTradingActivity trades = start(MyTradingActivity.class);
        click(trades, R.id.my_trading_in);
        idle();
        ListView in = list(trades, TradingInFragment.class);
        waitFor(() -> rows(in).size() > 0);
        assertEquals(label, text(rows(in).get(0), R.id.trading_candy_buy_item_clean));
        // The item tap opens the details through the application, so started finds it among the
        // application's started intents.
        in.performItemClick(rows(in).get(0), 0, 0);
        return started(TradingDetailsActivity.class);
    }
}
