/*
 * Drives the home tab and the screens it opens in Robolectric: each test seeds a member and
 * records through server.store(), starts an activity, waits for the asynchronous replies to reach
 * the views, then checks the texts shown and the intents started. home() is the shared entry
 * point, and it returns only after three independent replies have all arrived. The first test
 * swaps in CityGeocoder through @Config, so a granted location resolves to a fixed city. The step
 * test instead drives a shadow step-counter sensor and the step values saved in shared
 * preferences. The version test edits the seed's version object and restores it in a finally
 * block, so the same-version check at its end sees the app's own version again.
 */
package com.calvitix.runing;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvitix.runing.myview.MyListView;
import com.calvitix.runing.myview.RxTextViewVertical;
import com.calvitix.runing.myview.ViewFlow;
import com.calvitix.runing.server.Member;
import com.calvitix.runing.ui.activity.ActiveDetailsActivity;
import com.calvitix.runing.ui.activity.CloseActivity;
import com.calvitix.runing.ui.activity.HouserActivity;
import com.calvitix.runing.ui.activity.MyNewbieGuideActivity;
import com.calvitix.runing.ui.activity.PointSubsidiaryActivity;
import com.calvitix.runing.ui.activity.TitleActivity;
import com.calvitix.runing.ui.activity.WebActivity;
import com.calvitix.runing.util.DateUtil;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab (HouserActivity) and the screens it opens, against the server stand-in.
 */
public class HomeTabTest extends AppTestBase {
    /**
     * Set again before every test in reset(), so each test reads the current application and its
     * shared preferences.
     */
    private MyApplication app;
    /**
     * A static counter shared by all tests in the class, so every member() call registers a
     * different mobile, e.g. 1 gives "1371" + "0000001" = 13710000001 and the next call gives
     * 13710000002.
     */
    private static int nextMobile = 1;

    /** The device's geocoder, which finds this city for any place. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Only the locality is set, and the home tab shows it as the city and stores it under
            // "cityName".
            Address a = new Address(Locale.CHINA);
            a.setLocality("杭州市");
            return Collections.singletonList(a);
        }
    }

    /**
     * Clearing toasts matters because home() and the other waits test for a toast having been
     * shown, so a toast from earlier in the run must not end a wait too soon.
     */
    @Before
    public void reset() {
        app = MyApplication.getApplication();
        ShadowToast.reset();
    }

    /**
     * Registers a new member with the next unused mobile and a fixed password, then signs that
     * member in.
     */
    private Member member() {
        return signIn(newMember("1371" + String.format("%07d", nextMobile++), "123456"));
    }

    /**
     * Both overloads cast to TextView, so an id that points to another kind of view fails with a
     * ClassCastException instead of returning text.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so two calls after two separate clicks
     * each see only their own click's screen; the result is null when nothing was started.
     */
    private String started(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    private HouserActivity home(Member m) {
        HouserActivity a = start(HouserActivity.class);
        // The expected balance is computed from the member's cointotal at call time with the same
        // formatter, so the wait below ends only once the balance reply has been applied.
        String balance = com.calvitix.runing.util.StringTools.doubleToString2(m.cointotal);
        // A banner with at least one child view is taken as the sign that the banner reply has
        // arrived.
        ViewFlow banner = (ViewFlow) a.findViewById(R.id.viewflow);
        // the balance, the version check and the banner: three replies, in any order
        waitFor(() -> text(a, R.id.house_all).equals(balance) && ShadowToast.showedToast("已经是最新版本")
                && banner.getChildCount() > 0);
        // The activity is returned only after all three conditions hold together, so callers can
        // assert on figures without racing the replies.
        return a;
    }

    @Test
    @Config(shadows = CityGeocoder.class)
    public void homeTabShowsBannerNoticesCityAndFiguresAndOpensItsScreens() {
        // Granting fine location, enabling GPS and setting a last known fix lets the activity
        // obtain a location and pass it to the shadowed geocoder.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.27);
        here.setLongitude(120.15);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Member m = member();
        // With 12.5 coins, home() waits for the balance text to match this amount; the 3 activity
        // points appear below as "3+0.0".
        server.store().coin(m, "注册奖励", 12.5);
        server.store().activity(m, "购买任务", 3);

        HouserActivity a = home(m);
        assertEquals("杭州市", text(a, R.id.house_city_name));
        assertEquals("杭州市", app.mSp.getString("cityName", null));
        assertEquals("3+0.0", text(a, R.id.house_activity));
        // No step counter is registered in this test, so today's steps stay 0 and the reward text
        // shows 0.00.
        assertEquals("0", text(a, R.id.house_activity_today_number));
        assertEquals("今日已得0.00闪点", text(a, R.id.house_candy_reward));
        assertEquals(1, ((ViewFlow) a.findViewById(R.id.viewflow)).getChildCount());
        // the newest notice of the seed comes first
        assertEquals("常见问题汇总", ((TextView) ((RxTextViewVertical) a.findViewById(R.id.houst_title)).getCurrentView()).getText().toString());
        // Opening the home tab registers the activity in the application's instance list.
        assertTrue(MyApplication.getInstanceActivity().contains(a));

        // a bought task is announced by broadcast: the figures are reloaded
        server.store().coin(m, "任务收益", 1);
        // The broadcast action has to match exactly; the wait expects 12.5 + 1 = 13.5 shown as
        // "13.50", which shows the figures were fetched again after the broadcast.
        app.sendBroadcast(new Intent("com.shanbu.houseractivity.pay"));
        waitFor(() -> text(a, R.id.house_all).equals("13.50"));

        // Each click is checked through started(), which consumes the intent, so every assertion
        // matches one click.
        a.findViewById(R.id.house_title_more).performClick();
        assertEquals(TitleActivity.class.getName(), started(a));
        a.findViewById(R.id.house_activity_newbie).performClick();
        assertEquals(MyNewbieGuideActivity.class.getName(), started(a));
        a.findViewById(R.id.house_activity_layout).performClick();
        // The intent is kept whole, not reduced to its class name, so the log screen can be
        // started with the same extras the home tab passed.
        Intent log = shadowOf(a).getNextStartedActivity();
        assertEquals(ActiveDetailsActivity.class.getName(), log.getComponent().getClassName());
        // only the home tab has loaded: the log's header shows the figures it stored
        assertEquals("3+0.0", text(start(log, ActiveDetailsActivity.class), R.id.activity_details_value));
        // The balance row leads to the points log.
        a.findViewById(R.id.house_all_layout).performClick();
        assertEquals(PointSubsidiaryActivity.class.getName(), started(a));
    }

    /**
     * No location is set up and CityGeocoder is not active, so this test also covers the path
     * where the city cannot be found.
     */
    @Test
    public void depositingStepsCreditsCoinsOncePerStep() {
        // The step counter is added to the shadow sensor manager so the home tab can register a
        // listener and receive the events sent below.
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sm).addSensor(counter);
        // the counter stood at 10000 when last seen yesterday
        app.mSp.edit().putString("stepDate", "2000-01-01").putInt("stepLast", 10000).commit();
        // A new member has no coins yet, so home() waits for the zero balance.
        Member m = member();
        HouserActivity a = home(m);
        // no location: the city stays empty and the figures come all the same
        assertEquals("", text(a, R.id.house_city_name));
        assertNull(app.mSp.getString("cityName", null));

        // The reading 12500 minus the stored stepLast of 10000 gives 2500 steps for today, and it
        // is shown without waiting because the listener runs on this call.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[]{12500}).setTimestamp(1).build());
        assertEquals("2500", text(a, R.id.house_activity_today_number));
        a.findViewById(R.id.house_deposited_wallet).performClick();
        // 2500 steps credit 2.5 coins, which is 1 coin per 1000 steps.
        waitFor(() -> ShadowToast.showedToast("存入成功,获得2.5闪点"));
        assertEquals("2.50", text(a, R.id.house_all));
        assertEquals("今日已得2.50闪点", text(a, R.id.house_candy_reward));
        // The server-side Member is updated directly, so its total and its log can be checked
        // without another screen.
        assertEquals(2.5, m.cointotal, 1e-9);
        // Index 0 of the coin log holds the newest entry.
        assertEquals("步数兑换", m.coinLog.get(0).source);

        // the same steps again: nothing more
        a.findViewById(R.id.house_deposited_wallet).performClick();
        // Depositing again with no new steps gives only a toast; the log keeps one entry and the
        // total is unchanged.
        waitFor(() -> ShadowToast.showedToast("今日暂无新的步数可存入"));
        assertEquals(2.5, m.cointotal, 1e-9);
        assertEquals(1, m.coinLog.size());

        // 1500 more steps: 1.5 more coins
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[]{14000}).setTimestamp(2).build());
        // Today's count is again measured from 10000: 14000 - 10000 = 4000, and the deposit
        // credits only the 1500 steps not yet deposited, so 2.5 + 1.5 = 4.00.
        assertEquals("4000", text(a, R.id.house_activity_today_number));
        a.findViewById(R.id.house_deposited_wallet).performClick();
        waitFor(() -> text(a, R.id.house_all).equals("4.00"));
        assertEquals(4.0, m.cointotal, 1e-9);
    }

    @Test
    public void noticesArePagedAndOpenTheirHtml() {
        member();
        TitleActivity a = start(TitleActivity.class);
        MyListView list = (MyListView) a.findViewById(R.id.exchange_listview);
        // The first page holds 20 notices, and the 21st adapter item is the load-more footer.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 21); // 20 and "load more"
        // first visible item 1, visible count 20, total 21 puts the last item on screen, which
        // requests the next page; advance(100) then runs the delayed work.
        list.onScroll(list, 1, 20, 21);
        advance(100);
        waitFor(() -> list.getAdapter().getCount() == 22); // the last 2, no footer
        // Row 0 is the newest notice and row 21 the oldest one.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("常见问题汇总", text(first, R.id.title_item_title));
        assertEquals("闪步上线公告", text(list.getAdapter().getView(21, null, list), R.id.title_item_title));

        // Tapping a notice opens WebActivity, which is then started from that intent to check the
        // HTML it loads.
        list.performItemClick(first, 0, 0);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), open.getComponent().getClassName());
        WebActivity web = start(open, WebActivity.class);
        assertEquals("<p>常见问题汇总：详情请见此公告。</p>",
                shadowOf((WebView) web.findViewById(R.id.web_webview)).getLastLoadDataWithBaseURL().data);
        // The back control finishes the web screen.
        web.findViewById(R.id.web_comeback).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void activityLogListsSourceTimeAndValue() throws Exception {
        // The two entries are added in order, so the list below shows the -2 entry first and signs
        // each value, "+5" for a gain and "-2" for a loss.
        Member m = member();
        server.store().activity(m, "购买任务", 5);
        server.store().activity(m, "任务到期", -2);
        ActiveDetailsActivity a = start(ActiveDetailsActivity.class);
        ListView list = (ListView) a.findViewById(R.id.active_listview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("任务到期", text(row, R.id.active_item_title));
        assertEquals("-2", text(row, R.id.active_item_value));
        // The member's activityLog also keeps its newest entry at index 0, and the row shows its
        // addtime as yyyy-MM-dd HH:mm.
        assertEquals(DateUtil.longToString(m.activityLog.get(0).addtime, "yyyy-MM-dd HH:mm"), text(row, R.id.active_item_time));
        assertEquals("+5", text(list.getAdapter().getView(1, null, list), R.id.active_item_value));
    }

    @Test
    public void newbieGuideListsTheHelpArticles() {
        member();
        MyNewbieGuideActivity a = start(MyNewbieGuideActivity.class);
        ListView list = (ListView) a.findViewById(R.id.newbie_listview);
        // Four help articles are expected; row 0's content mentions depositing steps into the
        // wallet.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("如何获得闪点", text(row, R.id.newbie_item_title));
        assertTrue(text(row, R.id.newbie_item_content).contains("存入钱包"));
    }

    @Test
    public void anotherVersionOnTheServerOpensTheUpdatePrompt() {
        JsonObject version = server.store().seed().getAsJsonObject("version");
        String current = version.get("ver").getAsString();
        // Any version different from the app's triggers the prompt; the original value is kept and
        // restored in finally, which also runs when an assertion fails.
        version.addProperty("ver", "9.9.9");
        try {
            member();
            HouserActivity a = start(HouserActivity.class);
            // The prompt starts only after the version reply arrives, so the test waits for any
            // started activity before consuming it.
            waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
            Intent prompt = shadowOf(a).getNextStartedActivity();
            assertEquals(CloseActivity.class.getName(), prompt.getComponent().getClassName());
            assertEquals("请更新至:9.9.9", prompt.getStringExtra("title"));

            CloseActivity close = start(prompt, CloseActivity.class);
            assertEquals("请更新至:9.9.9", text(close, R.id.close_title));
            // Confirming opens the version's download url through ACTION_VIEW and closes the
            // prompt.
            close.findViewById(R.id.close_sure).performClick();
            Intent view = shadowOf(close).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(version.get("url").getAsString(), view.getDataString());
            assertTrue(close.isFinishing());

            // A second prompt is built from the same intent so that cancelling can be checked on
            // its own: it finishes without starting anything.
            CloseActivity cancel = start(prompt, CloseActivity.class);
            cancel.findViewById(R.id.close_cancel).performClick();
            assertTrue(cancel.isFinishing());
            assertNull(shadowOf(cancel).getNextStartedActivity());
        } finally {
            version.addProperty("ver", current);
        }
        // the same version as the app's: only the message
        HouserActivity same = start(HouserActivity.class);
        // With the version restored, only the toast appears and no screen is started.
        waitFor(() -> ShadowToast.showedToast("已经是最新版本"));
        assertNull(shadowOf(same).getNextStartedActivity());
    }
}
