/*
 * Makes a RecyclerView settle with one child flush against its padded left edge. After a scroll,
 * findSnapView picks the child whose left edge lies nearest that edge, and
 * calculateDistanceToFinalSnap returns the horizontal scroll that brings it there. The only state
 * is the listener, which findSnapView calls with the chosen adapter position.
 */
package com.taltetro.zhendehuan.view;

import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Snaps the item nearest the start of a horizontal list to its start, and reports that item's position.
 */
public class StartSnapHelper extends LinearSnapHelper {

    public interface PageChangeListener {
        void onPageChange(int position);
    }

    private PageChangeListener listener;

    public void setPageChangeListener(PageChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The home tab attaches a new helper on every reload; the new one takes the list over from the last.
     */
    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (recyclerView != null) {
            // The superclass refuses to attach while the list already has an OnFlingListener, such
            // as one left by an earlier helper, so clearing it first lets this helper install its
            // own.
            recyclerView.setOnFlingListener(null);
        }
        super.attachToRecyclerView(recyclerView);
    }

    /**
     * Only x moves: a child whose decorated start is 130 with 20px of left padding gives {110, 0}.
     */
    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        OrientationHelper helper = OrientationHelper.createHorizontalHelper(layoutManager);
        return new int[]{helper.getDecoratedStart(targetView) - helper.getStartAfterPadding(), 0};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        OrientationHelper helper = OrientationHelper.createHorizontalHelper(layoutManager);
        View nearest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            int distance = Math.abs(helper.getDecoratedStart(child) - helper.getStartAfterPadding());
            if (distance < best) {
                best = distance;
                nearest = child;
            }
        }
        // The listener fires on every lookup, even when the position has not changed; with no
        // children the result is null and nothing fires.
        if (nearest != null && listener != null) {
            listener.onPageChange(layoutManager.getPosition(nearest));
        }
        return nearest;
    }
}
