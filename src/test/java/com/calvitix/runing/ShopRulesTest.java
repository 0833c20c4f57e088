/*
 * Checks the shop's limits through the goods-details, cart and pay screens. Stock caps what
 * buy-now or a cart row's plus button can add, and the minus button sends nothing at quantity one.
 * An empty cart shows its toast and its empty layout. Checkout is refused without an address and
 * when the coin balance is too small, and that refusal leaves the balance, the coin log and the
 * cart line unchanged. Each test builds its member and cart through base-class helpers, then waits
 * on toasts or adapter counts rather than fixed delays.
 */
package com.calvitix.runing;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calvitix.runing.server.Member;
import com.calvitix.runing.ui.activity.GoodsDetailsActivity;
import com.calvitix.runing.ui.activity.ShoppingCartActivity;
import com.calvitix.runing.ui.activity.ShoppingPayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the shop jobs rest on: stock limits the cart, the quantity never drops below one, an
 * empty cart, checkout without an address, and a coin order the balance cannot cover.
 */
public class ShopRulesTest extends ShopBaseTest {

    /**
     * Opens the cart and waits until it has loaded. With rows 0 the only sign of loading is a
     * toast; otherwise the adapter must exist and report exactly rows items, so the count a caller
     * passes is itself an assertion on the cart's content.
     */
    private ShoppingCartActivity cart(int rows) {
        ShoppingCartActivity a = start(ShoppingCartActivity.class);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        waitFor(() -> rows == 0 ? ShadowToast.getLatestToast() != null : rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows);
        return a;
    }

    @Test
    public void stockLimitsTheCartAndTheQuantityStaysAtLeastOne() {
        Member m = member(0);
        ShoppingCartActivity empty = cart(0);
        assertEquals("购物车空空如也", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.rLayout).getVisibility());

        GoodsDetailsActivity d = start(new Intent(MyApplication.getApplication(), GoodsDetailsActivity.class).putExtra("pid", "1"), GoodsDetailsActivity.class);
        waitFor(() -> !text(d, R.id.good_details_inventory).isEmpty());
        // The amount added is the inventory the page shows, so the cart holds all the stock
        // whatever the seed's number is, and any further buy-now has to exceed it.
        addCart(m, 1, Integer.parseInt(text(d, R.id.good_details_inventory))); // the whole stock
        // Clearing toasts first means waitForToast can only return a toast raised by the click
        // below.
        ShadowToast.reset();
        click(d, R.id.good_details_buy_now);
        assertEquals("库存不足", waitForToast());
        assertNull(shadowOf(d).getNextStartedActivity());

        addCart(m, 3, 1); // 跑步臂包 x1
        ShoppingCartActivity a = cart(2);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        ShadowToast.reset();
        row(rv, 0).findViewById(R.id.tvAdd).performClick();
        assertEquals("库存不足", waitForToast());
        ShadowDialog.reset();
        // Row 1 is expected to be the line added with quantity 1, so its minus button is at the
        // floor; no progress dialog appearing is taken as the sign that nothing was sent.
        row(rv, 1).findViewById(R.id.imMinus).performClick();
        idle();
        assertNull(ShadowDialog.getLatestDialog()); // no request at quantity 1
        // A fresh cart screen reloads the lines, so reading the quantity here shows the stored
        // value is still 1 and not only the old view's text.
        RecyclerView again = cart(2).findViewById(R.id.recyclerView);
        assertEquals("1", text(row(again, 1), R.id.tvNumber));
    }

    @Test
    public void checkoutNeedsAnAddressAndEnoughCoins() {
        Member m = member(10);
        // The balance of 10 is below this item's price, so the second pay attempt below must be
        // refused.
        addCart(m, 14, 1); // 泡沫轴, 30 闪点
        ShoppingPayActivity none = checkout(1);
        waitFor(() -> text(none, R.id.tvAddress).equals("请选择收货地址"));
        // Without a chosen address the refusal toast is checked at once with no wait, so this
        // check happens before any request.
        click(none, R.id.tv_go_pay);
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        address(m, "体育东路3号");
        ShoppingPayActivity pay = checkout(1);
        waitFor(() -> text(pay, R.id.tvAddress).endsWith("体育东路3号"));
        ShadowToast.reset();
        click(pay, R.id.tv_go_pay);
        assertEquals("闪点余额不足", waitForToast());
        assertFalse(pay.isFinishing());
        // An unchanged balance and an empty coin log show the refused order charged nothing.
        assertEquals(10.0, m.cointotal, 0.0001);
        assertEquals(0, m.coinLog.size());
        cart(1); // the line is still in the cart
    }
}
