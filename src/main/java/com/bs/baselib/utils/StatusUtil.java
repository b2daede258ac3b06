/*
 * Reads the status bar height from the platform's dimen resource.
 */
package com.bs.baselib.utils;

import android.content.Context;

public class StatusUtil {
    /** Status bar height in px (0 when the system has none). */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
