/*
 * Checks the cart screen against two lines added on the server for a fresh member. Nothing starts
 * ticked, so the total is zero and checkout is refused. Ticking, plus, minus and a confirmed
 * long-press delete each change the shown total, and a second cart screen then shows what the
 * server kept.
 */
package com.calvitix.runing;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.calvitix.runing.server.Member;
import com.calvitix.runing.ui.activity.ShoppingCartActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/**
 * Cart: rows listed; ticking sums the total; + and − change the quantity on the server; a long
 * press deletes after DeleteDialog; "去结算" with nothing ticked asks for a choice.
 */
public class ShopCartTest extends ShopBaseTest {

    @Test
    public void tickSumPlusMinusDeleteAndNothingTicked() {
        Member m = member(0);
        addCart(m, 6, 1);  // 跑步短裤 ¥49
        addCart(m, 11, 2); // 能量胶 ¥12.5
        ShoppingCartActivity a = start(ShoppingCartActivity.class);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // The rows must exist before their check boxes can be clicked.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        assertEquals("¥ 0.00", text(a, R.id.tv_all_money));

        click(a, R.id.bt_go_pay);
        assertEquals("亲 总要选一件吧", ShadowToast.getTextOfLatestToast());

        row(rv, 0).findViewById(R.id.cbCheck).performClick();
        row(rv, 1).findViewById(R.id.cbCheck).performClick();
        // Lets the tick handling finish before the total is read.
        idle();
        // 49 + 2 × 12.5 = 74.0.
        assertEquals("¥74.0", text(a, R.id.tv_all_money));

        row(rv, 1).findViewById(R.id.tvAdd).performClick();
        // The new quantity arrives asynchronously, hence the wait; 49 + 3 × 12.5 = 86.5.
        waitFor(() -> text(row(rv, 1), R.id.tvNumber).equals("3"));
        assertEquals("¥86.5", text(a, R.id.tv_all_money));
        row(rv, 1).findViewById(R.id.imMinus).performClick();
        waitFor(() -> text(row(rv, 1), R.id.tvNumber).equals("2"));
        assertEquals("¥74.0", text(a, R.id.tv_all_money));

        // A long press opens the dialog whose confirm button removes the line.
        row(rv, 0).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否删除商品", text(dialog.getWindow().getDecorView(), R.id.tvDeleteTitle));
        dialog.findViewById(R.id.tvDeleteSure).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // Only 能量胶 ×2 is left in the total: 2 × 12.5 = 25.0.
        assertEquals("¥25.0", text(a, R.id.tv_all_money));

        // what the server keeps: one line, 能量胶 ×2
        ShoppingCartActivity again = start(ShoppingCartActivity.class);
        RecyclerView rv2 = again.findViewById(R.id.recyclerView);
        waitFor(() -> rv2.getAdapter() != null && rv2.getAdapter().getItemCount() == 1);
        assertEquals("能量胶", text(row(rv2, 0), R.id.tvGoodsName));
        assertEquals("2", text(row(rv2, 0), R.id.tvNumber));
    }
}
