/*
 * Checks the me tab: the seeded contribution, activity points and coins appear as level and
 * figures once openTab's wait has passed, and star images fill in from a separate reply.
 * Pull-to-refresh is triggered by calling onRefresh directly and advancing the clock. Each entry
 * row is clicked to check the screen it starts and that screen's "type" extra, and the version row
 * either shows a toast or opens the update prompt. res returns the resource id an ImageView's
 * drawable was created from, or 0 when there is none.
 */
package com.calvitix.runing;

import android.content.Intent;
import android.widget.ImageView;

import com.calvitix.runing.server.Member;
import com.calvitix.runing.ui.activity.CloseActivity;
import com.calvitix.runing.ui.activity.ContributionValueActivity;
import com.calvitix.runing.ui.activity.CustomerServiceActivity;
import com.calvitix.runing.ui.activity.IdentityInformationActivity;
import com.calvitix.runing.ui.activity.MembershipGradeActivity;
import com.calvitix.runing.ui.activity.MyActivity;
import com.calvitix.runing.ui.activity.MyTaskActivity;
import com.calvitix.runing.ui.activity.MyTeamActivity;
import com.calvitix.runing.ui.activity.MyTradingActivity;
import com.calvitix.runing.ui.activity.OrderActivity;
import com.calvitix.runing.ui.activity.PointSubsidiaryActivity;
import com.calvitix.runing.ui.activity.ProblemFeedbackHistoryActivity;
import com.calvitix.runing.ui.activity.RatingInformationActivity;
import com.calvitix.runing.ui.activity.SettingActivity;
import com.calvitix.runing.ui.activity.ShipingAddressActivity;
import com.calvitix.runing.ui.activity.ShoppingCartActivity;
import com.calvitix.runing.ui.activity.VerifiedActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The me tab: the member from /userInfo/myini and stars from /userInfo/myidentity, pull to
 * refresh, the entries, and the version row.
 */
public class MeTabTest extends MeBaseTest {

    private static int res(MyActivity a, int id) {
        ImageView v = a.findViewById(id);
        return v.getDrawable() == null ? 0 : shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tabShowsTheMemberAndPullRefreshes() {
        Member m = member();
        server.store().contribution(m, "步数奖励", 150);
        server.store().activity(m, "每日签到", 7);
        server.store().coin(m, "步数兑换", 12.5);
        // A star level of 2.5 lights the first two stars and leaves the third empty.
        m.starlevel = 2.5;
        MyActivity a = openTab(m);
        assertEquals(m.inviter, text(a, R.id.my_id));
        assertEquals("Lv2", text(a, R.id.my_membership_grade));
        // The 7 activity points show as "7+0.0", and 150 contribution points give Lv2.
        assertEquals("7+0.0", text(a, R.id.my_activity));
        assertEquals("150.0", text(a, R.id.my_contribution_value));
        assertEquals("12.5", text(a, R.id.my_total_flash_point));
        assertEquals(m.mywallet, text(a, R.id.my_wallet_address));
        assertEquals("未认证", text(a, R.id.my_identity_information_value));
        // The stars arrive in their own reply after the member info, so the test waits for them
        // separately after openTab has returned.
        waitFor(() -> res(a, R.id.my_star_two) == R.mipmap.my_team_yes);
        assertEquals(R.mipmap.my_team_yes, res(a, R.id.my_star_one));
        assertEquals(0, res(a, R.id.my_star_three));

        // After refreshing, 150 + 60 = 210 points passes the 200 mark for Lv3, and the coins rise
        // from 12.5 + 3 to 15.5.
        server.store().contribution(m, "任务奖励", 60);
        server.store().coin(m, "任务收益", 3);
        // onRefresh is called directly, as a pull would call it, and advance(100) runs the delayed
        // reload.
        a.onRefresh();
        advance(100);
        waitFor(() -> text(a, R.id.my_total_flash_point).equals("15.5"));
        assertEquals("Lv3", text(a, R.id.my_membership_grade));
        assertEquals("210.0", text(a, R.id.my_contribution_value));
    }

    @Test
    public void entriesOpenTheirScreens() {
        MyActivity a = openTab(member());
        // Each row holds a view id, the screen it should start, and the expected "type" extra, or
        // null where no extra is passed; the order entries pass "0" to "3", and the shipped and
        // after-sales rows both pass "3".
        Object[][] entries = {
                {R.id.my_order, OrderActivity.class, "0"}, {R.id.my_payment, OrderActivity.class, "1"},
                {R.id.my_evaluate, OrderActivity.class, "2"}, {R.id.has_been_shipped, OrderActivity.class, "3"},
                {R.id.after_sales, OrderActivity.class, "3"},
                {R.id.my_customer_address, ShipingAddressActivity.class, null},
                {R.id.my_customer_shopping_cart, ShoppingCartActivity.class, null},
                {R.id.my_team, MyTeamActivity.class, null}, {R.id.my_trading, MyTradingActivity.class, null},
                {R.id.my_task, MyTaskActivity.class, null},
                {R.id.my_problem_feedback, ProblemFeedbackHistoryActivity.class, null},
                {R.id.my_setting, SettingActivity.class, null},
                {R.id.my_logo, IdentityInformationActivity.class, null},
                {R.id.my_identity_info, IdentityInformationActivity.class, null},
                {R.id.my_identity_information, VerifiedActivity.class, null},
                {R.id.my_membership_grade_layout, MembershipGradeActivity.class, null},
                {R.id.my_contribution_value_layout, ContributionValueActivity.class, null},
                {R.id.my_total_flash_point_lay, PointSubsidiaryActivity.class, null},
                {R.id.talent_show_star_layout, RatingInformationActivity.class, null},
        };
        for (Object[] e : entries) {
            // nextStarted consumes the intent, so each iteration sees only the screen its own
            // click started.
            click(a, (Integer) e[0]);
            Intent next = nextStarted(a);
            assertEquals(((Class<?>) e[1]).getName(), next.getComponent().getClassName());
            assertEquals(e[2], next.getStringExtra("type"));
        }
        click(a, R.id.my_customer_service);
        Intent service = nextStarted(a);
        assertEquals(CustomerServiceActivity.class.getName(), service.getComponent().getClassName());
        // The customer service screen receives a serializable list with two entries.
        assertEquals(2, ((List<?>) service.getSerializableExtra("list")).size());
    }

    @Test
    public void versionRowSaysLatestOrOpensTheUpdatePrompt() {
        MyActivity a = openTab(member());
        click(a, R.id.my_version_layout);
        // While the seed's version matches the app's, the row only shows the toast and starts
        // nothing.
        assertEquals("已经是最新版本", waitForToast());
        assertNull(nextStarted(a));

        JsonObject release = server.store().seed().getAsJsonObject("version");
        String current = release.get("ver").getAsString();
        // The original version is restored in finally, so a failed assertion does not leave 9.9.9
        // in the seed.
        release.addProperty("ver", "9.9.9");
        try {
            click(a, R.id.my_version_layout);
            waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
            Intent prompt = nextStarted(a);
            assertEquals(CloseActivity.class.getName(), prompt.getComponent().getClassName());
            assertEquals("请更新至:9.9.9", prompt.getStringExtra("title"));
            // The prompt also carries the version's download url as an extra.
            assertEquals(release.get("url").getAsString(), prompt.getStringExtra("url"));
        } finally {
            release.addProperty("ver", current);
        }
    }
}
