package com.taltetro.zhendehuan.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltetro.zhendehuan.R;
import com.taltetro.zhendehuan.ui.model.SearchKeyModel;

import java.util.List;

/**
 * The search results' price-order options; the selected one in red.
 */
public class PopSearchAdapter extends BaseAdapter {

    private final Context context;
    private final List<SearchKeyModel> list;

    public PopSearchAdapter(Context context, List<SearchKeyModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_pop_search, parent, false));
        tv.setText(list.get(position).getName());
        tv.setTextColor(ContextCompat.getColor(context, list.get(position).isSelect() ? R.color.red_color : R.color.txt_color));
        return tv;
    }
}
