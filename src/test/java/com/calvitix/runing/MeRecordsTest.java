/*
 * Checks the record screens reached from the me tab: level, rating, contribution log and points
 * log. Each test seeds contributions, coins or Member fields on the server, then reads back view
 * text, drawable resource ids and list rows. The paged logs are driven by calling onLoad directly
 * and advancing the clock, then waiting for the full row count.
 */
package com.calvitix.runing;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.calvitix.runing.myview.MyListView;
import com.calvitix.runing.server.Member;
import com.calvitix.runing.ui.activity.ContributionValueActivity;
import com.calvitix.runing.ui.activity.MembershipGradeActivity;
import com.calvitix.runing.ui.activity.PointSubsidiaryActivity;
import com.calvitix.runing.ui.activity.RatingInformationActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Level, rating, contribution log and points log of the member, as the me tab leads to them.
 */
public class MeRecordsTest extends MeBaseTest {

    /**
     * Returns 0 when the ImageView has no drawable, so an empty star or badge can be asserted as
     * 0; otherwise it returns the resource id the drawable was created from.
     */
    private static int res(Activity a, int id) {
        ImageView v = a.findViewById(id);
        return v.getDrawable() == null ? 0 : shadowRes(v);
    }

    private static int shadowRes(ImageView v) {
        return org.robolectric.Shadows.shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /** Row i of the log list, as "title|value". */
    private static String row(Activity a, int i) {
        MyListView list = a.findViewById(R.id.active_listview);
        View v = list.getAdapter().getView(i, null, list);
        return ((TextView) v.findViewById(R.id.active_item_title)).getText() + "|"
                + ((TextView) v.findViewById(R.id.active_item_value)).getText();
    }

    private static int rows(Activity a) {
        ListAdapter adapter = ((MyListView) a.findViewById(R.id.active_listview)).getAdapter();
        // Returns -1 while no adapter is set, so a wait keeps polling, and subtracts footer views,
        // so a full first page counts as 20 whether or not the load-more footer is present.
        return adapter == null ? -1 : adapter.getCount() - ((MyListView) a.findViewById(R.id.active_listview)).getFooterViewsCount();
    }

    @Test
    public void levelShowsContributionAndDistanceToTheNext() {
        Member m = member();
        // 150 points give Lv2 with 50 still missing, so the next level starts at 150 + 50 = 200.
        server.store().contribution(m, "步数奖励", 150);
        openTab(m);
        MembershipGradeActivity g = start(MembershipGradeActivity.class);
        assertEquals("Lv2", text(g, R.id.membership_grade_number));
        assertEquals("150.0", text(g, R.id.membership_grade_contribution));
        assertEquals("50.0", text(g, R.id.membership_grade_distance));
    }

    @Test
    public void ratingShowsStarsAndBadges() {
        Member m = member();
        // These fields are set directly on the server's Member before the screen starts, and the
        // rating reply then reports them.
        m.starlevel = 3.2;
        m.isclub = 1;
        m.isshops = 1;
        RatingInformationActivity r = start(RatingInformationActivity.class);
        // A star level of 3.2 shows as "3星达人 " with a trailing space, three stars are lit and the
        // fourth stays empty.
        waitFor(() -> text(r, R.id.rating_information_star_talent_tv).equals("3星达人 "));
        assertEquals(View.GONE, r.findViewById(R.id.rating_information_star_talent_tv_top).getVisibility());
        assertEquals(R.mipmap.star_talent_yes, res(r, R.id.rating_information_star_talent_iv));
        assertEquals(R.mipmap.my_team_yes, res(r, R.id.my_star_three));
        assertEquals(0, res(r, R.id.my_star_four));
        assertEquals(R.mipmap.circle_main_yes, res(r, R.id.rating_information_circle_iv));
        assertEquals(R.mipmap.merchants_yes, res(r, R.id.rating_information_merchants_iv));
        assertEquals(0, res(r, R.id.rating_information_city_partner_iv));
    }

    @Test
    public void contributionLogIsPagedNewestFirst() {
        Member m = member();
        // Points 1 to 22 add up to 22·23/2 = 253; listed newest first, row 0 is the 22-point entry
        // and, after the second page, row 21 is the 1-point entry.
        for (int i = 1; i <= 22; i++) {
            server.store().contribution(m, "步数奖励" + i, i);
        }
        openTab(m);
        ContributionValueActivity c = start(ContributionValueActivity.class);
        waitFor(() -> rows(c) == 20);
        assertEquals("253.0", text(c, R.id.activity_details_value));
        assertEquals("步数奖励22|+22.0", row(c, 0));
        // onLoad asks for the next page directly, without scrolling, and advance(100) lets the
        // delayed request run.
        c.onLoad();
        advance(100);
        waitFor(() -> rows(c) == 22);
        assertEquals("步数奖励1|+1.0", row(c, 21));
    }

    @Test
    public void pointsLogShowsStepsEarnedAndTasksOffersOrdersSpent() {
        Member m = member();
        // 18 × 2 = 36, and 36 - 10 - 5.5 - 3 = 17.5; the 21 entries fill one page of 20 and leave
        // 1 for the second.
        for (int i = 1; i <= 18; i++) {
            server.store().coin(m, "步数兑换闪点", 2);
        }
        server.store().coin(m, "购买任务", -10);
        server.store().coin(m, "挂单出售", -5.5);
        server.store().coin(m, "商城订单", -3);
        openTab(m);
        PointSubsidiaryActivity p = start(PointSubsidiaryActivity.class);
        waitFor(() -> rows(p) == 20);
        assertEquals("17.5", text(p, R.id.activity_details_value));
        // The last entries seeded come first, each value signed and printed with ten decimals.
        assertEquals("商城订单|-3.0000000000", row(p, 0));
        assertEquals("挂单出售|-5.5000000000", row(p, 1));
        assertEquals("购买任务|-10.0000000000", row(p, 2));
        assertEquals("步数兑换闪点|+2.0000000000", row(p, 3));
        p.onLoad();
        advance(100);
        waitFor(() -> rows(p) == 21);
    }
}
