/*
 * Writes debug messages under a single fixed tag.
 */
package com.bs.baselib.utils;

import android.util.Log;

public class LogUtil {
    public static void LogShitou(String msg) {
        Log.d("shitou", msg);
    }
}
