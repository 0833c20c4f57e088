package com.calvitix.runing.ui.pay;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Trade date and time stamped on pay requests (BaseParameter).
 */
public class BaseConstant {
    public static String DATE = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    public static String TIME = new SimpleDateFormat("HHmmss", Locale.CHINA).format(new Date());
}
