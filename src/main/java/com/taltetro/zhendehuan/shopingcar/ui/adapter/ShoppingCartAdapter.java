/*
 * Shows the cart items and keeps the bottom summary in step. Every notifyDataSetChanged() runs the
 * registered observer, whether it comes from a tick, checkAll(), setAllEdit(), updateNums() or the
 * screen. The observer sums the ticked items and reports the totals and the select-all state.
 * Ticks are changed here, directly on the beans. Quantity changes and deletions are only requested
 * through the listener. The listener must be set before the first notify, because the observer
 * calls it without a check.
 */
package com.taltetro.zhendehuan.shopingcar.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taltetro.zhendehuan.shopingcar.R;
import com.taltetro.zhendehuan.shopingcar.ui.model.ShopCardModel;

import java.util.List;

/**
 * The cart rows: tick, picture, title, spec, price, quantity -/+, and in edit mode a delete button.
 * Quantity changes and deletions go to the listener; the screen applies them once the server agrees.
 */
public class ShoppingCartAdapter extends RecyclerView.Adapter<ShoppingCartAdapter.ViewHolder> {

    public interface OnShoppingCartListener {
        /**
         * Both figures are recomputed from scratch over the whole list on each redraw, never
         * adjusted incrementally.
         */
        void onSelectedChange(int totalNum, double totalMoney);

        /**
         * num is always at least 1 here: minus is ignored at 1, and plus has no upper bound in
         * this class.
         */
        void updateNums(ShopCardModel.ListBean bean, int num, int position);

        /**
         * all is true only when the list is non-empty and every bean is ticked.
         */
        void isAllSelect(boolean all);

        /**
         * The whole shared list is passed too, so the receiver can remove bean from the very list
         * this adapter shows.
         */
        void delShopCart(ShopCardModel.ListBean bean, List<ShopCardModel.ListBean> list);
    }

    private final Context context;
    private final List<ShopCardModel.ListBean> list;
    private OnShoppingCartListener listener;
    /**
     * When true, every row shows its delete button; it changes only through setAllEdit(), which
     * also redraws.
     */
    private boolean edit;

    public ShoppingCartAdapter(Context context, List<ShopCardModel.ListBean> list) {
        this.context = context;
        this.list = list;
        // Every redraw (the screens' reloads included) reports the ticked pieces, their price and
        // whether all are ticked.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Sums ticked beans only, e.g. ticked price "9.90" × num "2" plus price "5" × num
                // "1" gives num 3 and money about 24.8 as a double; unticked beans add nothing.
                int num = 0;
                double money = 0;
                for (ShopCardModel.ListBean bean : list) {
                    if (bean.isSelected()) {
                        // num and price must parse as numbers, or parseInt or parseDouble throws
                        // inside the redraw.
                        num += Integer.parseInt(bean.getNum());
                        money += Double.parseDouble(bean.getPrice()) * Integer.parseInt(bean.getNum());
                    }
                }
                listener.onSelectedChange(num, money);
                listener.isAllSelect(getCheckAll());
            }
        });
    }

    public void setOnShoppingCartListener(OnShoppingCartListener listener) {
        this.listener = listener;
    }

    /**
     * Stops at the first unticked bean; an empty cart counts as not all ticked, so the select-all
     * box clears when nothing is left.
     */
    public boolean getCheckAll() {
        for (ShopCardModel.ListBean bean : list) {
            if (!bean.isSelected()) {
                return false;
            }
        }
        return !list.isEmpty();
    }

    /**
     * Sets every bean's flag and then redraws once; the observer then reports the new totals and
     * the select-all state.
     */
    public void checkAll(boolean all) {
        for (ShopCardModel.ListBean bean : list) {
            bean.setSelected(all);
        }
        notifyDataSetChanged();
    }

    public void setAllEdit(boolean edit) {
        this.edit = edit;
        notifyDataSetChanged();
    }

    /**
     * Redraws every row, which also makes the observer refresh the totals after a bean's num has
     * been set.
     */
    public void updateNums(int position) {
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.shop_item_cart, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ShopCardModel.ListBean bean = list.get(position);
        // Read once per bind and captured by the -/+ handlers, so each request is relative to the
        // quantity this row shows.
        final int num = Integer.parseInt(bean.getNum());
        holder.cbSelect.setChecked(bean.isSelected());
        holder.tvTitle.setText(bean.getTitle());
        holder.tvSpec.setText(bean.getSpec());
        holder.tvPrice.setText("¥" + bean.getPrice());
        holder.tvNum.setText(bean.getNum());
        holder.tvDelete.setVisibility(edit ? View.VISIBLE : View.GONE);
        Glide.with(context).load(bean.getPhoto()).into(holder.imgGoods);
        // Flips the bean's own flag; the full redraw that follows makes the observer recompute the
        // totals and select-all.
        holder.cbSelect.setOnClickListener(v -> {
            bean.setSelected(!bean.isSelected());
            notifyDataSetChanged();
        });
        holder.tvMinus.setOnClickListener(v -> {
            // Minus stops at 1, e.g. num 1 sends nothing and num 3 asks for 2; removal is left to
            // the delete button.
            if (num > 1) {
                listener.updateNums(bean, num - 1, position);
            }
        });
        holder.tvPlus.setOnClickListener(v -> listener.updateNums(bean, num + 1, position));
        holder.tvDelete.setOnClickListener(v -> listener.delShopCart(bean, list));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbSelect;
        ImageView imgGoods;
        TextView tvTitle, tvSpec, tvPrice, tvMinus, tvNum, tvPlus, tvDelete;

        ViewHolder(View view) {
            super(view);
            cbSelect = (CheckBox) view.findViewById(R.id.cb_select);
            imgGoods = (ImageView) view.findViewById(R.id.img_goods);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvSpec = (TextView) view.findViewById(R.id.tv_spec);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            tvMinus = (TextView) view.findViewById(R.id.tv_minus);
            tvNum = (TextView) view.findViewById(R.id.tv_num);
            tvPlus = (TextView) view.findViewById(R.id.tv_plus);
            tvDelete = (TextView) view.findViewById(R.id.tv_delete);
        }
    }
}
