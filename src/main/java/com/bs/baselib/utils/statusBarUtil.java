/*
 * Delegates to StatusUtil, so both classes always give the same height.
 */
package com.bs.baselib.utils;

import android.content.Context;

public class statusBarUtil {
    /** Status bar height in px. */
    public static int getStatusBarHeight(Context context) {
        return StatusUtil.getStatusBarHeight(context);
    }
}
