/*
 * Lays its children out left to right and starts a new row when the next child would pass the
 * right padding. Children come only from the adapter: setAdapter and every data change rebuild
 * them all. arrange does both jobs: with layout false it only sums the height for onMeasure, and
 * with layout true it also places each child for onLayout. This keeps the measured height and the
 * actual placement on the same rules.
 */
package com.bs.baselib.base;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Lays the adapter's views out left to right, wrapping into rows, and rebuilds them whenever the
 * adapter's data changes. Click listeners set inside the adapter's views are left alone.
 */
public class FlowTagLayout extends ViewGroup {
    private ListAdapter adapter;
    /**
     * A single observer instance, so the old adapter can be unregistered before the layout moves
     * to a new one.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reload();
        }
    };

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregisters first so a replaced adapter's changes no longer rebuild this layout.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        reload();
    }

    private void reload() {
        // Every reload discards all children and asks for fresh views with a null convertView, so
        // no view is recycled.
        removeAllViews();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, null, this));
        }
    }

    /** Places the children (when layout is true) and returns the total height they need. */
    private int arrange(int width, boolean layout) {
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        int right = width - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // Wraps only if the row already holds a child, so a child wider than the row sits
            // alone on it instead of leaving an empty row. With no padding, a width of 300 and
            // children of 120×40: x goes 0, 120, 240; 240+120>300 wraps the third to y=40, giving
            // a total of 80.
            if (x + w > right && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            if (layout) child.layout(x, y, x + w, y + h);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        // Adds the last row's height, since rows are only added to y when a wrap happens.
        return y + rowHeight + getPaddingBottom();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // An UNSPECIFIED width means no limit, so everything stays on one row; a width of 0 is
        // then reported.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int height = arrange(width, false);
        setMeasuredDimension(resolveSize(width == Integer.MAX_VALUE ? 0 : width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the width the parent gave; the same rules as in onMeasure give the same rows.
        arrange(r - l, true);
    }
}
