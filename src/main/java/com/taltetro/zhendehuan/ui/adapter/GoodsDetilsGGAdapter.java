/*
 * Lists a product's specification classes, one row each, showing the class name and its default
 * specification name. A row shows its arrow image and reacts to a tap only when the class offers
 * more than one specification. The tap goes to the registered onItemClickListener along with the
 * row's position. The list is kept as passed in and is read on every bind and count.
 */
package com.taltetro.zhendehuan.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltetro.zhendehuan.R;
import com.taltetro.zhendehuan.ui.model.GoodsSpecificationsClassModel;

import java.util.List;

public class GoodsDetilsGGAdapter extends RecyclerView.Adapter<GoodsDetilsGGAdapter.ViewHolder> {
    private final List<GoodsSpecificationsClassModel> listBeen;
    private final Context mContext;

    public onItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * This is null until set, and while it is null, taps on rows do nothing.
     */
    onItemClickListener onItemClickListener;


    public interface onItemClickListener {
        void clickList(View view, int position);
    }

    public GoodsDetilsGGAdapter(Context mContext, List<GoodsSpecificationsClassModel> listBeen) {
        this.listBeen = listBeen;
        this.mContext = mContext;
    }

    @Override
    public GoodsDetilsGGAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_gg_goods_detils, parent, false);
        return new GoodsDetilsGGAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GoodsDetilsGGAdapter.ViewHolder holder, final int position) {
        // listBean is final so the click handler below can read the same bean later.
        final GoodsSpecificationsClassModel listBean = listBeen.get(position);
        holder.tvGgTitle.setText(listBean.getClassName() );
        holder.tvGgVlue.setText(listBean.getDefSpecificationName());
        // The arrow image is shown only when a class has more than one specification. With a null
        // or empty list it is hidden too, whatever a recycled row showed.
        if (listBean.getGoodsSpecifications() != null && listBean.getGoodsSpecifications().size() > 0) {
            if (listBean.getGoodsSpecifications().size() > 1) {
                holder.imgColor.setVisibility(View.VISIBLE);
            } else {
                holder.imgColor.setVisibility(View.GONE);
            }
        } else {
            holder.imgColor.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check runs again at tap time, against the bean captured at bind. A class
                // with one specification or none never reaches the listener.
                if (listBean.getGoodsSpecifications() != null && listBean.getGoodsSpecifications().size() > 1) {
                    // The listener is read at tap time, so a listener set after binding still gets
                    // taps.
                    if(getOnItemClickListener() !=null) {
                        // position is the value from this row's last bind.
                        getOnItemClickListener().clickList(v, position);
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The list must not be null; its size is the row count.
        return listBeen.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_gg_title)
        TextView tvGgTitle;
        @BindView(R.id.tv_gg_vlue)
        TextView tvGgVlue;
        @BindView(R.id.img_color)
        ImageView imgColor;
        @BindView(R.id.ll_gg)
        LinearLayout llGg;

        ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the generated binding class for ViewHolder.
            ButterKnife.bind(this, view);
        }
    }
}
