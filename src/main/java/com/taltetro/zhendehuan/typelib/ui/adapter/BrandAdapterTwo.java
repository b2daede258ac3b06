/*
 * Shows the sub-categories of whichever category was last passed to setData(). They are copied
 * into the adapter's own list, so later changes to the category's list do not alter the rows until
 * the next setData(). A tap on a title opens a route built from a fixed prefix and that
 * sub-category's id.
 */
package com.taltetro.zhendehuan.typelib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mzule.activityrouter.router.Routers;
import com.taltetro.zhendehuan.typelib.ui.model.TypeModel;
import com.tl.type.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The second-level categories of one category; a tap searches the goods of that category.
 */
public class BrandAdapterTwo extends RecyclerView.Adapter<BrandAdapterTwo.ViewHolder> {

    private final Context context;
    /**
     * Owned by the adapter and replaced in full on each setData().
     */
    private final List<TypeModel.ListBean.MoreBean> list = new ArrayList<>();

    public BrandAdapterTwo(Context context) {
        this.context = context;
    }

    public void setData(TypeModel.ListBean bean) {
        list.clear();
        // bean must not be null; a category whose more is null leaves the list empty, so no rows
        // show.
        if (bean.getMore() != null) {
            list.addAll(bean.getMore());
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.type_item_brand, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TypeModel.ListBean.MoreBean bean = list.get(position);
        holder.tvTitle.setText(bean.getTitle());
        // The route is the fixed prefix with the sub-category's id appended, opened with this
        // adapter's context.
        holder.tvTitle.setOnClickListener(v -> Routers.open(context, "jiashang://GoodsKeySearchActssss/" + bean.getId()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        ViewHolder(View view) {
            super(view);
            // Reuses the brand row layout and hides its letter view, so each row shows only the
            // title.
            view.findViewById(R.id.tv_letter).setVisibility(View.GONE);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
        }
    }
}
