/*
 * Subclass that adds nothing, so it behaves exactly like an LRecyclerViewAdapter over the same
 * inner adapter.
 */
package com.github.jdsjlzx.recyclerview;

import android.support.v7.widget.RecyclerView;

/**
 * LRecyclerViewHome的适配器: LRecyclerViewAdapter has all it needs.
 */
public class LRecyclerViewHomeAdapter extends LRecyclerViewAdapter {

    public LRecyclerViewHomeAdapter(RecyclerView.Adapter innerAdapter) {
        super(innerAdapter);
    }
}
