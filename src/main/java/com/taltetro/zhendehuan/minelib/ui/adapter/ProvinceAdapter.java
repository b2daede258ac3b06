/*
 * Lists the store-filter provinces as plain one-line texts, painting a province red when its
 * select flag is set and in the tv colour otherwise. Taps go to a listener of the list library's
 * OnItemClickListener type. Nothing here changes a select flag, so the caller does that and then
 * refreshes the list.
 */
package com.taltetro.zhendehuan.minelib.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.taltetro.zhendehuan.minelib.R;
import com.taltetro.zhendehuan.minelib.ui.model.MenDianProvinceListModel;

import java.util.List;

/**
 * The provinces of the store filter; the selected one in red.
 */
public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.Holder> {

    private final Activity context;
    private final List<MenDianProvinceListModel.ListBean> data;
    private OnItemClickListener listener;

    public ProvinceAdapter(Activity context, List<MenDianProvinceListModel.ListBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // android.R.layout.simple_list_item_1 has a TextView as its root, which is why the
        // inflated view can be cast and held as the whole row.
        return new Holder((TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        MenDianProvinceListModel.ListBean bean = data.get(position);
        holder.text.setText(bean.getName());
        // The colour is set on every bind, in both cases, because a recycled row would otherwise
        // keep the red of the province it showed before.
        holder.text.setTextColor(context.getResources().getColor(bean.isSelect() ? R.color.red_color : R.color.tv));
        holder.text.setOnClickListener(v -> listener.onItemClick(v, position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView text;

        Holder(TextView view) {
            super(view);
            text = view;
        }
    }
}
