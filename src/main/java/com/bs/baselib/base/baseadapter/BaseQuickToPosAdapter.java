/*
 * Inflates layoutResId for every row and delegates binding to convert with the item and its
 * position. The adapter owns its data list: replaceAll swaps the contents and refreshes the whole
 * RecyclerView.
 */
package com.bs.baselib.base.baseadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter that inflates one layout per row and lets subclasses fill it with the item
 * and its position.
 */
public abstract class BaseQuickToPosAdapter<T, H extends BaseAdapterHelper> extends RecyclerView.Adapter<H> {
    protected Context context;
    protected int layoutResId;
    protected List<T> data = new ArrayList<>();

    public BaseQuickToPosAdapter(Context context, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
    }

    protected abstract void convert(H helper, T item, int pos);

    public void replaceAll(List<T> list) {
        // Copies first so that passing data itself, or a view of it, is not emptied by clear()
        // before it is read.
        List<T> copy = new ArrayList<>(list);
        data.clear();
        data.addAll(copy);
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        // Always creates a plain BaseAdapterHelper, so the cast holds only when H is
        // BaseAdapterHelper.
        return (H) new BaseAdapterHelper(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(H holder, int position) {
        convert(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
