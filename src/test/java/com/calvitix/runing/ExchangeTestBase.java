/*
 * Test helpers for the exchange, shared by every exchange test class. trader creates funded
 * members, and call posts signed forms straight to the server so offers, orders and payments can
 * be set up without the UI. rows, row and text read what a ListView's adapter would show, and
 * confirm, cover and started move between screens the way Android would. A typical test sets up
 * state with call or offer, starts a screen, and then polls with waitFor until rows or toasts
 * appear.
 */
package com.calvitix.runing;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calvitix.runing.server.Member;
import com.calvitix.runing.ui.activity.ClubDeleteActivity;
import com.calvitix.runing.ui.activity.MyTradingActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Traders (real-named, trade password, 100 coins); offers and orders made through the stand-in; rows; confirming. */
public abstract class ExchangeTestBase extends AppTestBase {
    /**
     * The trade password given to every trader and sent with every offer and order.
     */
    static final String PWD = "135790";
    /**
     * Starts from a point based on the clock, so mobiles differ between runs against the same
     * server. For example, a remainder of 123456 gives 12345600, and the first mobile is then
     * "13712345601". The highest start, 89999900, still fits the eight digits of %08d.
     */
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 900000) * 100);

    @Before
    public void resetUi() {
        // Clears the toasts recorded so far, so waitForToast cannot pick up a toast left by an
        // earlier test.
        ShadowToast.reset();
        // Granted up front so the photo flows in the trade tests reach the chooser without a
        // permission request.
        shadowOf(MyApplication.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    protected Member trader() {
        Member m = newMember(String.format("137%08d", NEXT.incrementAndGet()), "111111");
        m.tradepwd = PWD;
        m.isrealauth = 1;
        m.cointotal = 100;
        // Built from the member id, so each trader's name is different and can be matched on
        // screen.
        m.truename = "张" + m.id;
        m.alipay = "pay" + m.mobile;
        return m;
    }

    /** POSTs a form to the stand-in as m (logged in if it has no session yet). */
    protected JsonObject call(Member m, String path, String... kv) {
        // m.token is read on the next line, so this relies on the store's login filling in the
        // member's token.
        if (m.token.isEmpty()) server.store().login(m);
        // Every request carries the member's identity and session as form fields in the body, not
        // as headers.
        StringBuilder body = new StringBuilder("idcode=" + m.idcode + "&token=" + m.token + "&memberid=" + m.id);
        try {
            // kv alternates field names and values. Only the values are URL-encoded, and an odd
            // count throws on the missing value.
            for (int i = 0; i < kv.length; i += 2) body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            // Drops the path's leading slash before appending it to server.url(). For example,
            // "/coinTrade/orderadd" becomes url + "coinTrade/orderadd".
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path.substring(1)).openConnection();
            // Enabling output turns the connection into a POST that carries the form body.
            c.setDoOutput(true);
            c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
            try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
                // The "\\A" delimiter makes next() return the whole body as one token. An empty
                // body makes next() throw.
                return JsonParser.parseString(in.useDelimiter("\\A").next()).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    protected JsonObject ok(JsonObject reply) {
        // A status of 1 counts as success. On failure the whole reply becomes the assertion
        // message, so the server's reason is shown.
        assertEquals(reply.toString(), 1, reply.get("status").getAsInt());
        return reply;
    }

    /** Posts an offer (type "1" buy, "2" sell); returns its id. */
    protected int offer(Member m, String type, int coins, String price) {
        ok(call(m, "/coinTrade/mysaleadd", "type", type, "cointotal", coins + "", "unitprice", price, "tradepwd", PWD));
        // Takes element 0 of the member's list of its own offers, so it relies on the offer just
        // posted being listed first.
        return ok(call(m, "/coinTrade/mycoinmysalelist", "type", type)).getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsInt();
    }

    /** The seller offers, the buyer answers; returns the order id. */
    protected int order(Member seller, Member buyer, int coins, String price) {
        ok(call(buyer, "/coinTrade/orderadd", "coinmysaleid", offer(seller, "2", coins, price) + "", "tradepwd", PWD));
        // Uses the buyer's first order in status "10", the same list the trade tests use to find a
        // newly matched order.
        return orders(buyer, "10").get(0).getAsJsonObject().get("id").getAsInt();
    }

    /** The buyer uploads a screenshot and marks the order paid. */
    protected void pay(Member buyer, int order) {
        // Saves bytes on the server and uses the URL it returns as the screenshot field.
        String url = server.store().saveImage(new byte[]{1, 2, 3});
        ok(call(buyer, "/coinTrade/uploadpayphoto", "coinorderid", order + "", "tradescreenshot", url));
        // Status 2 is the state that the detail screen then shows as paid.
        ok(call(buyer, "/coinTrade/editstatus", "coinorderid", order + "", "status", "2"));
    }

    protected JsonArray orders(Member m, String status) {
        return ok(call(m, "/coinTrade/coinmyorderlist", "status", status)).getAsJsonArray("data");
    }

    protected JsonObject detail(Member m, int order) {
        return ok(call(m, "/coinTrade/orderdetail", "coinorderid", order + "")).getAsJsonObject("data").getAsJsonObject("coinorder");
    }

    /** The rows a list shows, each built by its adapter. */
    protected static List<View> rows(ListView lv) {
        ListAdapter a = lv.getAdapter();
        // Unwraps a header-wrapped adapter so that positions 0 to getCount()-1 are data rows only.
        if (a instanceof HeaderViewListAdapter) a = ((HeaderViewListAdapter) a).getWrappedAdapter();
        List<View> rows = new ArrayList<>();
        // Passing null as the recycled view makes the adapter build fresh rows. A row taken
        // earlier never updates, so tests call rows again inside each waitFor.
        for (int i = 0; a != null && i < a.getCount(); i++) rows.add(a.getView(i, null, lv));
        return rows;
    }

    protected static View row(ListView lv, int id, String text) {
        // Returns the first row whose view with that id shows exactly this text, or null if none
        // does, which lets it serve both as a wait condition and as a lookup.
        for (View r : rows(lv)) if (text.equals(text(r, id))) return r;
        return null;
    }

    protected static ListView list(MyTradingActivity a, Class<? extends Fragment> page) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Every tab of my trades uses the same list id, so the fragment class decides which
            // tab's list is returned. Fragments with no view yet are skipped.
            if (page.isInstance(f) && f.getView() != null) return f.getView().findViewById(R.id.school_business_video_listview);
        }
        throw new AssertionError(page.getSimpleName() + " not shown");
    }

    protected static String text(Activity a, int id) {
        // Reads from the decor view, so views anywhere in the window are found, not only in the
        // content area.
        return text(a.getWindow().getDecorView(), id);
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    protected void waitForToast(String text) {
        // Only the most recent toast is compared, so an earlier toast with the same text is not
        // enough once a newer one has replaced it.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected <A extends Activity> A startedForResult(Activity caller, Class<A> cls) {
        ShadowActivity.IntentForResult next = shadowOf(caller).getNextStartedActivityForResult();
        // Checks that the screen the caller asked a result from is the expected class, then starts
        // it from that same intent.
        assertEquals(cls.getName(), next.intent.getComponent().getClassName());
        return start(next.intent, cls);
    }

    protected <A extends Activity> A started(Class<A> cls) {
        // Takes started intents off the application's queue until one matches. Any non-matching
        // intent read on the way is used up.
        for (Intent i; (i = shadowOf(MyApplication.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return start(i, cls);
        }
        throw new AssertionError(cls.getSimpleName() + " was not started");
    }

    /** Confirms the ClubDeleteActivity the caller started and hands its result back. */
    protected void confirm(Activity caller) {
        confirm(caller, null);
    }

    /**
     * As confirm(caller); the caller's controller, when given, takes the caller through what
     * Android does to it while the confirm covers it (see cover).
     */
    protected void confirm(Activity caller, ActivityController<?> beneath) {
        ShadowActivity.IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
        // The confirmation screen is set up from the caller's own request, and setup closes it
        // when the test ends.
        ClubDeleteActivity club = setup(asked.intent, ClubDeleteActivity.class).get();
        boolean stopped = beneath != null && cover(beneath, club);
        click(club, R.id.club_delete_sure);
        // The screen beneath is restarted before the result is delivered, and resumed only
        // afterwards. This matches Android, which hands over a result after onStart and before
        // onResume.
        if (stopped) beneath.restart().start();
        // Passes on whatever result code and data the confirmation screen set, including the case
        // where it set none.
        shadowOf(caller).receiveResult(asked.intent, shadowOf(club).getResultCode(), shadowOf(club).getResultIntent());
        if (beneath != null) beneath.resume();
        idle();
    }

    /**
     * What Android does to the screen beneath while top covers it: pauses it, and stops it too
     * unless top's theme is translucent. Returns whether it was stopped.
     */
    protected static boolean cover(ActivityController<?> beneath, Activity top) {
        TypedArray theme = top.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
        // The attribute defaults to false when the theme does not set it, so such a screen counts
        // as opaque.
        boolean opaque = !theme.getBoolean(0, false);
        theme.recycle();
        beneath.pause();
        if (opaque) beneath.stop();
        return opaque;
    }

    /** Picks "从相册选择" in the photo chooser and answers the album with a PNG file. */
    protected void pickFromAlbum(Activity a) throws IOException {
        // Index 1 is the second item in the chooser's list.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        ShadowActivity.IntentForResult album = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        File png = File.createTempFile("shot", ".png");
        // Writes a real 60x40 PNG so that the app has an image file it can decode.
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(a).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        idle();
    }
}
