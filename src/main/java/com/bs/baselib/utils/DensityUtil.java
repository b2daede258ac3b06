/*
 * Sets a view's height from the screen width and a design aspect ratio.
 */
package com.bs.baselib.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class DensityUtil {
    /** Gives view the screen width scaled to the design size designWidth x designHeight as height. */
    public static void jisuan(View view, Activity activity, int designWidth, int designHeight) {
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Multiplying before dividing keeps integer precision; for example, 1080*400/750 = 576.
        // The view must already have layout params.
        lp.height = screenWidth * designHeight / designWidth;
        view.setLayoutParams(lp);
    }
}
