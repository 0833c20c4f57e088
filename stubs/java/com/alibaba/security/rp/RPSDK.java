// Stand-in for Alibaba's real-person identity check (RPSDK): no face check runs here; every
// check reports the audit as not passed.
package com.alibaba.security.rp;

import android.app.Activity;

public class RPSDK {

    public enum AUDIT {
        AUDIT_PASS, AUDIT_FAIL, AUDIT_IN_AUDIT, AUDIT_NOT, AUDIT_EXCEPTION
    }

    public interface RPCompletedListener {
        void onAuditResult(AUDIT audit, String errorMsg, String extra);
    }

    /**
     * Answers on the activity's main thread, after the caller has returned, as the SDK's own
     * screen would.
     */
    public static void start(String verifyToken, final Activity activity, final RPCompletedListener listener) {
        activity.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                listener.onAuditResult(AUDIT.AUDIT_FAIL, "not passed", "");
            }
        });
    }
}
