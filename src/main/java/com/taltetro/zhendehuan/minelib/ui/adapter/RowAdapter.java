/*
 * Shared base of these row lists: it inflates the given layout once per holder and looks up the
 * three texts once. On each bind it hands the holder, the list item at that position and the
 * position to the subclass's bind. The count and the items come straight from the caller's list,
 * so after changing that list the caller must call a notify method.
 */
package com.taltetro.zhendehuan.minelib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltetro.zhendehuan.minelib.R;

import java.util.List;

/**
 * A list of rows with a title, a line under it and a text on the right (layout mine_item_row or one
 * with the same ids). Keeps the caller's list instance.
 */
abstract class RowAdapter<T> extends RecyclerView.Adapter<RowAdapter.Holder> {

    final Context context;
    final List<T> list;
    private final int layout;

    RowAdapter(Context context, List<T> list, int layout) {
        this.context = context;
        this.list = list;
        this.layout = layout;
    }

    abstract void bind(Holder holder, T item, int position);

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        bind(holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvSub;
        TextView tvRight;

        Holder(View view) {
            super(view);
            // findViewById gives null when the layout lacks the id, so every layout passed in
            // needs tv_title, tv_sub and tv_right.
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvSub = (TextView) view.findViewById(R.id.tv_sub);
            tvRight = (TextView) view.findViewById(R.id.tv_right);
        }
    }
}
