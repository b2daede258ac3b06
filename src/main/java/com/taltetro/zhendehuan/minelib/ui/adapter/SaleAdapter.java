/*
 * Shows each sale order in mine_item_sale using the RowAdapter holder, and wires both the row and
 * its btn view to one click handler.
 */
package com.taltetro.zhendehuan.minelib.ui.adapter;

import android.content.Context;
import android.view.View;

import com.taltetro.zhendehuan.minelib.R;
import com.taltetro.zhendehuan.minelib.ui.model.SaleListModel;

import java.util.List;

/**
 * My sale orders: goods, status and time, price, and a delete button (id btn). The listener gets
 * the tapped view: the row or the button.
 */
public class SaleAdapter extends RowAdapter<SaleListModel.ListBean> {

    public interface OnItemClickListener {
        void click(View v, int position);
    }

    private OnItemClickListener listener;

    public SaleAdapter(Context context, List<SaleListModel.ListBean> list) {
        super(context, list, R.layout.mine_item_sale);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    void bind(Holder holder, SaleListModel.ListBean item, final int position) {
        holder.tvTitle.setText(item.getTitle());
        // Status and time share the sub line, separated by two spaces: status "Sold" and time
        // "10:00" show as "Sold  10:00".
        holder.tvSub.setText(item.getStatus_name() + "  " + item.getTime());
        holder.tvRight.setText("¥" + item.getPrice());
        // the row's place now: rows below a deleted one move up without being bound again
        View.OnClickListener click = v -> listener.click(v, list.indexOf(item));
        holder.itemView.setOnClickListener(click);
        holder.itemView.findViewById(R.id.btn).setOnClickListener(click);
    }
}
