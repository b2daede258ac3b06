/*
 * Holds at most one popup at a time; showPop closes the previous one before showing a new one.
 */
package com.bs.baselib.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A full-width drop-down under an anchor; it stays until dissmissPop().
 */
public class PopupWindowUtil {
    /**
     * Kept after dismissal, so isShow checks isShowing as well as null.
     */
    private PopupWindow pop;

    public boolean isShow() {
        return pop != null && pop.isShowing();
    }

    public void dissmissPop() {
        if (pop != null) pop.dismiss();
    }

    public void showPop(Activity activity, View anchor, View content) {
        dissmissPop();
        pop = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.showAsDropDown(anchor);
    }
}
