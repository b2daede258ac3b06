/*
 * Shows each store as one mine_item_row row through RowAdapter: bind puts the title, address and
 * phone into the row's three texts and sends taps to the listener from setOnItemClickListener.
 * That listener must be set before any row can be tapped.
 */
package com.taltetro.zhendehuan.minelib.ui.adapter;

import android.content.Context;
import android.view.View;

import com.taltetro.zhendehuan.minelib.R;
import com.taltetro.zhendehuan.minelib.ui.model.MenDianListModel;

import java.util.List;

/**
 * The stores: name, address, phone; a tap goes to the listener.
 */
public class MandianAdapter extends RowAdapter<MenDianListModel.ListBean> {

    public interface OnItemClickListener {
        void click(View view, int position);
    }

    private OnItemClickListener listener;

    public MandianAdapter(List<MenDianListModel.ListBean> list, Context context) {
        super(context, list, R.layout.mine_item_row);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    void bind(Holder holder, MenDianListModel.ListBean item, final int position) {
        holder.tvTitle.setText(item.getTitle());
        holder.tvSub.setText(item.getAddress());
        holder.tvRight.setText(item.getPhone());
        // The position is the one this row was bound at, and a tap passes the tapped row view
        // along with that index.
        holder.itemView.setOnClickListener(v -> listener.click(v, position));
    }
}
