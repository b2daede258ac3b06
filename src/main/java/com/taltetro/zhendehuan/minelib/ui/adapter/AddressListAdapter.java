/*
 * Renders AddressListModel.ListBean items into mine_item_address rows. Default, delete and
 * row-pick actions are handed to an OnAddressListener supplied by the owner. Edit starts
 * MyEditAddressAct directly from the adapter's context. setOnAddressListener must be called before
 * the first row can be tapped, because every handler except edit calls listener without a null
 * check.
 */
package com.taltetro.zhendehuan.minelib.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bs.baselib.model.AddressListModel;
import com.taltetro.zhendehuan.minelib.R;
import com.taltetro.zhendehuan.minelib.ui.act.my.MyEditAddressAct;

import java.util.List;

/**
 * My shipping addresses. A row offers: pick it (the row), make it the default, edit it (opens
 * MyEditAddressAct with the address as "addbean"), delete it.
 */
public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.Holder> {

    /**
     * Implemented by the owner, which performs the actual network or data change and then
     * refreshes the list. Each callback receives the adapter position captured when the row was
     * bound.
     */
    public interface OnAddressListener {
        void delAddress(String id, int pos);

        void setDefault(String id, int pos);

        void itemClick(int pos);
    }

    private final Context context;
    /**
     * The caller's list is kept by reference and never copied. After changing it, the caller must
     * notify the adapter so that getItemCount and the bound rows stay in step.
     */
    private final List<AddressListModel.ListBean> list;
    /**
     * Null until setOnAddressListener is called. A tap on a row, default label or delete before
     * then throws a NullPointerException.
     */
    private OnAddressListener listener;

    public AddressListAdapter(Context context, List<AddressListModel.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnAddressListener(OnAddressListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false inflates with the parent's layout params but leaves adding the row to
        // RecyclerView.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.mine_item_address, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // position is used in the click handlers as of this bind. If items move without a rebind,
        // the callbacks report the old index.
        final AddressListModel.ListBean bean = list.get(position);
        // Only the exact string "1" marks the default. Null or any other value is treated as not
        // default.
        boolean isDefault = "1".equals(bean.getDefaultX());
        holder.tvName.setText(bean.getUname());
        holder.tvPhone.setText(bean.getPhone());
        // The two parts are joined with no separator, and a null part appears as the text null.
        holder.tvAddress.setText(bean.getAddr_info() + bean.getInfo());
        holder.tvDefault.setText(isDefault ? "默认地址" : "设为默认");
        // The red colour marks the current default, and txt_color marks the label as a
        // set-as-default action.
        holder.tvDefault.setTextColor(context.getResources().getColor(isDefault ? R.color.red_color : R.color.txt_color));
        holder.itemView.setOnClickListener(v -> listener.itemClick(position));
        // Tapping the label on the row that is already default does nothing. Any other row asks
        // the listener to make it the default.
        holder.tvDefault.setOnClickListener(v -> {
            if (!isDefault) {
                listener.setDefault(bean.getId(), position);
            }
        });
        // The whole ListBean is put in the Intent as "addbean", so it must be Serializable or
        // Parcelable for putExtra to accept it.
        holder.tvEdit.setOnClickListener(v -> context.startActivity(new Intent(context, MyEditAddressAct.class).putExtra("addbean", bean)));
        // The adapter removes nothing itself. The listener must delete the item from the list and
        // notify the adapter.
        holder.tvDel.setOnClickListener(v -> listener.delAddress(bean.getId(), position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the six label views once per row, so onBindViewHolder avoids repeated findViewById
     * calls.
     */
    static class Holder extends RecyclerView.ViewHolder {
        TextView tvName, tvPhone, tvAddress, tvDefault, tvEdit, tvDel;

        Holder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvPhone = (TextView) view.findViewById(R.id.tv_phone);
            tvAddress = (TextView) view.findViewById(R.id.tv_address);
            tvDefault = (TextView) view.findViewById(R.id.tv_default);
            tvEdit = (TextView) view.findViewById(R.id.tv_edit);
            tvDel = (TextView) view.findViewById(R.id.tv_del);
        }
    }
}
