/*
 * Runs two checkouts for one member who starts with 100 coins and a default address. The first
 * pays in coins and the second in cash; each goes from the cart through ShoppingPayActivity to the
 * order tabs. The balance checks show that only the coin order changes it, and the order lists
 * show which tab each order lands in.
 */
package com.calvitix.runing;

import android.content.Intent;
import android.widget.ListView;

import com.calvitix.runing.server.Member;
import com.calvitix.runing.ui.activity.ShoppingPayActivity;
import com.calvitix.runing.ui.fragment.OrderThreeFragment;
import com.calvitix.runing.ui.fragment.OrderTwoFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Checkout: the default address is shown; paying in coins deducts the balance and the order shows as
 * paid; a cash order goes to the billing stand-in and stays unpaid.
 */
public class ShopCheckoutTest extends ShopBaseTest {

    /**
     * Waits for the default address to appear on checkout, so an address must be stored first.
     */
    private ShoppingPayActivity pay(int rows) {
        ShoppingPayActivity a = checkout(rows);
        waitFor(() -> text(a, R.id.tvAddress).equals("广东省广州市天河区体育西路1号"));
        assertEquals("李四", text(a, R.id.tvName));
        return a;
    }

    @Test
    public void coinOrderIsPaidFromTheBalanceCashOrderStaysUnpaid() {
        Member m = member(100);
        address(m, "体育西路1号");
        addCart(m, 4, 2); // 运动水壶, 20 闪点 each
        ShoppingPayActivity coin = pay(1);
        // 2 × 20 = 40 coins.
        assertEquals("40.0闪点", text(coin, R.id.tv_money_all));
        click(coin, R.id.tv_go_pay);
        assertEquals("闪点支付成功", waitForToast());
        assertEquals(200, shadowOf(coin).getResultCode());
        // 100 − 40 = 60, and the newest coin log entry records the deduction.
        assertEquals(60.0, m.cointotal, 0.0001);
        assertEquals("-40", m.coinLog.get(0).text);
        ListView paid = orders("2", OrderThreeFragment.class, 1);
        assertEquals("已付款", text(row(paid, 0), R.id.order_item_sumbit));
        assertEquals("40.0闪点", text(row(paid, 0), R.id.order_item_real_payment));
        // Closing the screens must unregister the checkout's broadcast receiver, which the next
        // assertion checks.
        closeScreens(); // leaving checkout drops its receiver
        assertFalse(shadowOf(MyApplication.getApplication()).hasReceiverForIntent(new Intent("com.shanbu.shoppingpay")));

        // The paid line has left the cart, so pay(1) again sees a single line.
        addCart(m, 9, 3); // 反光背心, ¥35 each
        ShadowToast.reset();
        ShoppingPayActivity cash = pay(1);
        // 3 × 35 = 105.
        assertEquals("¥105.0", text(cash, R.id.tv_money_all));
        click(cash, R.id.tv_go_pay);
        waitFor(cash::isFinishing);
        assertEquals(200, shadowOf(cash).getResultCode());
        // The cash order leaves the coin balance at 60.
        assertEquals(60.0, m.cointotal, 0.0001);
        ListView unpaid = orders("1", OrderTwoFragment.class, 1);
        assertEquals("待付款", text(row(unpaid, 0), R.id.order_item_sumbit));
        assertEquals("105", text(row(unpaid, 0), R.id.order_item_real_payment));
    }
}
