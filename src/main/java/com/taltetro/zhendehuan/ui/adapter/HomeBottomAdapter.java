/*
 * Binds SyModel.LikeBean items to cards showing a picture, title and price. Taps go to
 * HomeHotAdapter.openGoods, which starts the goods detail with the item's pid. Holders find their
 * views once, and each bind only sets data and a fresh listener.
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
import com.taltetro.zhendehuan.ui.model.SyModel;

import java.util.List;

/**
 * The home tab's two-column goods cards; a tap opens the goods detail.
 */
public class HomeBottomAdapter extends RecyclerView.Adapter<HomeBottomAdapter.ViewHolder> {

    private final Context context;
    private final List<SyModel.LikeBean> list;

    public HomeBottomAdapter(Context context, List<SyModel.LikeBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_like, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SyModel.LikeBean bean = list.get(position);
        holder.tvTitle.setText(bean.getTitle());
        // The price is shown as given, after a ¥ sign; for a price "99" the card reads ¥99.
        holder.tvPrice.setText("¥" + bean.getPrice());
        // Glide loads the picture in the background into the reused ImageView, so a recycled card
        // gets the new picture.
        Glide.with(context).load(bean.getPhoto()).into(holder.imgGoods);
        // The listener captures this bind's bean, so a recycled card opens the item bound to it
        // last.
        holder.itemView.setOnClickListener(v -> HomeHotAdapter.openGoods(context, bean.getPid()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgGoods;
        TextView tvTitle, tvPrice;

        ViewHolder(View view) {
            super(view);
            imgGoods = (ImageView) view.findViewById(R.id.img_goods);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
        }
    }
}
