/*
 * Places two orders for a member with 50 coins through the server endpoints, one paid in coins and
 * one in cash, then reads them on OrderActivity. The first tab lists both, the unpaid tab the cash
 * order, the paid tab the coin order and the completed tab none. The paid and completed tabs are
 * waited on only after their buttons are clicked. The unpaid order is then opened in
 * OrderDetailsActivity and paid again; its loading dialog must close with no toast, and the order
 * stays unpaid.
 */
package com.calvitix.runing;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.calvitix.runing.server.Member;
import com.calvitix.runing.ui.activity.OrderActivity;
import com.calvitix.runing.ui.activity.OrderDetailsActivity;
import com.calvitix.runing.ui.fragment.OrderFourFragment;
import com.calvitix.runing.ui.fragment.OrderOneFragment;
import com.calvitix.runing.ui.fragment.OrderThreeFragment;
import com.calvitix.runing.ui.fragment.OrderTwoFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Orders: the four tabs list the member's orders by status; the details show items, address,
 * number, time and amount; an unpaid order's "去付款" asks /payhtml/payed again.
 */
public class ShopOrdersTest extends ShopBaseTest {

    @Test
    public void tabsByStatusDetailsAndPayAgain() {
        // 50 coins cover the 2 × 5 = 10 coin order.
        Member m = member(50);
        address(m, "天河路9号");
        // Both orders use the default address, which order() reads from /address/defaultlist.
        order(m, 8, 2, "3");  // 运动头带 2 x 5 闪点: paid
        order(m, 13, 1, "1"); // 跑步腰包 ¥45: unpaid

        OrderActivity a = start(new Intent(MyApplication.getApplication(), OrderActivity.class).putExtra("type", "0"), OrderActivity.class);
        // With type "0", both the first tab and the unpaid tab fill without any click.
        waitFor(() -> tab(a, OrderOneFragment.class) != null && count(tab(a, OrderOneFragment.class)) == 2
                && tab(a, OrderTwoFragment.class) != null && count(tab(a, OrderTwoFragment.class)) == 1);
        // The cash order, placed second, is row 0, so the newer order is listed first.
        assertEquals("跑步腰包", text(row(tab(a, OrderOneFragment.class), 0), R.id.order_item_title));
        assertEquals("待付款", text(row(tab(a, OrderOneFragment.class), 0), R.id.order_item_sumbit));
        click(a, R.id.my_trading_in);
        waitFor(() -> tab(a, OrderThreeFragment.class) != null && count(tab(a, OrderThreeFragment.class)) == 1);
        assertEquals("运动头带", text(row(tab(a, OrderThreeFragment.class), 0), R.id.order_item_title));
        click(a, R.id.my_trading_complet);
        waitFor(() -> tab(a, OrderFourFragment.class) != null && count(tab(a, OrderFourFragment.class)) == 0);

        ListView unpaid = tab(a, OrderTwoFragment.class);
        // The order number taken from the row is later matched on the details screen.
        String orderno = text(row(unpaid, 0), R.id.order_item_no);
        unpaid.performItemClick(null, 0, 0);
        Intent open = nextStarted(a);
        assertEquals(OrderDetailsActivity.class.getName(), open.getComponent().getClassName());
        // Opening from the unpaid tab passes type "1" to the details screen.
        assertEquals("1", open.getStringExtra("type"));
        OrderDetailsActivity d = start(open, OrderDetailsActivity.class);
        waitFor(() -> text(d, R.id.order_details_order_no).equals(orderno));
        assertEquals("李四", text(d, R.id.order_details_name));
        assertEquals("广东省广州市天河区天河路9号", text(d, R.id.order_details_address));
        assertEquals("45", text(d, R.id.order_details_real_payment));
        // Only the format is checked, since the time depends on when the order was placed.
        assertTrue(text(d, R.id.order_details_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        ListView items = d.findViewById(R.id.order_details_listview);
        assertEquals(1, count(items));
        assertEquals("跑步腰包", text(row(items, 0), R.id.order_details_item_name));

        assertEquals("去付款", text(d, R.id.order_details_sumbit));
        ShadowToast.reset();
        click(d, R.id.order_details_sumbit);
        // Paying again first shows a loading dialog; its closing marks the end of the request.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        waitFor(() -> !loading.isShowing());
        assertNull(ShadowToast.getLatestToast()); // the pay parameters came back; billing leaves it unpaid
        assertFalse(d.isFinishing());
        // A new OrderActivity still lists the order under unpaid.
        assertEquals(1, count(orders("1", OrderTwoFragment.class, 1)));
    }
}
