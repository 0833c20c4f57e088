/*
 * Opens the phone dialer with a given number.
 */
package com.calvitix.runing.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AppUtil {
    /**
     * Opens the dialer with the number.
     */
    public static void diallPhone(Context context, String phoneNum) {
        // ACTION_DIAL only fills in the number and leaves the call to the user, so it needs no
        // call permission; the tel: scheme is what routes it to the dialer.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        // Started with no new-task flag, so the context passed in is expected to be an Activity.
        context.startActivity(intent);
    }
}
