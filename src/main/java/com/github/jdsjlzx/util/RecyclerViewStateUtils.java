/*
 * Reaches the LoadingFooter through the RecyclerView's adapter and reads or sets its state,
 * optionally together with a click listener.
 */
package com.github.jdsjlzx.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.view.LoadingFooter;

/**
 * State of the LoadingFooter of a RecyclerView whose adapter is an LRecyclerViewAdapter.
 */
public class RecyclerViewStateUtils {

    public static LoadingFooter.State getFooterViewState(RecyclerView recyclerView) {
        return footer(recyclerView).getState();
    }

    public static void setFooterViewState(RecyclerView recyclerView, LoadingFooter.State state) {
        footer(recyclerView).setState(state);
    }

    /**
     * As above, with a click listener for the footer (null for none); context and pageSize are not needed here.
     */
    public static void setFooterViewState(Context context, RecyclerView recyclerView, int pageSize, LoadingFooter.State state, View.OnClickListener errorListener) {
        LoadingFooter footer = footer(recyclerView);
        footer.setState(state);
        // The listener is set in every state, so passing null removes any earlier listener.
        footer.setOnClickListener(errorListener);
    }

    private static LoadingFooter footer(RecyclerView recyclerView) {
        // The adapter must be the LRecyclerViewAdapter wrapper and its footer a LoadingFooter;
        // LRecyclerView sets up both in setAdapter.
        return (LoadingFooter) ((LRecyclerViewAdapter) recyclerView.getAdapter()).getFooterView();
    }
}
