/*
 * Formats numbers for display with two decimals.
 */
package com.bs.baselib.utils;

import java.util.Locale;

public class DoubleUtil {
    /** The value with two decimals, e.g. "12.50". */
    public static String keepTowDecimal(double value) {
        // Locale.US keeps '.' as the separator; 12.5 gives "12.50".
        return String.format(Locale.US, "%.2f", value);
    }
}
