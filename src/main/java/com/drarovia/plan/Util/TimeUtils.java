package com.drarovia.plan.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    private static long lastSavetime;

    /**
     * Today as the 11-character day key yyyy年MM月dd日, e.g. 2024年01月05日.
     */
    public static String getTime() {
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date());
    }

    /**
     * A new savetime (yyyyMMddHHmmssSSS) for each call: two calls in the same millisecond get
     * consecutive ones.
     */
    public static synchronized String getTimeThree() {
        lastSavetime = Math.max(System.currentTimeMillis(), lastSavetime + 1);
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date(lastSavetime));
    }
}
