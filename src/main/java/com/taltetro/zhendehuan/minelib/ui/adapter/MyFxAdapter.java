/*
 * Shows each invited member as a mine_item_row row through RowAdapter: name as the title, time in
 * the line under it and phone on the right. The rows have no tap handling.
 */
package com.taltetro.zhendehuan.minelib.ui.adapter;

import android.content.Context;

import com.taltetro.zhendehuan.minelib.R;
import com.taltetro.zhendehuan.minelib.ui.model.MyFxModel;

import java.util.List;

/**
 * The members I invited: name, masked phone, joining time.
 */
public class MyFxAdapter extends RowAdapter<MyFxModel.ListBean> {

    public MyFxAdapter(Context context, List<MyFxModel.ListBean> list) {
        super(context, list, R.layout.mine_item_row);
    }

    @Override
    void bind(Holder holder, MyFxModel.ListBean item, int position) {
        holder.tvTitle.setText(item.getUname());
        holder.tvSub.setText(item.getTime());
        // getPhone returns a String, so this is setText(CharSequence) and shows the phone exactly
        // as the model holds it.
        holder.tvRight.setText(item.getPhone());
    }
}
