/*
 * Drives the sign-in screens against the test server: the splash route to login or to the tabs,
 * registration, login, password reset, unbinding the device, the settings screens and a session
 * ended by a newer login. Every test begins from the same device state set in device(), with
 * permissions granted, GPS on and a fixed device id. Form helpers type into fields and click
 * buttons; the test then waits on the activity finishing or on a toast. Outcomes are read from the
 * started-activity queue, the application's stored session and the server store's member records.
 */
package com.calvitix.runing;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvitix.runing.server.Member;
import com.calvitix.runing.ui.activity.BindingDeviceActivity;
import com.calvitix.runing.ui.activity.LaunchPageActivity;
import com.calvitix.runing.ui.activity.LoginActivity;
import com.calvitix.runing.ui.activity.LoginPasswordActivity;
import com.calvitix.runing.ui.activity.RegisterActivity;
import com.calvitix.runing.ui.activity.ResetPasswordActivity;
import com.calvitix.runing.ui.activity.SettingActivity;
import com.calvitix.runing.ui.activity.ShowActivity;
import com.calvitix.runing.ui.activity.TradingPasswordActivity;
import com.calvitix.runing.ui.activity.UserAgreementActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Start, register, log in, forgot password, unbind device, settings and an ended session, through
 * the screens against the server stand-in.
 */
public class SignInTest extends AppTestBase {
    /**
     * The application under test, kept so helpers can reach its shadow, system services and stored
     * session.
     */
    private MyApplication app;

    /**
     * Each test starts with location and phone-state permissions granted, GPS enabled, device id
     * device-a and no toast; a test that needs another state changes it itself, as the permission
     * and device tests do.
     */
    @Before
    public void device() {
        app = MyApplication.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        onDevice("device-a");
        ShadowToast.reset();
    }

    /**
     * Sets the device id for slot 0 on the shadow telephony manager; switching to another id lets
     * a test look like a second phone logging into the same account.
     */
    private void onDevice(String id) {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(0, id);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /**
     * Takes intents off the application's started-activity queue until it is empty, so later
     * checks only see activities started after this call.
     */
    private void forgetStarted() {
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drops the activities started so far
        }
    }

    /**
     * Reads and removes the next intent an activity started, so a second call sees the one after
     * it; null means nothing more was started, which the splash test relies on.
     */
    private String nextStarted(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Logs in through LoginActivity; returns the activity after the reply.
     */
    private LoginActivity login(String mobile, String password) {
        // Clearing toasts first keeps the wait below from ending on a toast left by an earlier
        // step.
        ShadowToast.reset();
        LoginActivity a = start(LoginActivity.class);
        type(a, R.id.login_name, mobile);
        type(a, R.id.login_password, password);
        click(a, R.id.rtv_login);
        // A successful login finishes the screen and a refusal shows a toast; either ends the
        // wait, so callers must check which one happened.
        waitFor(() -> a.isFinishing() || ShadowToast.getLatestToast() != null);
        return a;
    }

    /**
     * Types the mobile number, taps the send-code button and waits for the button's countdown
     * label and its disabled state. It then returns the last SMS code the server store recorded
     * for that number, so tests enter the real code instead of a guessed one.
     */
    private String code(Activity a, int phoneId, int buttonId, String mobile) {
        type(a, phoneId, mobile);
        click(a, buttonId);
        TextView button = a.findViewById(buttonId);
        waitFor(() -> button.getText().toString().startsWith("已发送"));
        assertTrue(!button.isEnabled());
        return server.store().lastSms(mobile);
    }

    @Test
    public void startRoutesToLoginOrToTheTabs() throws ClassNotFoundException {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher activity is resolved from the package's launch intent rather than named, so
        // the test follows whatever activity the manifest declares.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = start(launch, launcher);
        // Moving the clock 3000 ms lets the splash screen's delayed routing run before the started
        // activity is read.
        advance(3000);
        String landed = nextStarted(splash);
        System.out.println("Started " + launcher.getSimpleName() + ", landed on " + landed);
        assertEquals(LoginActivity.class.getName(), landed);

        // Storing a session for the member found by invite code 100001 should turn the same launch
        // into a route to the tab screen.
        signIn(server.store().byInvite("100001"));
        splash = start(launch, launcher);
        advance(3000);
        landed = nextStarted(splash);
        System.out.println("With a stored session, landed on " + landed);
        assertEquals(ShowActivity.class.getName(), landed);

        ShowActivity show = start(ShowActivity.class);
        ShadowTabHost tabs = shadowOf(show.getTabHost());
        // screens and tags pair by index; tab05 sits third and maps to HomePageActivity, so the
        // tag order is not numeric.
        String[] screens = {"HouserActivity", "ExchangeActivity", "HomePageActivity", "MyTaskActivity", "MyActivity"};
        String[] tags = {"tab01", "tab02", "tab05", "tab03", "tab04"};
        for (int i = 0; i < tags.length; i++) {
            assertTrue(shadowOf(tabs.getSpecByTag(tags[i])).getContentAsIntent().getComponent().getClassName().endsWith(screens[i]));
        }
        // The exchange tab's icon is read from its indicator view; selecting that tab must swap
        // the drawable resource to the selected variant.
        ImageView exchangeIcon = shadowOf(tabs.getSpecByTag("tab02")).getIndicatorAsView().findViewById(R.id.tabspec_img);
        assertEquals(R.mipmap.exchange, shadowOf(exchangeIcon.getDrawable()).getCreatedFromResId());
        show.getTabHost().setCurrentTabByTag("tab02");
        assertEquals(R.mipmap.exchange_yes, shadowOf(exchangeIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void splashLeftAndReopenedGoesOnOnceAndStopsAskingAfterNeverAskAgain() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup returns a controller instead of a started activity, so the test can drive pause,
        // stop, restart and resume itself.
        ActivityController<LaunchPageActivity> splash = setup(launch, LaunchPageActivity.class);
        advance(1000);
        // Leaving and returning while the delay is still running must not route twice: exactly one
        // LoginActivity start is expected, and nothing after it.
        splash.pause().stop().restart().resume();
        advance(5000);
        assertEquals(LoginActivity.class.getName(), nextStarted(splash.get()));
        assertNull(nextStarted(splash.get()));

        // With location denied, a fresh splash screen is expected to request the permission; that
        // request is the next started intent, answered below.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LaunchPageActivity asking = start(launch, LaunchPageActivity.class);
        // A rationale flag of true after a denial means the user did not pick never-ask-again, so
        // the screen is expected to ask once more; peek checks the queue without removing the
        // intent.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        answer(asking, shadowOf(asking).getNextStartedActivity(), PackageManager.PERMISSION_DENIED);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(asking).peekNextStartedActivity().getAction()); // asked again
        // A rationale flag of false after a denial is how Android reports never-ask-again, after
        // which no new request may be started.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, false);
        answer(asking, shadowOf(asking).getNextStartedActivity(), PackageManager.PERMISSION_DENIED);
        assertNull(shadowOf(asking).peekNextStartedActivity()); // after "never ask again" it is not
    }

    @Test
    public void registerCreatesAMemberWhoCanLogIn() {
        RegisterActivity r = start(RegisterActivity.class);
        String code = code(r, R.id.register_name, R.id.register_code_get, "13900000001");
        type(r, R.id.register_code, code);
        type(r, R.id.register_password, "abc123");
        // 100001 is the invite code of a seeded member, also used in the start test, so the
        // registration has an existing referrer.
        type(r, R.id.register_inviter, "100001");
        ((CheckBox) r.findViewById(R.id.cb_pact)).setChecked(true);
        click(r, R.id.register_sumbit);
        waitFor(r::isFinishing);
        // The store recorded the referrer from the inviter field, which shows the member was
        // created with it.
        assertEquals("100001", server.store().byMobile("13900000001").referrer);

        LoginActivity a = login("13900000001", "abc123");
        assertEquals(ShowActivity.class.getName(), nextStarted(a));
    }

    @Test
    public void registerRefusals() {
        RegisterActivity r = start(RegisterActivity.class);
        String code = code(r, R.id.register_name, R.id.register_code_get, "13900000002");
        type(r, R.id.register_password, "abc123");
        type(r, R.id.register_inviter, "100001");
        type(r, R.id.register_code, code);
        // The agreement box is still unticked, so the toast is read straight away with no wait.
        click(r, R.id.register_sumbit);
        assertEquals("请阅读并勾选协议", ShadowToast.getTextOfLatestToast());

        ((CheckBox) r.findViewById(R.id.cb_pact)).setChecked(true);
        // Picks a code that is certain to differ from the one sent, whichever value the server
        // produced.
        type(r, R.id.register_code, code.equals("000000") ? "111111" : "000000");
        ShadowToast.reset();
        click(r, R.id.register_sumbit);
        assertEquals("验证码错误", waitForToast());

        type(r, R.id.register_code, code);
        // With the right code back in place, the only fault left is an inviter code no member has.
        type(r, R.id.register_inviter, "999999");
        ShadowToast.reset();
        click(r, R.id.register_sumbit);
        assertEquals("推荐人不存在", waitForToast());
        // None of the refused attempts created the member in the store.
        assertNull(server.store().byMobile("13900000002"));

        click(r, R.id.register_agreement);
        assertEquals(UserAgreementActivity.class.getName(), nextStarted(r));
    }

    @Test
    public void loginStoresTheSessionOrShowsWhyNot() {
        Member m = newMember("13900000003", "pw1234");
        LoginActivity a = login("13900000003", "pw1234");
        assertEquals(ShowActivity.class.getName(), nextStarted(a));
        // On success the token, idcode and member id are kept on the application, and the mobile
        // number and real-name flag are written to its shared preferences.
        assertEquals(m.token, app.getToken());
        assertEquals(m.idcode, app.getIdcode());
        assertEquals(m.id + "", app.getId());
        assertEquals("13900000003", app.mSp.getString("mobile", ""));
        assertEquals("0", app.mSp.getString("getIsrealauth", ""));

        login("13900000003", "wrong1");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // An empty mobile number is refused with its own message, separate from the wrong-password
        // refusal above.
        login("", "pw1234");
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgotPasswordReplacesTheOldOne() {
        newMember("13900000004", "old123");
        ResetPasswordActivity r = start(ResetPasswordActivity.class);
        String code = code(r, R.id.reset_password_name, R.id.reset_password_get, "13900000004");
        type(r, R.id.reset_password_code, code);
        type(r, R.id.reset_password_new, "new123");
        type(r, R.id.reset_password_new_two, "new123");
        click(r, R.id.reset_password_sumbit);
        // Finishing the screen is the sign that the server accepted the new password.
        waitFor(r::isFinishing);

        // The old password must now be refused while the new one logs in.
        login("13900000004", "old123");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(ShowActivity.class.getName(), nextStarted(login("13900000004", "new123")));
    }

    @Test
    public void unbindingFreesTheAccountForAnotherDevice() {
        newMember("13900000005", "pw1234");
        // The first login from device-a succeeds, and the later refusal shows the account was
        // bound to that device.
        assertTrue(login("13900000005", "pw1234").isFinishing());
        onDevice("device-b");
        // The same account from device-b is refused until the binding is cleared.
        login("13900000005", "pw1234");
        assertEquals("该账号已绑定其他设备,请先解绑", ShadowToast.getTextOfLatestToast());

        BindingDeviceActivity b = start(BindingDeviceActivity.class);
        String code = code(b, R.id.device_name, R.id.device_code_get, "13900000005");
        type(b, R.id.device_code, code);
        type(b, R.id.device_password, "pw1234");
        click(b, R.id.device_sumbit);
        waitFor(b::isFinishing);
        // Unbinding clears the member's device field, after which a login from device-b succeeds.
        assertEquals("", server.store().byMobile("13900000005").device);
        assertTrue(login("13900000005", "pw1234").isFinishing());
    }

    @Test
    public void settingsChangePasswordsAndLogOut() {
        Member m = signIn(newMember("13900000006", "pw1234"));
        SettingActivity s = start(SettingActivity.class);
        // Each settings row is expected to open its own password screen.
        click(s, R.id.setting_login_password);
        assertEquals(LoginPasswordActivity.class.getName(), nextStarted(s));
        click(s, R.id.setting_trading_password);
        assertEquals(TradingPasswordActivity.class.getName(), nextStarted(s));

        LoginPasswordActivity lp = start(LoginPasswordActivity.class);
        // A wrong old password is refused by the server; the retry below changes only the
        // old-password field and keeps the two new ones.
        type(lp, R.id.trading_password_old_passwrod, "nope12");
        type(lp, R.id.trading_password_new_passwrod, "pw5678");
        type(lp, R.id.trading_password_new_password_sure, "pw5678");
        click(lp, R.id.trading_password_sumbit);
        assertEquals("原密码错误", waitForToast());
        type(lp, R.id.trading_password_old_passwrod, "pw1234");
        click(lp, R.id.trading_password_sumbit);
        waitFor(lp::isFinishing);
        // The change is read straight off m, the member returned by signIn, with no further
        // request.
        assertEquals("pw5678", m.loginpwd);

        TradingPasswordActivity tp = start(TradingPasswordActivity.class);
        type(tp, R.id.trading_password_new_passwrod, "111222");
        type(tp, R.id.trading_password_new_password_sure, "111222");
        click(tp, R.id.trading_password_sumbit);
        waitFor(tp::isFinishing);
        assertEquals("111222", m.tradepwd);
        tp = start(TradingPasswordActivity.class);
        // The reset button on the trade-password screen clears the trade password to an empty
        // string and finishes.
        click(tp, R.id.trading_password_rest_password);
        // tp was reassigned, so it cannot be used inside a lambda; this effectively final copy
        // can.
        TradingPasswordActivity reset = tp;
        waitFor(reset::isFinishing);
        assertEquals("", m.tradepwd);

        // ShowActivity is started first so the test can see logging out finish it; forgetStarted
        // drains earlier starts so the LoginActivity start that follows is the next one read.
        ShowActivity show = start(ShowActivity.class);
        s = start(SettingActivity.class);
        forgetStarted();
        click(s, R.id.setting_exit_login);
        assertTrue(show.isFinishing());
        assertEquals("", app.getToken());
        assertEquals(LoginActivity.class.getName(), nextStarted(s));
    }

    @Test
    public void aStaleTokenEndsTheSession() {
        Member m = signIn(newMember("13900000007", "pw1234"));
        // Logging the same member in again on the store gives it a newer session, so the token the
        // app holds no longer matches.
        server.store().login(m);
        forgetStarted();
        LoginPasswordActivity lp = start(LoginPasswordActivity.class);
        type(lp, R.id.trading_password_old_passwrod, "pw1234");
        type(lp, R.id.trading_password_new_passwrod, "pw5678");
        type(lp, R.id.trading_password_new_password_sure, "pw5678");
        click(lp, R.id.trading_password_sumbit);
        // The session is taken as ended once the app has cleared its idcode; the login screen must
        // then be started from the application.
        waitFor(() -> app.getIdcode().equals(""));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The password is unchanged because the request carrying the stale token was refused.
        assertEquals("pw1234", m.loginpwd);
    }
}
