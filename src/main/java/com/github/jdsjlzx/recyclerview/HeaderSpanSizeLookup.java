/*
 * Span-size rule for a GridLayoutManager over an LRecyclerViewAdapter. It asks the wrapper whether
 * a position is the refresh header, a header view or the footer, and gives those rows the full
 * span.
 */
package com.github.jdsjlzx.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Refresh header, header views and footer take a whole row of the grid; items one column.
 */
public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private LRecyclerViewAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * The full row width; it should equal the grid's span count so that header and footer rows
     * fill a whole row.
     */
    private final int mSpanSize;

    public HeaderSpanSizeLookup(LRecyclerViewAdapter adapter, int spanSize) {
        this.adapter = adapter;
        this.mSpanSize = spanSize;
    }

    /**
     * Looks the wrapper adapter up when asked, so the grid can be set before the adapter.
     */
    public HeaderSpanSizeLookup(RecyclerView recyclerView, int spanSize) {
        this.recyclerView = recyclerView;
        this.mSpanSize = spanSize;
    }

    @Override
    public int getSpanSize(int position) {
        // An adapter passed to the constructor wins. Otherwise the RecyclerView's current adapter
        // is read on every call, and it must then be an LRecyclerViewAdapter.
        LRecyclerViewAdapter a = adapter != null ? adapter : (LRecyclerViewAdapter) recyclerView.getAdapter();
        boolean isHeaderOrFooter = a.isRefreshHeader(position) || a.isHeader(position) || a.isFooter(position);
        // With spanSize 3, position 0 (the refresh header) gets 3 and an inner item gets 1.
        return isHeaderOrFooter ? mSpanSize : 1;
    }
}
