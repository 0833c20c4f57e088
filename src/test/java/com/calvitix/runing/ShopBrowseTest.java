package com.calvitix.runing;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;

import com.calvitix.runing.myview.ViewFlow;
import com.calvitix.runing.ui.activity.GoodsDetailsActivity;
import com.calvitix.runing.ui.activity.HomePageActivity;
import com.calvitix.runing.ui.activity.ShoppingCartActivity;
import com.calvitix.runing.ui.fragment.HomePageItemFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Browse: the categories become tabs; the first category shows its banner, header blocks and goods
 * grid; scrolling down loads the next page; a grid tap opens the product.
 */
public class ShopBrowseTest extends ShopBaseTest {

    @Test
    public void categoriesTabsBannerHeaderGridAndNextPage() {
        member(0);
        HomePageActivity a = start(HomePageActivity.class);
        TabLayout tabs = a.findViewById(R.id.tabLayout_title);
        waitFor(() -> tabs.getTabCount() == 3);
        assertEquals("运动装备", tabs.getTabAt(0).getText().toString());
        assertEquals("居家健身", tabs.getTabAt(2).getText().toString());

        HomePageItemFragment first = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePageItemFragment && ((HomePageItemFragment) f).getType() == 1) first = (HomePageItemFragment) f;
        }
        View page = first.getView();
        RecyclerView grid = page.findViewById(R.id.recyclerViewBottom);
        // page 1 of 运动装备: one four-block item, one left, two right slots and six grid items
        waitFor(() -> grid.getAdapter().getItemCount() == 6 && ((ViewFlow) page.findViewById(R.id.viewflow)).getmSideBuffer() == 2);
        assertEquals(View.VISIBLE, page.findViewById(R.id.fourLayout).getVisibility());
        assertEquals("30", text(page, R.id.tv_number));
        assertEquals(View.VISIBLE, page.findViewById(R.id.linearLayout).getVisibility());
        assertEquals("¥59.0", text(row(grid, 5), R.id.tvPrice));
        assertEquals("8.00闪点", text(row(grid, 3), R.id.tvPrice));

        // scrolling to the bottom asks for page 2 (the last four goods) and appends them
        ScrollView scroll = page.findViewById(R.id.nestedScrollView);
        layout(a.getWindow().getDecorView(), 800);
        scroll.scrollTo(0, 100000);
        waitFor(() -> grid.getAdapter().getItemCount() == 10);
        assertEquals("泡沫轴", text(row(grid, 9), R.id.tvName));

        row(grid, 9).performClick();
        Intent next = nextStarted(a);
        assertEquals(GoodsDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("14", next.getStringExtra("pid"));

        click(a, R.id.im_shopping_icon);
        assertEquals(ShoppingCartActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }
}
