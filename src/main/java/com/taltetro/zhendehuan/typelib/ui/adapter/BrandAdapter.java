/*
 * Shows one type_item_brand row per brand and shows the section letter only on the first row of
 * each letter. getPositionForSection() finds where a letter's rows begin. The list must already be
 * grouped by letter, since headers are decided by first occurrence: with letters A, A, B, rows 0
 * and 2 show their letter and row 1 does not. Taps reach the listener only when one has been set.
 */
package com.taltetro.zhendehuan.typelib.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltetro.zhendehuan.typelib.ui.model.BrandModel;
import com.tl.type.R;

import java.util.List;

/**
 * The brands, sorted by letter; the first brand of each letter shows the letter above it.
 */
public class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.ViewHolder> {

    /**
     * Used only for its Context when rows are inflated.
     */
    private final Fragment fragment;
    private final List<BrandModel.ListBean> list;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public BrandAdapter(Fragment fragment, List<BrandModel.ListBean> list) {
        this.fragment = fragment;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The position of the first brand under that letter, or -1.
     */
    public int getPositionForSection(char section) {
        // A linear scan that compares first chars only; its cost grows with the list, and
        // onBindViewHolder runs it for every row it binds.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getLetters().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(fragment.getContext()).inflate(R.layout.type_item_brand, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        BrandModel.ListBean bean = list.get(position);
        holder.tvLetter.setText(bean.getLetters());
        // letters must be non-empty, since charAt(0) is read both here and in the scan.
        holder.tvLetter.setVisibility(position == getPositionForSection(bean.getLetters().charAt(0)) ? View.VISIBLE : View.GONE);
        holder.tvTitle.setText(bean.getTitle());
        // The listener gets the position from bind time, which is the index into the list held
        // here.
        holder.tvTitle.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvLetter, tvTitle;

        ViewHolder(View view) {
            super(view);
            tvLetter = (TextView) view.findViewById(R.id.tv_letter);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
        }
    }
}
