/*
 * Opens product 5 for a fresh member and checks the title, currency symbol, price, stock and the
 * HTML loaded into the WebView. It then adds three through ShoppingAddCartActivity, started from
 * the details screen. Buy now follows, and the test goes on into the cart to find one line of
 * four, so quantities add up on the server across both steps.
 */
package com.calvitix.runing;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.calvitix.runing.ui.activity.GoodsDetailsActivity;
import com.calvitix.runing.ui.activity.ShoppingAddCartActivity;
import com.calvitix.runing.ui.activity.ShoppingCartActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Product details: price, stock and the HTML description; "加入购物车" with a chosen count;
 * "立即购买" adds one more and opens the cart.
 */
public class ShopDetailsTest extends ShopBaseTest {

    @Test
    public void detailsAddChosenCountThenBuyNow() {
        member(0);
        // The product id travels as a String extra named pid.
        Intent open = new Intent(MyApplication.getApplication(), GoodsDetailsActivity.class).putExtra("pid", "5");
        GoodsDetailsActivity a = start(open, GoodsDetailsActivity.class);
        waitFor(() -> text(a, R.id.good_details_title).equals("速干运动T恤"));
        assertEquals("¥", text(a, R.id.good_details_symbol));
        assertEquals("59.0", text(a, R.id.good_details_new_money));
        assertEquals("50", text(a, R.id.good_details_inventory));
        // Reads the HTML passed to loadDataWithBaseURL; it must hold a style block as well as the
        // description paragraph.
        String page = shadowOf((WebView) a.findViewById(R.id.productActivityDetailsWebView)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("<style") && page.contains("<p>透气速干</p>"));

        click(a, R.id.add_shopping_cart);
        Intent addIntent = nextStarted(a);
        assertEquals(ShoppingAddCartActivity.class.getName(), addIntent.getComponent().getClassName());
        ShoppingAddCartActivity add = start(addIntent, ShoppingAddCartActivity.class);
        // Starting from 1: plus, plus, minus, plus gives 1 + 1 + 1 − 1 + 1 = 3.
        for (int id : new int[]{R.id.item_im_add, R.id.item_im_add, R.id.item_im_minus, R.id.item_im_add}) {
            click(add, id); // the count changes on the main looper, which also arms the − button
            idle();
        }
        assertEquals("3", text(add, R.id.item_tv_number));
        click(add, R.id.tv_buy);
        // The toast is read only after the add screen has finished.
        waitFor(add::isFinishing);
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());

        click(a, R.id.good_details_buy_now);
        // The cart is not started at once, so the test polls for a started activity.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent cartIntent = nextStarted(a);
        assertEquals(ShoppingCartActivity.class.getName(), cartIntent.getComponent().getClassName());
        ShoppingCartActivity cart = start(cartIntent, ShoppingCartActivity.class);
        RecyclerView rows = cart.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // 3 from the add screen plus 1 from buy now gives 4, on one line.
        assertEquals("4", text(row(rows, 0), R.id.tvNumber));
        assertEquals("¥59", text(row(rows, 0), R.id.tvUnitPrice));
    }
}
