package com.calvitix.runing;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.calvitix.runing.server.Member;
import com.calvitix.runing.ui.activity.SearchActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Searching the market by the poster's phone, a price range and an amount range. */
public class ExchangeSearchTest extends ExchangeTestBase {
    private SearchActivity search;
    private ListView list;

    @Test
    public void searchByPhonePriceAndAmount() throws Exception {
        Member poster = trader();
        offer(poster, "1", 5, "0.35");
        offer(poster, "1", 30, "0.95");
        signIn(trader());
        search = start(SearchActivity.class);
        list = search.findViewById(R.id.search_listview);

        type(search, R.id.search_phone, poster.mobile);
        assertEquals(2, submit().size());

        choose(1);
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_price).getVisibility());
        type(search, R.id.search_price_minimum, "0.9");
        type(search, R.id.search_price_highest, "1");
        List<String> prices = new ArrayList<>();
        for (View r : submit()) prices.add(text(r, R.id.exchange_item_unit_price) + " " + text(r, R.id.exchange_item_num));
        assertTrue(prices.toString(), prices.contains("$0.95 30.0"));
        assertTrue(prices.toString(), !prices.contains("$0.35 5.0"));

        choose(2);
        click(search, R.id.search_scope_ten_fifty);
        assertEquals("10-50", text(search.getWindow().getDecorView(), R.id.search_number));
        List<String> amounts = new ArrayList<>();
        for (View r : submit()) amounts.add(text(r, R.id.exchange_item_num));
        assertTrue(amounts.toString(), amounts.contains("30.0"));
        assertTrue(amounts.toString(), !amounts.contains("5.0"));
    }

    private void choose(int position) {
        ((Spinner) search.findViewById(R.id.search_spinner)).setSelection(position);
        idle();
    }

    /** Taps search and returns the poster rows of the new result (all rows of it). */
    private List<View> submit() {
        ListAdapter before = list.getAdapter();
        click(search, R.id.search_sumbit);
        waitFor(() -> list.getAdapter() != before);
        return rows(list);
    }
}
