/*
 * Lists the preview's coupons as one shop_item_coupon row each, showing the amount, the spending
 * threshold and a tick for the bean's select flag. The adapter never changes select itself. A tap
 * only reports the row's index to the OnCouponListener. The ticks change only when select flags
 * are changed and the adapter is notified.
 */
package com.taltetro.zhendehuan.shopingcar.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltetro.zhendehuan.shopingcar.R;
import com.taltetro.zhendehuan.shopingcar.ui.model.ConfrimOrderModel;

import java.util.List;

/**
 * The member's coupons on the confirm screen; a tap asks the listener to choose that coupon.
 */
public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.ViewHolder> {

    public interface OnCouponListener {
        /**
         * pos is the tapped coupon's index in the list given to the constructor.
         */
        void mSelect(int pos);
    }

    private final Context context;
    private final List<ConfrimOrderModel.CouponBean> list;
    /**
     * The constructor does not set it; it must be set before any row is tapped, because the click
     * handler calls it without a null check.
     */
    private OnCouponListener listener;

    public CouponAdapter(Context context, List<ConfrimOrderModel.CouponBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnCouponListener(OnCouponListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.shop_item_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ConfrimOrderModel.CouponBean bean = list.get(position);
        holder.tvMoney.setText("¥" + bean.getMoney());
        // Threshold line, e.g. full_money "100" gives "满100可用".
        holder.tvFull.setText("满" + bean.getFull_money() + "可用");
        // The tick follows only the bean's select flag, which is false unless it was set on this
        // screen.
        holder.imgSelect.setImageResource(bean.isSelect() ? R.mipmap.shop_gou : R.mipmap.shop_un_gou);
        // Captures the position from bind time; it matches the list only while every change to the
        // list is followed by a full redraw.
        holder.itemView.setOnClickListener(v -> listener.mSelect(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvMoney, tvFull;
        ImageView imgSelect;

        ViewHolder(View view) {
            super(view);
            tvMoney = (TextView) view.findViewById(R.id.tv_money);
            tvFull = (TextView) view.findViewById(R.id.tv_full);
            imgSelect = (ImageView) view.findViewById(R.id.img_select);
        }
    }
}
