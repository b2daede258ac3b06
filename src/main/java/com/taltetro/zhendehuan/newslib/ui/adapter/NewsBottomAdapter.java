/*
 * Renders SellPageModel.ListBean rows, each with an icon chosen by the bean's id, an optional hot
 * marker and the bean's title. The adapter keeps the caller's list object itself, so callers
 * change that list and then call notifyDataSetChanged. A tap on a row checks the stored token:
 * when it is empty the LoginActs route opens, otherwise ChuShouAct starts with the row's id as the
 * ids extra.
 */
package com.taltetro.zhendehuan.newslib.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bs.baselib.utils.Utils;
import com.taltetro.zhendehuan.newslib.ui.activity.ChuShouAct;
import com.taltetro.zhendehuan.newslib.ui.model.SellPageModel;
import com.github.mzule.activityrouter.router.Routers;
import com.tl.news.R;

import java.util.List;

public class NewsBottomAdapter extends RecyclerView.Adapter<NewsBottomAdapter.StoreViewHolder> implements View.OnClickListener {


    /**
     * The same list object the fragments fill; it is never copied here.
     */
    private List<SellPageModel.ListBean> listBeen;
    public Context mContext;

    public NewsBottomAdapter(Context context, List<SellPageModel.ListBean> goods) {
        listBeen = goods;
        this.mContext = context;
    }

    /*自定义的ViewHolder，持有每个Item的的所有界面元素*/
    public static class StoreViewHolder extends RecyclerView.ViewHolder {
        /*商品图片*/
        ImageView imgGoods;
        /*商品名字*/
        TextView tv_title;
        /*热门标记*/
        ImageView imgHot;

        StoreViewHolder(View view, View.OnClickListener listener) {
            super(view);
            imgGoods = (ImageView) view.findViewById(R.id.image);
            imgHot = (ImageView) view.findViewById(R.id.img_hot);
            tv_title = (TextView) view.findViewById(R.id.tv_title_dd);
            /*将创建的View注册点击事件*/
            view.setOnClickListener(listener);
        }
    }

    @Override
    public StoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.news_item_news, parent, false);
        StoreViewHolder viewHolder = new StoreViewHolder(view, this);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final StoreViewHolder holder, final int position) {
        // Rows are recycled, so both images are reset before the id decides what to show; without
        // this a reused row could keep a stale hot marker or a hidden icon.
        holder.imgHot.setVisibility(View.GONE);
        SellPageModel.ListBean bean = listBeen.get(position);
        holder.imgGoods.setVisibility(View.VISIBLE);

        // Ids 3 to 8 each map to one icon, and only id 4 also shows the hot marker. For example,
        // id "4" shows icn_hs_2 plus the marker, while id "9" or a null id hides the icon.
        if("5".equals(bean.getId())){
            holder.imgGoods.setImageResource(R.mipmap.icn_hs_1);
        }else if("4".equals(bean.getId())){
            holder.imgGoods.setImageResource(R.mipmap.icn_hs_2);
            holder.imgHot.setVisibility(View.VISIBLE);

        }else if("3".equals(bean.getId())){
            holder.imgGoods.setImageResource(R.mipmap.icn_hs_3);

        }else if("6".equals(bean.getId())){
            holder.imgGoods.setImageResource(R.mipmap.icn_hs_4);

        }else if("7".equals(bean.getId())){
            holder.imgGoods.setImageResource(R.mipmap.icn_hs_5);

        }else if("8".equals(bean.getId())){
            holder.imgGoods.setImageResource(R.mipmap.icn_hs_6);

        }else {
            holder.imgGoods.setVisibility(View.GONE);
        }

        holder.tv_title.setText(listBeen.get(position).getTitle());
        // This per-row listener replaces the adapter listener set in the holder constructor, and
        // it captures position for the bean lookup on click.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if("".equals(Utils.getToken(mContext)))
                    Routers.open(mContext, "jiashang://LoginActs/1");
                else{
                    mContext.startActivity(new Intent(mContext, ChuShouAct.class).putExtra("ids",listBeen.get(position).getId()));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return listBeen.size();
    }

    @Override
    public void onClick(View v) {

    }
}
