package com.bs.baselib.utils;

import android.content.Context;

import com.bs.baselib.base.SPUserInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {
    private static final String DAY = "yyyy-MM-dd";

    /** The stored token; "" when signed out. */
    public static String getToken(Context context) {
        return SPUserInfo.getToken(context);
    }

    /** A unix time in seconds as "yyyy-MM-dd HH:mm". */
    public static String getDate(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
    }

    /** A time in milliseconds as "yyyy-MM-dd". */
    public static String getDate2(long millis) {
        return new SimpleDateFormat(DAY, Locale.CHINA).format(new Date(millis));
    }

    /** A getDate2 text back to unix seconds (midnight of that day), "" if it is not such a text. */
    public static String dayToSeconds(String day) {
        try {
            return String.valueOf(new SimpleDateFormat(DAY, Locale.CHINA).parse(day).getTime() / 1000);
        } catch (ParseException e) {
            return "";
        }
    }

    /** Rounded half-up to two decimals. */
    public static double formatDouble(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
