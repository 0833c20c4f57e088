package com.calvitix.runing;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.calvitix.runing.server.Member;
import com.calvitix.runing.ui.activity.MyActivity;

import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the me tab's tests share: a new signed-in member, the tab opened as ShowActivity opens it,
 * and typing / clicking / the next started screen.
 */
public abstract class MeBaseTest extends AppTestBase {
    private static final AtomicInteger NEXT = new AtomicInteger();

    @Before
    public void resetToasts() {
        ShadowToast.reset();
    }

    /** A new member (mobile 1370000xxxx), signed in. */
    protected Member member() {
        String mobile = String.format("137%08d", (System.nanoTime() / 1000 + NEXT.incrementAndGet()) % 100000000);
        return signIn(newMember(mobile, "pw123456"));
    }

    /** The me tab, once /userInfo/myini has been shown (the nickname is filled). */
    protected MyActivity openTab(Member m) {
        MyActivity a = start(MyActivity.class);
        waitFor(() -> text(a, R.id.my_name).equals(m.nikname) && !text(a, R.id.my_wallet_address).isEmpty());
        return a;
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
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
}
