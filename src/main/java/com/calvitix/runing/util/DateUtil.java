/*
 * Formats epoch milliseconds as a date string.
 */
package com.calvitix.runing.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    /**
     * Epoch milliseconds in the given pattern.
     */
    public static String longToString(long time, String pattern) throws ParseException {
        // A new formatter on each call avoids sharing SimpleDateFormat, which is not thread-safe.
        // It uses the device time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
