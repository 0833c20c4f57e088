package com.calvitix.runing;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.calvitix.runing.server.Member;
import com.calvitix.runing.server.StandInServer;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against the server stand-in on loopback: one server per test JVM, reached through
 * the runing.server setting; each test starts with no stored session.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StandInServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startServer() throws ReflectiveOperationException {
        if (server == null) {
            server = StandInServer.start(0);
        }
        System.setProperty("runing.server", server.url());
        MyApplication.getApplication().mSp.edit().clear().commit();
        MyApplication.getInstanceActivity().clear();
        // ButterKnife's @OnClick ignores clicks until a runnable it posts has run; a test that ended
        // right after such a click would leave every later @OnClick dead.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * A new member registered with the seed member's invite code.
     */
    protected Member newMember(String mobile, String password) {
        Member m = new Member();
        m.mobile = mobile;
        m.loginpwd = password;
        m.nikname = mobile;
        m.referrer = "100001";
        return server.store().addMember(m);
    }

    /**
     * Stores a live session for the member in mSp as LoginActivity does after /auth/login.
     */
    protected Member signIn(Member m) {
        String token = server.store().login(m);
        MyApplication.getApplication().mSp.edit()
                .putString("token", token)
                .putString("idcode", m.idcode)
                .putString("id", m.id + "")
                .putString("mobile", m.mobile)
                .putString("getIsrealauth", m.isrealauth + "")
                .commit();
        return m;
    }

    protected <A extends Activity> A start(Class<A> cls) {
        return start(new Intent(MyApplication.getApplication(), cls), cls);
    }

    protected <A extends Activity> A start(Intent intent, Class<A> cls) {
        ActivityController<A> controller = setup(intent, cls);
        idle();
        return controller.get();
    }

    /** Creates, starts and resumes the screen; it is closed when the test ends. */
    protected <A extends Activity> ActivityController<A> setup(Intent intent, Class<A> cls) {
        ActivityController<A> controller = Robolectric.buildActivity(cls, intent);
        opened.add(controller);
        return controller.setup();
    }

    /**
     * Destroys the test's screens, as leaving them does on a device: their requests are cancelled
     * with them. A reply landing in a later test would store its own member's token over that
     * test's session, so that test's requests would end as signed out.
     */
    @After
    public void closeScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).close();
        }
        opened.clear();
    }

    /**
     * Runs the main looper until the condition holds (replies arrive from the io thread), at most 10 s.
     */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits until a toast is shown and returns its text.
     */
    protected String waitForToast() {
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The user's answer to a permission request, handed back as the system's permission screen does. */
    protected static void answer(Activity a, Intent request, int result) {
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        Arrays.fill(results, result);
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper's delayed messages up to the given time from now.
     */
    protected void advance(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
}
