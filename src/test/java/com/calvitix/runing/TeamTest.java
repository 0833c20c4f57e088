/*
 * Drives the team, invite-share, city-partner and customer-service screens under Robolectric
 * against the test server. Each test first signs in a fresh member with a unique mobile number and
 * may add recruits straight into the server's store. It then starts activities and clicks views,
 * and checks row texts, the intents that were started and the toasts shown. teamList waits for a
 * tab's list to get its adapter, row builds item views from that adapter, and next consumes one
 * started intent. A call from a row goes to the ClubDeleteActivity confirmation, and its result is
 * fed back by hand; that result leads to a dial or to a permission request.
 */
package com.calvitix.runing;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calvitix.runing.server.Member;
import com.calvitix.runing.ui.activity.CityPartnerActivity;
import com.calvitix.runing.ui.activity.ClubDeleteActivity;
import com.calvitix.runing.ui.activity.CustomerServiceActivity;
import com.calvitix.runing.ui.activity.MyActivity;
import com.calvitix.runing.ui.activity.MyTeamActivity;
import com.calvitix.runing.ui.activity.MyTeamRegionsThatActivity;
import com.calvitix.runing.ui.activity.MyTeamShareActivity;
import com.calvitix.runing.ui.activity.WebCustomerServiceActivity;
import com.calvitix.runing.ui.fragment.MyTeamAllFragment;
import com.calvitix.runing.ui.fragment.MyTeamNonRealNameFragment;
import com.calvitix.runing.ui.fragment.MyTeamRealNameFragment;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My team (lists, totals, call, region notes), the invite share, the city partner screen and
 * customer service, through the screens against the server stand-in.
 */
public class TeamTest extends AppTestBase {
    /**
     * A random start below 40,000,000 plus an atomic increment gives each mobile() call in this
     * JVM a different eight-digit suffix.
     */
    private static final AtomicInteger SEQ = new AtomicInteger(new Random().nextInt(40000000));

    /**
     * For example, SEQ 1234 gives incrementAndGet 1235 and the number "13600001235". That is
     * eleven digits, the form /auth/sendSms accepts, and it stays eleven digits until the counter
     * passes 99,999,999.
     */
    static String mobile() {
        return "136" + String.format("%08d", SEQ.incrementAndGet());
    }

    /** A member who registered with the invite code of `of`. */
    private Member recruit(Member of, int isrealauth, int activity) {
        // The member is stored through addMember and the returned object is used, so callers see
        // whatever the store fills in.
        Member m = new Member();
        m.mobile = mobile();
        m.loginpwd = "pw";
        m.nikname = m.mobile;
        // Pointing referrer at the recruiter's invite code is what links this member to `of`.
        m.referrer = of.inviter;
        m.isrealauth = isrealauth;
        m.activity = activity;
        return server.store().addMember(m);
    }

    /**
     * Both overloads cast the view to TextView, so an id that is missing throws
     * NullPointerException and an id of another view type throws ClassCastException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The list of the team tab `cls`, once its first page is shown. */
    private ListView teamList(MyTeamActivity a, Class<? extends Fragment> cls) {
        // A one-element array lets the waitFor lambda hand out the list it finds, since a captured
        // local can't be reassigned.
        ListView[] found = new ListView[1];
        waitFor(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                // A fragment's view is null until it has been created, so only tabs that have been
                // laid out are searched. If several fragments match, the last one wins.
                if (cls.isInstance(f) && f.getView() != null) {
                    found[0] = f.getView().findViewById(R.id.school_business_video_listview);
                }
            }
            // The list exists before its data arrives, so the check also waits for an adapter,
            // which marks the first page as shown.
            return found[0] != null && found[0].getAdapter() != null;
        });
        return found[0];
    }

    private static View row(ListView list, int i) {
        ListAdapter adapter = list.getAdapter();
        // With a null convertView the adapter inflates a new row on each call, so every row(...)
        // gives a detached view rather than the one on screen.
        return adapter.getView(i, null, list);
    }

    /**
     * The first three digits, four stars, then the digits from index 7 on. For example,
     * "13600001235" becomes "136****1235". A string shorter than 7 characters throws.
     */
    private static String masked(String mobile) {
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /**
     * Each call removes one intent from the shadow's queue of started activities. Calls must
     * therefore follow the order in which the screen starts activities.
     */
    private Intent next(Activity a, Class<?> cls) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull(i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void myTeamListsRecruitsByTabWithTotalsAndCallsAfterConfirm() {
        // One verified recruit with activity 7 and one unverified recruit with activity 2. The
        // call permission is granted up front, so a confirmed call dials directly instead of
        // asking for the permission.
        Member me = signIn(newMember(mobile(), "pw"));
        Member verified = recruit(me, 1, 7);
        Member other = recruit(me, 0, 2);
        shadowOf(MyApplication.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);

        MyTeamActivity t = start(MyTeamActivity.class);
        ListView all = teamList(t, MyTeamAllFragment.class);
        // Rows are expected in the order the recruits were added: the verified one first.
        assertEquals(2, all.getAdapter().getCount());
        assertEquals(masked(verified.mobile), text(row(all, 0), R.id.myteam_number));
        // Verified members show the my_team_item_lay layout and unverified members show
        // my_team_item_lay_non.
        assertEquals(View.VISIBLE, row(all, 0).findViewById(R.id.my_team_item_lay).getVisibility());
        assertEquals(masked(other.mobile), text(row(all, 1), R.id.myteam_number));
        assertEquals(View.VISIBLE, row(all, 1).findViewById(R.id.my_team_item_lay_non).getVisibility());
        assertEquals("2", text(t, R.id.my_team_total_number));
        // The total active is the sum of the recruits' activity values: 7 + 2 = 9.
        assertEquals("9", text(t, R.id.my_team_total_active));

        // Clicking a tab header swaps in that tab's fragment. teamList then waits for its own
        // list, not the one already found.
        t.findViewById(R.id.real_name_team_person).performClick();
        ListView real = teamList(t, MyTeamRealNameFragment.class);
        assertEquals(1, real.getAdapter().getCount());
        assertEquals(masked(verified.mobile), text(row(real, 0), R.id.myteam_number));

        t.findViewById(R.id.non_real_name_team_person).performClick();
        ListView non = teamList(t, MyTeamNonRealNameFragment.class);
        assertEquals(1, non.getAdapter().getCount());
        assertEquals(masked(other.mobile), text(row(non, 0), R.id.myteam_number));

        // A row asks first, and the confirmed call dials the member's full number.
        non.performItemClick(row(non, 0), 0, 0);
        Intent ask = next(t, ClubDeleteActivity.class);
        assertEquals("确定要拨打号码：" + other.mobile, ask.getStringExtra("title"));
        ClubDeleteActivity confirm = start(ask, ClubDeleteActivity.class);
        confirm.findViewById(R.id.club_delete_sure).performClick();
        // Robolectric doesn't return results by itself, so the confirmation's result code and
        // intent are handed back to the team screen, which then acts on the confirmed call.
        shadowOf(t).receiveResult(ask, shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
        // CALL_PHONE was granted above, so the confirmed call goes straight to ACTION_DIAL with
        // the full, unmasked number.
        Intent dial = shadowOf(t).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + other.mobile, dial.getDataString());

        // Both explanation links open the same activity and differ only in the texts they pass;
        // the big-region link is checked after this one.
        t.findViewById(R.id.my_team_regional_jerk_lay).performClick();
        MyTeamRegionsThatActivity small = start(next(t, MyTeamRegionsThatActivity.class), MyTeamRegionsThatActivity.class);
        assertEquals("小区活跃度说明:", text(small, R.id.my_team_regions_title));
        assertEquals("团队成员排除大区,剩下为小区", text(small, R.id.my_team_regions_content));
        small.findViewById(R.id.my_team_regions_that_ok).performClick();
        // The OK button closes the note screen.
        assertTrue(small.isFinishing());
        t.findViewById(R.id.my_team_regional_village_jerk_lay).performClick();
        MyTeamRegionsThatActivity big = start(next(t, MyTeamRegionsThatActivity.class), MyTeamRegionsThatActivity.class);
        assertEquals("大区活跃度说明:", text(big, R.id.my_team_regions_title));
    }

    /** Confirms a call to the first member of the list; returns the permission request that follows. */
    private Intent confirmCall(MyTeamActivity t, ListView list) {
        // Here CALL_PHONE is not granted beforehand, so after the confirmation the screen requests
        // the permission. Robolectric records that request as a started activity with
        // ACTION_REQUEST_PERMISSIONS.
        list.performItemClick(row(list, 0), 0, 0);
        Intent ask = next(t, ClubDeleteActivity.class);
        ClubDeleteActivity confirm = start(ask, ClubDeleteActivity.class);
        confirm.findViewById(R.id.club_delete_sure).performClick();
        shadowOf(t).receiveResult(ask, shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
        Intent request = shadowOf(t).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
        return request;
    }

    @Test
    public void theCallIsPlacedOnceThePhonePermissionIsGranted() {
        Member me = signIn(newMember(mobile(), "pw"));
        Member other = recruit(me, 0, 2);
        MyTeamActivity t = start(MyTeamActivity.class);
        ListView all = teamList(t, MyTeamAllFragment.class);

        // A denial shows the retry toast and starts nothing, which the null from the queue
        // confirms.
        answer(t, confirmCall(t, all), PackageManager.PERMISSION_DENIED);
        assertEquals("获取拨打电话权限失败，请重试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(t).getNextStartedActivity());

        // A second confirmed call raises a new request.
        Intent request = confirmCall(t, all);
        // The permission is granted in the shadow application and the request is also answered
        // GRANTED, so the callback result and any later permission check agree.
        shadowOf(MyApplication.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        answer(t, request, PackageManager.PERMISSION_GRANTED);
        Intent dial = shadowOf(t).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + other.mobile, dial.getDataString());
    }

    @Test
    public void inviteShowsCodeAndRegistrationQrAndSharesThePicture() throws Exception {
        Member me = signIn(newMember(mobile(), "pw"));
        // As the me tab stores them from /userInfo/myini.
        MyApplication.getApplication().mSp.edit().putString("nikname", "跑友").putString("inviter", me.inviter).commit();

        MyTeamShareActivity s = start(MyTeamShareActivity.class);
        assertEquals("我是:跑友", text(s, R.id.team_recruiting_name));
        assertEquals(me.inviter, text(s, R.id.team_recruiting_promote_code));
        ImageView qr = s.findViewById(R.id.team_recuiting_qrcode);
        // The QR picture is set some time after the screen starts, so the test waits for the
        // drawable before reading it.
        waitFor(() -> qr.getDrawable() != null);
        Bitmap b = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // The ARGB pixels are copied row by row (stride = width) so that ZXing can binarize and
        // decode them.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
        // The QR code carries the server's registration page with this member's invite code as the
        // inviter parameter.
        assertEquals(server.url() + "register.html?inviter=" + me.inviter, link);

        s.findViewById(R.id.team_recruiting_share).performClick();
        Intent chooser = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual ACTION_SEND intent in EXTRA_INTENT, so the image type and
        // stream are checked there.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertNotNull((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void cityPartnerOpensAndItsBackButtonClosesIt() {
        signIn(newMember(mobile(), "pw"));
        CityPartnerActivity c = start(CityPartnerActivity.class);
        c.findViewById(R.id.city_partner_comeback).performClick();
        assertTrue(c.isFinishing());
    }

    @Test
    public void customerServiceListsTheContactsOfMyInfoAndOpensOnlineService() {
        Member me = signIn(newMember(mobile(), "pw"));
        MyActivity my = start(MyActivity.class);
        // The me screen loads member info from the server. Waiting until my_id shows the invite
        // code makes sure that load has finished before customer service is opened.
        waitFor(() -> me.inviter.equals(text(my, R.id.my_id)));
        my.findViewById(R.id.my_customer_service).performClick();
        CustomerServiceActivity cs = start(next(my, CustomerServiceActivity.class), CustomerServiceActivity.class);

        ListView list = cs.findViewById(R.id.my_customer_service_listview);
        // The row count must match the customerList in the seed data's "me" object, so a change to
        // the seed moves this expectation with it.
        assertEquals(server.store().seed().getAsJsonObject("me").getAsJsonArray("customerList").size(), list.getAdapter().getCount());
        assertEquals("在线客服", text(row(list, 0), R.id.customer_service_item_name));
        assertEquals("kefu01", text(row(list, 0), R.id.customer_service_item_code));

        // Tapping the online-service name passes the web chat address to
        // WebCustomerServiceActivity as the "url" extra.
        cs.findViewById(R.id.my_customer_service_name).performClick();
        assertEquals("http://api.pop800.com/chat/YOUR_POP800_CHAT_ID",
                next(cs, WebCustomerServiceActivity.class).getStringExtra("url"));
    }
}
