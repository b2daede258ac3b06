/*
 * Adapts a List to a ListView-style BaseAdapter: count and items are read straight from the list,
 * the item id is the position, and each row view comes from the subclass's initView.
 */
package com.bs.baselib.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter whose subclasses build each row from the item and its position.
 */
public abstract class BaseListToPosAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> list;

    public BaseListToPosAdapter(Context context, List<T> list) {
        this.context = context;
        // The list is kept by reference, so changes to it show after notifyDataSetChanged.
        this.list = list;
    }

    public abstract View initView(T item, int pos, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids are not stable when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is passed on unchanged; reusing it or inflating a new view is up to
        // initView.
        return initView(list.get(position), position, convertView, parent);
    }
}
