/*
 * Shows each point record as a mine_item_row row through RowAdapter: title, time under it and the
 * point amount on the right, with no tap handling.
 */
package com.taltetro.zhendehuan.minelib.ui.adapter;

import android.content.Context;

import com.taltetro.zhendehuan.minelib.R;
import com.taltetro.zhendehuan.minelib.ui.model.MyScoreModel;

import java.util.List;

/**
 * My point records: what for, when, how many points.
 */
public class MyScoreAdapter extends RowAdapter<MyScoreModel.ListBean> {

    public MyScoreAdapter(Context context, List<MyScoreModel.ListBean> list) {
        super(context, list, R.layout.mine_item_row);
    }

    @Override
    void bind(Holder holder, MyScoreModel.ListBean item, int position) {
        holder.tvTitle.setText(item.getTitle());
        holder.tvSub.setText(item.getTime());
        // point is a String, so this is setText(CharSequence); an int here would be taken as a
        // string resource id instead.
        holder.tvRight.setText(item.getPoint());
    }
}
