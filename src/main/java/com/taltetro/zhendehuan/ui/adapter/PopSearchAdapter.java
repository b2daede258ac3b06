/*
 * Draws SearchKeyModel options as text rows; the selected flag on each item picks its colour.
 */
package com.taltetro.zhendehuan.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bs.baselib.base.BaseListToPosAdapter;
import com.taltetro.zhendehuan.R;
import com.taltetro.zhendehuan.ui.model.SearchKeyModel;

import java.util.List;

/**
 * The search results' price-order options; the selected one in red.
 */
public class PopSearchAdapter extends BaseListToPosAdapter<SearchKeyModel> {

    public PopSearchAdapter(Context context, List<SearchKeyModel> list) {
        super(context, list);
    }

    @Override
    public View initView(SearchKeyModel item, int pos, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as is, so it must be a TextView made from
        // item_pop_search.
        TextView tv = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_pop_search, parent, false));
        tv.setText(item.getName());
        // The colour is set on every bind, so a reused row never keeps the previous item's red.
        tv.setTextColor(ContextCompat.getColor(context, item.isSelect() ? R.color.red_color : R.color.txt_color));
        return tv;
    }
}
