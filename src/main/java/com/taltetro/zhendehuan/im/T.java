package com.taltetro.zhendehuan.im;

import android.content.Context;
import android.widget.Toast;

/**
 * Static Toast helpers. Every call does nothing when isShow is false or ctx is null.
 */
public class T {

    /**
     * Throwing here stops even reflective construction.
     */
    private T() {
        throw new UnsupportedOperationException("Cannot be instantiated");
    }

    /**
     * Global switch; set it to false to silence every toast shown through this class.
     */
    public static boolean isShow = true;

    /**
     * Short时间显示Toast
     *
     * @param ctx     上下文
     * @param message 显示的内容
     */
    public static void showShort(Context ctx, CharSequence message) {
        if (isShow && ctx != null)
            Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Short时间显示Toast
     *
     * @param ctx     上下文
     * @param message 显示的内容
     */
    public static void showShort(Context ctx, int message) {
        // The int overloads take a string resource id, not a number to display.
        if (isShow && ctx != null)
            Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Long时间显示Toast
     *
     * @param ctx     上下文
     * @param message 显示的内容
     */
    public static void showLong(Context ctx, CharSequence message) {
        if (isShow && ctx != null)
            Toast.makeText(ctx, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Long时间显示Toast
     *
     * @param ctx     上下文
     * @param message 显示的内容
     */
    public static void showLong(Context ctx, int message) {
        if (isShow && ctx != null)
            Toast.makeText(ctx, message, Toast.LENGTH_LONG).show();
    }

    /**
     * 自定义显示Toast时间
     *
     * @param ctx      上下文
     * @param message  显示的内容
     * @param duration 持续时间
     */
    public static void show(Context ctx, CharSequence message, int duration) {
        // duration is passed straight to Toast, normally LENGTH_SHORT or LENGTH_LONG.
        if (isShow && ctx != null)
            Toast.makeText(ctx, message, duration).show();
    }

    /**
     * 自定义显示Toast时间
     *
     * @param ctx      上下文
     * @param message  显示的内容
     * @param duration 持续时间
     */
    public static void show(Context ctx, int message, int duration) {
        if (isShow && ctx != null)
            Toast.makeText(ctx, message, duration).show();
    }
}
