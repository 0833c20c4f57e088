package com.calvitix.runing;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calvitix.runing.server.Member;
import com.calvitix.runing.ui.activity.OrderActivity;
import com.calvitix.runing.ui.activity.ShoppingCartActivity;
import com.calvitix.runing.ui.activity.ShoppingPayActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the shop tests share: a new signed-in member, input made through the stand-in's own
 * endpoints (cart lines, addresses, orders), and reading / clicking the screens.
 */
public abstract class ShopBaseTest extends AppTestBase {
    private static final AtomicInteger NEXT = new AtomicInteger();

    @Before
    public void resetToasts() {
        ShadowToast.reset();
    }

    /** A new member (mobile 136xxxxxxxx) with the given coin balance, signed in. */
    protected Member member(double coins) {
        String mobile = String.format("136%08d", (System.nanoTime() / 1000 + NEXT.incrementAndGet()) % 100000000);
        Member m = newMember(mobile, "pw123456");
        m.cointotal = coins;
        return signIn(m);
    }

    /** POSTs form fields (k=v&...) to the stand-in as the member's app would; returns the JSON. */
    protected static String post(Member m, String path, String fields) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path.substring(1)).openConnection();
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream os = c.getOutputStream()) {
                os.write(("idcode=" + m.idcode + "&token=" + m.token + "&" + fields).getBytes(StandardCharsets.UTF_8));
            }
            try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
                return s.useDelimiter("\\A").next();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Adds a default address 广东省广州市天河区 + street for the member. */
    protected static void address(Member m, String street) {
        post(m, "/address/add", "name=李四&mobile=13912345678&address=" + street
                + "&proid=440000&cityid=440100&areaid=440106&isdefault=1");
    }

    protected static void addCart(Member m, int goodsid, int num) {
        post(m, "/mall/addcart", "goodsid=" + goodsid + "&num=" + num);
    }

    /** Orders goodsid x num through the cart for the member's default address (paytype "3" coins, "1" cash). */
    protected static void order(Member m, int goodsid, int num, String paytype) {
        addCart(m, goodsid, num);
        JsonObject line = JsonParser.parseString(post(m, "/mall/cartList", "")).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        JsonObject addr = JsonParser.parseString(post(m, "/address/defaultlist", "")).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        post(m, "/mall/orderSubmit", "deliveryid=" + addr.get("id").getAsInt() + "&cardids=" + line.get("id").getAsInt() + "&paytype=" + paytype);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    protected static Intent nextStarted(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** Lays a view out on a 480 px wide, height px high area (rows of lists then exist as views). */
    protected static void layout(View v, int height) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, height);
    }

    /** The view of row pos of a RecyclerView. */
    protected static View row(RecyclerView rv, int pos) {
        layout(rv, 4000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** A fresh view of row pos of a ListView (its click listeners are the adapter's). */
    protected static View row(ListView lv, int pos) {
        return lv.getAdapter().getView(pos, null, lv);
    }

    /** OrderActivity opened on tab type; returns the list of the tab's fragment once it shows rows. */
    protected ListView orders(String type, Class<? extends Fragment> tab, int rows) {
        Intent i = new Intent(MyApplication.getApplication(), OrderActivity.class).putExtra("type", type);
        OrderActivity a = start(i, OrderActivity.class);
        waitFor(() -> tab(a, tab) != null && count(tab(a, tab)) == rows);
        return tab(a, tab);
    }

    /** The list of OrderActivity's tab fragment cls, once it has a view. */
    protected static ListView tab(OrderActivity a, Class<? extends Fragment> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.getView() != null) return f.getView().findViewById(R.id.school_business_video_listview);
        }
        return null;
    }

    /** From the cart (rows lines): ticks every line and goes to checkout; returns the checkout screen. */
    protected ShoppingPayActivity checkout(int rows) {
        ShoppingCartActivity cart = start(ShoppingCartActivity.class);
        RecyclerView rv = cart.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows);
        for (int i = 0; i < rows; i++) {
            row(rv, i).findViewById(R.id.cbCheck).performClick();
        }
        click(cart, R.id.bt_go_pay);
        return start(nextStarted(cart), ShoppingPayActivity.class);
    }

    protected static int count(ListView lv) {
        return lv.getAdapter() == null ? -1 : lv.getAdapter().getCount();
    }
}
