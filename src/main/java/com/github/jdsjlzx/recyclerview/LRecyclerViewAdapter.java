/*
 * Presents one list made of an optional refresh header at position 0, the added header views, the
 * inner adapter's items and an optional footer last. Each outer position maps to a view type and,
 * for items, an inner position. Header and footer rows reuse the very view objects they were
 * given, wrapped in plain ViewHolders; inner rows are created and bound by the inner adapter.
 * Observers registered by RecyclerView are wrapped in ShiftedObserver and attached to both
 * adapters, so change notifications arrive at the right outer rows.
 */
package com.github.jdsjlzx.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.github.jdsjlzx.view.ArrowRefreshHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Wraps the app's adapter: refresh header, header views, the app's items, footer.
 * Positions notified on this adapter or on the inner one are inner positions.
 */
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These type codes start at 10000. The inner adapter's own types must stay below TYPE_HEADER,
     * because onCreateViewHolder treats any type from TYPE_HEADER up as a header index.
     */
    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    private static final int TYPE_HEADER = 10002;// + index of the header view

    private final RecyclerView.Adapter mInnerAdapter;
    private ArrowRefreshHeader mRefreshHeader;
    private final ArrayList<View> mHeaderViews = new ArrayList<>();
    private View mFooterView;
    /**
     * Maps each observer RecyclerView registered to its ShiftedObserver, so unregister can find
     * the wrapper that was actually attached.
     */
    private final Map<RecyclerView.AdapterDataObserver, RecyclerView.AdapterDataObserver> mObservers = new HashMap<>();

    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
    }

    public void setRefreshHeader(ArrowRefreshHeader refreshHeader) {
        mRefreshHeader = refreshHeader;
    }

    public void addHeaderView(View view) {
        if (view.getLayoutParams() == null) {
            // Header views without layout params get full width and their own height, like the
            // other full-row rows.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderViews.add(view);
        // A full change is sent because every inner position shifts by one.
        notifyDataSetChanged();
    }

    public void removeHeaderView(View view) {
        mHeaderViews.remove(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        // Only one footer is held; a later call replaces the view.
        mFooterView = view;
    }

    public View getFooterView() {
        return mFooterView;
    }

    public int getInnerItemCount() {
        return mInnerAdapter.getItemCount();
    }

    public boolean isRefreshHeader(int position) {
        // Position 0 is the refresh header whenever one is set, even while it is 0 high.
        return mRefreshHeader != null && position == 0;
    }

    public boolean isHeader(int position) {
        // With a refresh header and two header views, positions 1 and 2 are headers and inner
        // items start at 3.
        return position >= refreshHeaderCount() && position < headerCount();
    }

    public boolean isFooter(int position) {
        // The footer is always the last position, so with an empty inner adapter it comes right
        // after the headers.
        return mFooterView != null && position == getItemCount() - 1;
    }

    private int refreshHeaderCount() {
        return mRefreshHeader != null ? 1 : 0;
    }

    private int headerCount() {
        return refreshHeaderCount() + mHeaderViews.size();
    }

    @Override
    public int getItemCount() {
        // A refresh header, 2 header views, 10 items and a footer give 14 positions.
        return headerCount() + mInnerAdapter.getItemCount() + (mFooterView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isRefreshHeader(position)) {
            return TYPE_REFRESH_HEADER;
        } else if (isHeader(position)) {
            // The header index is the position minus the refresh header. Position 1 with a refresh
            // header is index 0, which gives type 10002.
            return TYPE_HEADER + position - refreshHeaderCount();
        } else if (isFooter(position)) {
            return TYPE_FOOTER;
        }
        // The inner position is the outer one less all header rows: outer 5 with 3 header rows
        // asks the inner adapter for position 2.
        return mInnerAdapter.getItemViewType(position - headerCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer holders wrap the stored view itself rather than a newly built one.
        View view = viewType == TYPE_REFRESH_HEADER ? mRefreshHeader
                : viewType == TYPE_FOOTER ? mFooterView
                : viewType >= TYPE_HEADER ? mHeaderViews.get(viewType - TYPE_HEADER) : null;
        if (view == null) {
            // Any type that names none of the stored views belongs to the inner adapter.
            return mInnerAdapter.onCreateViewHolder(parent, viewType);
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer views carry their own content and are never bound.
        if (!isRefreshHeader(position) && !isHeader(position) && !isFooter(position)) {
            mInnerAdapter.onBindViewHolder(holder, position - headerCount());
        }
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // Registering the same wrapper with super means this adapter's own notifyItem calls also
        // pass through the shift.
        RecyclerView.AdapterDataObserver shifted = new ShiftedObserver(observer);
        mObservers.put(observer, shifted);
        super.registerAdapterDataObserver(shifted);
        mInnerAdapter.registerAdapterDataObserver(shifted);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // remove both drops the mapping and returns the wrapper that was attached to both
        // adapters.
        RecyclerView.AdapterDataObserver shifted = mObservers.remove(observer);
        super.unregisterAdapterDataObserver(shifted);
        mInnerAdapter.unregisterAdapterDataObserver(shifted);
    }

    /**
     * Hands inner positions on to an observer of this adapter as positions of this adapter.
     */
    private class ShiftedObserver extends RecyclerView.AdapterDataObserver {

        private final RecyclerView.AdapterDataObserver mObserver;

        ShiftedObserver(RecyclerView.AdapterDataObserver observer) {
            mObserver = observer;
        }

        @Override
        public void onChanged() {
            // A whole-data change has no positions to shift.
            mObserver.onChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // headerCount is read when the event arrives. An inner change at 0, with a refresh
            // header and one header view, becomes outer position 2.
            mObserver.onItemRangeChanged(positionStart + headerCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            mObserver.onItemRangeChanged(positionStart + headerCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            mObserver.onItemRangeInserted(positionStart + headerCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mObserver.onItemRangeRemoved(positionStart + headerCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            mObserver.onItemRangeMoved(fromPosition + headerCount(), toPosition + headerCount(), itemCount);
        }
    }
}
