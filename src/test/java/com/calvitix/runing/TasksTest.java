/*
 * Drives the tasks tab against the test server. It covers the header and card values, buying a
 * task on the trade-password panel, the broadcasts a purchase sends, and the my-tasks and history
 * lists. Each test makes a new signed-in member with a unique mobile number, a known trade
 * password and a chosen balance. Expected card values come from the server seed by index, so the
 * card ids, the text-id rows and the seed's task order must line up. A purchase goes from a card
 * click, through the panel started for a result, back to the tasks activity, and the test checks
 * its effects on the member record.
 */
package com.calvitix.runing;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calvitix.runing.server.Member;
import com.calvitix.runing.server.TaskRoutes;
import com.calvitix.runing.ui.activity.MyActivity;
import com.calvitix.runing.ui.activity.MyTaskActivity;
import com.calvitix.runing.ui.activity.TaskScrollTradingActivity;
import com.calvitix.runing.ui.fragment.TaskMyFragment;
import com.calvitix.runing.ui.fragment.TaskScrollHistoryFragment;
import com.calvitix.runing.util.DateUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tasks tab: the header and the task cards, buying a task with the trade password, my running
 * and ended tasks, through MyTaskActivity and its fragments against the server stand-in.
 */
public class TasksTest extends AppTestBase {
    /**
     * A shared counter mixed into generated mobile numbers, so members created in the same
     * microsecond still get different numbers.
     */
    private static final AtomicInteger NEXT = new AtomicInteger();
    /**
     * The trade password every generated member gets and that successful purchases type on the
     * panel.
     */
    private static final String PWD = "112233";
    /**
     * CARDS[i] is the card view for seed task i; CARD_TEXTS[i] lists that card's text views in the
     * order name, price, reward, steps, activity, which matches the asserts on ids[0] to ids[4].
     */
    private static final int[] CARDS = {R.id.task_scroll_one, R.id.task_scroll_two, R.id.task_scroll_three,
            R.id.task_scroll_four, R.id.task_scroll_five, R.id.task_scroll_sex, R.id.task_scroll_night};
    private static final int[][] CARD_TEXTS = {
            {R.id.task_scroll_name_one, R.id.task_exchange_one, R.id.task_candy_one, R.id.task_they_count_one, R.id.task_active_one},
            {R.id.task_scroll_name_two, R.id.task_exchange_two, R.id.task_candy_two, R.id.task_they_count_two, R.id.task_active_two},
            {R.id.task_scroll_name_three, R.id.task_exchange_three, R.id.task_candy_three, R.id.task_they_count_three, R.id.task_active_three},
            {R.id.task_scroll_name_four, R.id.task_exchange_four, R.id.task_candy_four, R.id.task_they_count_four, R.id.task_active_four},
            {R.id.task_scroll_name_five, R.id.task_exchange_five, R.id.task_candy_five, R.id.task_they_count_five, R.id.task_active_five},
            {R.id.task_scroll_name_sex, R.id.task_exchange_sex, R.id.task_candy_sex, R.id.task_they_count_sex, R.id.task_active_sex},
            {R.id.task_scroll_name_night, R.id.task_exchange_night, R.id.task_candy_night, R.id.task_they_count_night, R.id.task_active_night}};

    @Before
    public void resetToasts() {
        ShadowToast.reset();
    }

    /** A new signed-in member with a trade password and the given balance. */
    private Member member(double coins) {
        // Builds 136 followed by eight zero-padded digits taken from microseconds plus the
        // counter, modulo 100000000; a remainder of 42 gives 13600000042.
        String mobile = String.format("136%08d", (System.nanoTime() / 1000 + NEXT.incrementAndGet()) % 100000000);
        Member m = newMember(mobile, "pw123456");
        m.tradepwd = PWD;
        // The starting balance is written as a coin entry on the member, with no payment screen
        // involved.
        server.store().coin(m, "充值", coins);
        return signIn(m);
    }

    private static JsonObject task(int i) {
        // Tasks are read from the server seed in order, so index i matches the card CARDS[i].
        JsonArray tasks = server.store().seed().getAsJsonArray("tasks");
        return tasks.get(i).getAsJsonObject();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The tasks tab once /task/list has filled the cards. */
    private MyTaskActivity openTasks() {
        MyTaskActivity a = start(MyTaskActivity.class);
        // The last card's name being non-empty is taken as the sign that the task list reply has
        // filled the cards.
        waitFor(() -> !text(a.getWindow().getDecorView(), R.id.task_scroll_name_night).isEmpty());
        return a;
    }

    /** The me tab once /userInfo/myini has been shown (it stores the header's values). */
    private MyActivity openMe(Member m) {
        MyActivity me = start(MyActivity.class);
        // The header's values are stored when the me tab handles its reply, so waiting for the
        // nickname ensures they exist before the tasks tab is opened.
        waitFor(() -> text(me.getWindow().getDecorView(), R.id.my_name).equals(m.nikname));
        return me;
    }

    /**
     * Taps a card, types the password on the trade-password panel and confirms; returns the panel
     * (finished once its exit animation has run and its result has gone back to the card's
     * fragment), or the panel still open when it refused.
     */
    private TaskScrollTradingActivity buy(MyTaskActivity a, int card, String password) {
        a.findViewById(card).performClick();
        // The card must start the panel for a result; the panel is then created separately from
        // that intent.
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(TaskScrollTradingActivity.class.getName(), request.intent.getComponent().getClassName());
        ActivityController<TaskScrollTradingActivity> c = setup(request.intent, TaskScrollTradingActivity.class);
        TaskScrollTradingActivity panel = c.get();
        // The clock is advanced 1000 ms so the panel's opening runs before typing, and again after
        // confirming so the reply and the exit can finish.
        advance(1000);
        ((EditText) panel.findViewById(R.id.task_scroll_trading_password)).setText(password);
        panel.findViewById(R.id.task_scroll_trading_suer).performClick();
        advance(1000);
        // Because the panel was created on its own, its result is handed to the tasks activity
        // here; a refused panel stays open and nothing is delivered.
        if (panel.isFinishing()) {
            shadowOf(a).receiveResult(request.intent, shadowOf(panel).getResultCode(), shadowOf(panel).getResultIntent());
        }
        return panel;
    }

    private static <F extends Fragment> F fragment(MyTaskActivity a, Class<F> cls) {
        // Returns the first attached fragment of the class, or null while none is attached yet,
        // which the history wait checks for.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        return null;
    }

    /** The rows a task list (my tasks or ended tasks) shows. */
    private static List<View> rows(Fragment f) {
        ListView list = f.getView().findViewById(R.id.school_business_video_listview);
        ListAdapter adapter = list.getAdapter();
        List<View> rows = new ArrayList<>();
        // No adapter yet means the list has not loaded, so no rows are returned.
        if (adapter == null) return rows;
        // Footer views are left out of the count, and each row view is built fresh with no
        // recycled view.
        for (int i = 0; i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            rows.add(adapter.getView(i, null, list));
        }
        return rows;
    }

    @Test
    public void headerShowsMyActivityAndBalanceAndCardsShowTheCatalogue() {
        Member m = member(150);
        // An activity entry of 3 makes the header read 3+0.0.
        server.store().activity(m, "每日签到", 3);
        openMe(m);
        MyTaskActivity a = openTasks();
        assertEquals("3+0.0", text(a.getWindow().getDecorView(), R.id.task_active));
        assertEquals("150.0", text(a.getWindow().getDecorView(), R.id.task_candy));
        for (int i = 0; i < CARD_TEXTS.length; i++) {
            JsonObject t = task(i);
            int[] ids = CARD_TEXTS[i];
            assertEquals(t.get("name").getAsString(), text(a.findViewById(CARDS[i]), ids[0]));
            // Each expected text is the seed number with a suffix; activity is read as a double,
            // so a seed value of 2 must show as 2.0.
            assertEquals(t.get("coinprice").getAsInt() + "枚", text(a.findViewById(CARDS[i]), ids[1]));
            assertEquals(t.get("coinget").getAsInt() + "枚", text(a.findViewById(CARDS[i]), ids[2]));
            assertEquals(t.get("steps").getAsInt() + "步数", text(a.findViewById(CARDS[i]), ids[3]));
            assertEquals(t.get("activity").getAsDouble() + "", text(a.findViewById(CARDS[i]), ids[4]));
        }
    }

    @Test
    public void buyingATaskPaysItsPriceAndTellsTheHomeAndMeTabs() {
        Member m = member(150);
        openMe(m);
        MyTaskActivity a = openTasks();
        JsonObject second = task(1);
        buy(a, R.id.task_scroll_two, PWD);
        assertEquals("兑换成功", waitForToast());

        int price = second.get("coinprice").getAsInt();
        // The balance drops by the seed price; a price of 50 would leave 100.
        assertEquals(150 - price, m.cointotal, 0.001);
        assertEquals("-" + price, m.coinLog.get(0).text);
        assertEquals(second.get("activity").getAsInt(), m.activity);
        // active returns the member's current tasks; exactly one must exist, named after the
        // second seed task, with an end after its begin.
        List<TaskRoutes.MemberTask> mine = TaskRoutes.active(m);
        assertEquals(1, mine.size());
        assertEquals(second.get("name").getAsString(), mine.get(0).name);
        assertTrue(mine.get(0).endtime > mine.get(0).begintime);

        List<String> sent = new ArrayList<>();
        // Collects the action of every broadcast the application sent, so both pay notices can be
        // checked by name.
        for (Intent i : shadowOf(MyApplication.getApplication()).getBroadcastIntents()) sent.add(i.getAction());
        assertTrue(sent.contains("com.shanbu.houseractivity.pay"));
        assertTrue(sent.contains("com.shanbu.myactivity.pay"));
        // the me tab reloads /userInfo/myini and passes the new balance on to the header
        waitFor(() -> text(a.getWindow().getDecorView(), R.id.task_candy).equals((150.0 - price) + ""));
    }

    @Test
    public void myTasksListTheBoughtTaskAndEndedTasksListUnderHistory() throws Exception {
        Member m = member(50);
        MyTaskActivity a = openTasks();
        TaskMyFragment my = fragment(a, TaskMyFragment.class);
        ListView myList = my.getView().findViewById(R.id.school_business_video_listview);
        waitFor(() -> myList.getAdapter() != null); // my tasks' first load, so that it cannot land after the refresh below
        buy(a, R.id.task_scroll_one, PWD);
        assertEquals("兑换成功", waitForToast());
        TaskRoutes.MemberTask bought = TaskRoutes.active(m).get(0);

        // onRefresh is called directly, and the short advance lets the reply arrive before the
        // rows are counted.
        my.onRefresh();
        advance(100);
        waitFor(() -> rows(my).size() == 1);
        View row = rows(my).get(0);
        assertEquals(task(0).get("name").getAsString(), text(row, R.id.task_my_name));
        // The cycle text is the begin and end times, both formatted with seconds and joined by two
        // dashes.
        assertEquals(DateUtil.longToString(bought.begintime, "yyyy-MM-dd HH:mm:ss") + "--"
                + DateUtil.longToString(bought.endtime, "yyyy-MM-dd HH:mm:ss"), text(row, R.id.task_my_cycle));
        assertEquals(bought.no, text(row, R.id.task_my_serial_number));
        assertEquals(task(0).get("steps").getAsInt() + "步", text(row, R.id.task_my_total));

        // Moving the end time into the past makes the bought task count as ended for the next
        // loads.
        bought.endtime = System.currentTimeMillis() - 1000; // the task's cycle is over
        a.findViewById(R.id.task_scroll_history).performClick();
        idle();
        TaskScrollHistoryFragment history = fragment(a, TaskScrollHistoryFragment.class);
        // The history fragment is only attached after the tab click, so the condition checks for
        // null before it counts rows.
        waitFor(() -> history != null && rows(history).size() == 1);
        assertEquals(bought.no, text(rows(history).get(0), R.id.task_my_serial_number));
        my.onRefresh();
        advance(100);
        // The ended task must leave the my-tasks list after a refresh.
        waitFor(() -> rows(my).isEmpty());
    }

    @Test
    public void emptyPasswordIsRefusedOnThePanel() {
        member(150);
        MyTaskActivity a = openTasks();
        // A password of only spaces is refused like an empty one, with its toast and the panel
        // left open.
        TaskScrollTradingActivity panel = buy(a, R.id.task_scroll_one, "  ");
        assertEquals("交换密码不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(panel.isFinishing());
    }

    @Test
    public void wrongPasswordOrTooSmallBalanceShowsTheServersMessage() {
        Member m = member(150);
        MyTaskActivity a = openTasks();
        // A wrong password and a price above the balance are both refused, and the toast shows the
        // server's message.
        buy(a, R.id.task_scroll_one, "000000");
        assertEquals("交易密码错误", waitForToast());
        ShadowToast.reset();
        buy(a, R.id.task_scroll_three, PWD); // costs 500
        assertEquals("闪点余额不足", waitForToast());
        // The refused purchases charge nothing and add no task.
        assertEquals(150, m.cointotal, 0.001);
        assertTrue(TaskRoutes.active(m).isEmpty());
    }

    @Test
    public void seventhCardAsksForTheBracelet() {
        member(150);
        MyTaskActivity a = openTasks();
        // This card is expected to show a toast and start no panel at all.
        a.findViewById(R.id.task_scroll_seven).performClick();
        assertEquals("请连接手环后兑换", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
