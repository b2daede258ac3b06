/*
 * Draws one row of spec values as clickable chips and works out which values are still available,
 * given the choices made in the other rows. Each row adapter keeps references to the selection
 * map, variant list and adapter map owned by SpecAdapter. For that reason setIndexIds must run
 * before the row is drawn. A click writes this row's choice into the shared map and redraws every
 * row so their availability updates. It then reports to the listener each variant whose values
 * equal every row's choice, or null when the choice is incomplete or cleared.
 */
package com.taltetro.zhendehuan.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bs.baselib.base.BaseListToPosAdapter;
import com.bs.baselib.model.SpecModel;
import com.taltetro.zhendehuan.R;

import java.util.HashMap;
import java.util.List;

public class SpecFlowAdapter extends BaseListToPosAdapter<SpecModel.AlistBean.SpecListBean> {
    private SpecAdapter.OnSelectSpecChangeListener mListener;
    /**
     * Number of dimensions, which is also the number of rows.
     */
    private int mSize;
    /**
     * This row's index into the first variant's spec_list and into the shared selection map.
     */
    private int mIndexSelf;
    private HashMap<Integer, SpecModel.AlistBean.SpecListBean> mSelectIds;
    private List<SpecModel.AlistBean> mSpecModels;
    private HashMap<Integer, SpecFlowAdapter> mAdapter;
    /**
     * value_id highlighted in this row; it stays null when no default was given.
     */
    private String mSelectedValueId;

    public SpecFlowAdapter(Context context, List<SpecModel.AlistBean.SpecListBean> list) {
        super(context, list);
    }

    public void setListener(SpecAdapter.OnSelectSpecChangeListener listener) {
        this.mListener = listener;
    }

    public void setSelectedValueId(String selected) {
        mSelectedValueId = selected;
    }

    /**
     * Must be called before initView or any click, because the availability checks and notifAll
     * read these shared references. SpecAdapter calls it right after construction.
     */
    public void setIndexIds(int size, int mIndexSelf, HashMap<Integer, SpecModel.AlistBean.SpecListBean> mSelectIds, List<SpecModel.AlistBean> mSpecModels, HashMap<Integer, SpecFlowAdapter> adapter) {
        this.mSize = size;
        this.mIndexSelf = mIndexSelf;
        this.mSelectIds = mSelectIds;
        this.mSpecModels = mSpecModels;
        this.mAdapter = adapter;
    }

    @Override
    public View initView(final SpecModel.AlistBean.SpecListBean item, final int pos,
                         View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .item_spec_flow, null);
            holder = new ViewHolder();
            holder.mTextView = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTextView.setText(item.getValue());

        // A chip is drawn in one of three states. The chosen value is highlighted. A value that
        // some variant still offers, given the other rows' choices, is drawn in black. Any other
        // value is drawn in the dimmed color.
        if (item.getValue_id() != null && item.getValue_id().equals(mSelectedValueId)) {
            holder.mTextView.setBackgroundResource(R.drawable.bg_spec_selected);
            holder.mTextView.setTextColor(ContextCompat.getColor(context,R.color.oragle_color));
        } else if (isThisCanSelected(item)) {
            holder.mTextView.setBackgroundResource(R.drawable.bg_spec_unselected);
            holder.mTextView.setTextColor(ContextCompat.getColor(context,R.color.black));
        } else {
            holder.mTextView.setBackgroundResource(R.drawable.bg_spec_unselected);
            holder.mTextView.setTextColor(ContextCompat.getColor(context,R.color.tv));
        }
        holder.mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the chosen chip again clears this row's choice. Tapping a dimmed chip
                // does nothing.
                if (item.getValue_id().equals(mSelectedValueId)) {
                    mSelectedValueId = "-1";
                    // A null entry counts as "no choice", both in isRight and in notifAll.
                    mSelectIds.put(mIndexSelf, null);
                    notifAll(true);
                } else if (isThisCanSelected(item)) {
                    mSelectedValueId = item.getValue_id();
                    mSelectIds.put(mIndexSelf, item);
                    notifAll(false);
                }
            }
        });
        return convertView;
    }

    /**
     * Returns true when at least one variant has this value for this row's dimension and also
     * agrees with every choice made in the other rows. Example: with variants (red,S) and (blue,M)
     * and S chosen in row 1, red qualifies through (red,S). Blue fails because (blue,M) disagrees
     * on size.
     */
    private boolean isThisCanSelected(SpecModel.AlistBean.SpecListBean item) {
        String id = item.getValue_id();
        String specId = mSpecModels.get(0).getSpec_list().get(mIndexSelf).getName_id();
        Log.e("mIndexSelf", mIndexSelf + "");
        Log.e("specId", specId + "");
        for (SpecModel.AlistBean specModel : mSpecModels) {
            List<SpecModel.AlistBean.SpecListBean> list = specModel.getSpec_list();
            SpecModel.AlistBean.SpecListBean specsListBean = getBeanById(specId, list);
            if (specsListBean.getValue_id() != null && specsListBean.getValue_id().equals(id)
                    && isRight(list)) {
                return true;
            }
        }
        return false;
    }

    private SpecModel.AlistBean.SpecListBean getBeanById(String specId, List<SpecModel
            .AlistBean.SpecListBean> list) {
        for (SpecModel.AlistBean.SpecListBean bean : list) {
            if (specId.equals(bean.getName_id()))
                return bean;
        }
        return null;
    }

    /**
     * Rows without a choice are skipped. This row itself is also skipped, so its own choice never
     * limits its alternatives.
     */
    private boolean isRight(List<SpecModel.AlistBean.SpecListBean> lis) {
        boolean is = true;
        for (int i = 0; i < mSize; i++) {
            if (i == mIndexSelf)
                continue;
            SpecModel.AlistBean.SpecListBean specsListBean1 = mSelectIds.get(i);
            String id = mSpecModels.get(0).getSpec_list().get(i).getName_id();
            if (specsListBean1 != null && !specsListBean1.getValue_id().equals(getBeanById(id,
                    lis)
                    .getValue_id())) {
                is = false;
            }
        }
        return is;
    }

    /**
     * Every row is refreshed first, because a change here can enable or dim values in the other
     * rows.
     */
    private void notifAll(boolean isCancel) {
        for (int i = 0; i < mSize; i++) {
            mAdapter.get(i).notifyDataSetChanged();
        }
        if (isCancel) {
            mListener.onSpecChange(null);
            return;
        }
        // The listener gets null until each of the mSize rows has a choice.
        for (int i = 0; i < mSize; i++) {
            if (mSelectIds.get(i) == null) {
                mListener.onSpecChange(null);
                return;
            }
        }

        // Checks each variant against all choices and reports every variant that matches fully, so
        // duplicate variants trigger more than one callback.
        for (SpecModel.AlistBean model : mSpecModels) {
            List<SpecModel.AlistBean.SpecListBean> list = model.getSpec_list();
            boolean is = true;
            for (int i = 0; i < mSize; i++) {
                if (!mSelectIds.get(i).getValue_id().equals(getIds(i, list)))
                    is = false;
            }
            if (is)
                mListener.onSpecChange(model);
        }
    }

    /**
     * Returns the variant's value_id for dimension i, or "0" when the variant lacks that
     * dimension.
     */
    private String getIds(int i, List<SpecModel.AlistBean.SpecListBean> list) {
        String specId = mSpecModels.get(0).getSpec_list().get(i).getName_id();
        for (SpecModel.AlistBean.SpecListBean bean : list)
            if (bean.getName_id().equals(specId)) {
                return bean.getValue_id();
            }
        return "0";
    }

    class ViewHolder {
        TextView mTextView;
    }
}
