/*
 * Caches child views by id in a SparseArray so each findViewById runs at most once per row holder.
 */
package com.bs.baselib.base.baseadapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Row holder that looks each child view up once.
 */
public class BaseAdapterHelper extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseAdapterHelper(View itemView) {
        super(itemView);
    }

    public TextView getTextView(int viewId) {
        // The first lookup stores the view, including a null result, which is looked up again next
        // time.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The view with this id must be a TextView, or the cast throws.
        return (TextView) view;
    }
}
