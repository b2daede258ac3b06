/*
 * Binds a caller-owned list of goods cards to RecyclerView rows, inflating item_search_goods for
 * each and loading the photo with Glide. The adapter keeps the list it was given and addList
 * extends that same list in place, so the caller's list and the adapter always hold the same
 * items. Each bound row passes its pid to HomeHotAdapter.openGoods when tapped.
 */
package com.taltetro.zhendehuan.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taltetro.zhendehuan.R;
import com.taltetro.zhendehuan.ui.model.GoodsListModel;

import java.util.List;

/**
 * Goods rows of the search results and the hot/new lists; a tap opens the goods detail.
 */
public class SearchListAdapter extends RecyclerView.Adapter<SearchListAdapter.ViewHolder> {

    private final Context context;
    /**
     * Kept by reference. It must be non-null and mutable because addList appends to it.
     */
    private final List<GoodsListModel.ListBean> list;

    public SearchListAdapter(Context context, List<GoodsListModel.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Appends a further page and redraws every row. An empty page only triggers the redraw; a null
     * page throws in addAll.
     */
    public void addList(List<GoodsListModel.ListBean> more) {
        list.addAll(more);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GoodsListModel.ListBean bean = list.get(position);
        holder.tvTitle.setText(bean.getTitle());
        // Price and sales are strings joined as they are: price "9.9" shows "¥9.9", and sales "12"
        // shows "已售12件". A null value prints as "null".
        holder.tvPrice.setText("¥" + bean.getPrice());
        holder.tvSale.setText("已售" + bean.getSales() + "件");
        Glide.with(context).load(bean.getPhoto()).placeholder(R.mipmap.ic_zwt_goods).into(holder.imgGoods);
        // The listener is set again on every bind, so a recycled row opens the goods of the bean
        // it now shows.
        holder.itemView.setOnClickListener(v -> HomeHotAdapter.openGoods(context, bean.getPid()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgGoods;
        TextView tvTitle, tvPrice, tvSale;

        ViewHolder(View view) {
            super(view);
            imgGoods = (ImageView) view.findViewById(R.id.img_goods);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            tvSale = (TextView) view.findViewById(R.id.tv_sale);
        }
    }
}
