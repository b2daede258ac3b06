/*
 * Shows each good of the order preview as one shop_item_confirm_order row, filled from the
 * ListBean at that row's index. The list is kept by reference, so the screen changes the rows by
 * changing that same list and then notifying the adapter. The row count is always the list's
 * current size.
 */
package com.taltetro.zhendehuan.shopingcar.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taltetro.zhendehuan.shopingcar.R;
import com.taltetro.zhendehuan.shopingcar.ui.model.ConfrimOrderModel;

import java.util.List;

/**
 * The goods of the order being confirmed: picture, title, spec, price and quantity.
 */
public class ConfrimOrderAdapter extends RecyclerView.Adapter<ConfrimOrderAdapter.ViewHolder> {

    private final Context context;
    private final List<ConfrimOrderModel.ListBean> list;

    public ConfrimOrderAdapter(Context context, List<ConfrimOrderModel.ListBean> list) {
        this.context = context;
        // Must not be null, since getItemCount() calls size() on it; an order with no goods needs
        // an empty list.
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.shop_item_confirm_order, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ConfrimOrderModel.ListBean bean = list.get(position);
        holder.tvTitle.setText(bean.getTitle());
        holder.tvSpec.setText(bean.getSpec());
        // Price and quantity are strings shown as received with a prefix, e.g. price "12.50" and
        // num "2" become "¥12.50" and "x2"; no arithmetic is done here.
        holder.tvPrice.setText("¥" + bean.getPrice());
        holder.tvNum.setText("x" + bean.getNum());
        // Glide ties the load to the context and replaces any earlier request on this recycled
        // ImageView, so a reused row never keeps another good's picture.
        Glide.with(context).load(bean.getPhoto()).into(holder.imgGoods);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the row's views once, when the row is created, so binding a recycled row needs no
     * lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgGoods;
        TextView tvTitle, tvSpec, tvPrice, tvNum;

        ViewHolder(View view) {
            super(view);
            imgGoods = (ImageView) view.findViewById(R.id.img_goods);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvSpec = (TextView) view.findViewById(R.id.tv_spec);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            tvNum = (TextView) view.findViewById(R.id.tv_num);
        }
    }
}
