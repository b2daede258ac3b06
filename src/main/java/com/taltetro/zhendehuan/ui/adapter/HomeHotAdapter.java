/*
 * Binds SyModel.HotBean items to picture tiles and owns openGoods, the shared way into
 * GoodsDetailAct that HomeBottomAdapter also calls. Each bind loads the picture with Glide and
 * sets a listener for that tile's pid.
 */
package com.taltetro.zhendehuan.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.taltetro.zhendehuan.R;
import com.taltetro.zhendehuan.ui.act.GoodsDetailAct;
import com.taltetro.zhendehuan.ui.model.SyModel;

import java.util.List;

/**
 * The home tab's horizontal row of hot goods pictures; a tap opens the goods detail.
 */
public class HomeHotAdapter extends RecyclerView.Adapter<HomeHotAdapter.ViewHolder> {

    private final Context context;
    private final List<SyModel.HotBean> list;

    public HomeHotAdapter(Context context, List<SyModel.HotBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Package-private and static so other adapters in this package can use it. The given context
     * starts the activity, with pid passed as extra "pid".
     */
    static void openGoods(Context context, String pid) {
        context.startActivity(new Intent(context, GoodsDetailAct.class).putExtra("pid", pid));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_hot, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SyModel.HotBean bean = list.get(position);
        Glide.with(context).load(bean.getPhoto()).into(holder.imgGoods);
        // Replaced on every bind, so a recycled tile always opens the item it shows now.
        holder.itemView.setOnClickListener(v -> openGoods(context, bean.getPid()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The tile layout holds one ImageView, looked up once per holder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgGoods;

        ViewHolder(View view) {
            super(view);
            imgGoods = (ImageView) view.findViewById(R.id.img_goods);
        }
    }
}
