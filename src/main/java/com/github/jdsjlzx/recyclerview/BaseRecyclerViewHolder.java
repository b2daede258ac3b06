/*
 * Base ViewHolder that binds the subclass's ButterKnife fields to the item view on construction
 * and keeps that view as the root for findView.
 */
package com.github.jdsjlzx.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    private View root;
    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        root = itemView;
    }

    public View findView(int id) {
        return root.findViewById(id);
    }
}
