/*
 * Binds a list of strings to rows, one TextView each. The list is held by reference, so the caller
 * changes it and then notifies the adapter.
 */
package com.taltetro.zhendehuan.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltetro.zhendehuan.R;

import java.util.List;

/**
 * The goods detail's guarantee tags, one chip each.
 */
public class GoodsBzAdapter extends RecyclerView.Adapter<GoodsBzAdapter.ViewHolder> {

    private final Context context;
    private final List<String> list;

    public GoodsBzAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of item_goods_bz must be a TextView, since it is cast and used as the whole
        // row.
        return new ViewHolder((TextView) LayoutInflater.from(context).inflate(R.layout.item_goods_bz, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvName.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Keeps the row view itself, so no lookup happens per bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(TextView view) {
            super(view);
            tvName = view;
        }
    }
}
