/*
 * Lays out a product's spec choices as one RecyclerView row per spec dimension, each row holding a
 * FlowTagLayout of that dimension's values. The first variant's spec_list fixes which dimensions
 * exist and their order. For each dimension, setData gathers the distinct values found across
 * every variant and builds a SpecFlowAdapter for that row. All row adapters share one selection
 * map, the variant list and the map of adapters. A choice in one row can therefore change which
 * values the other rows allow, and a full set of choices can be matched to a variant for the
 * listener.
 */
package com.taltetro.zhendehuan.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bs.baselib.base.FlowTagLayout;
import com.bs.baselib.model.SpecModel;
import com.taltetro.zhendehuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SpecAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Every purchasable variant; the first entry's spec_list supplies the row titles and row order
     * for the whole adapter.
     */
    private List<SpecModel.AlistBean> mSpecModels;
    private Context context;
    private OnSelectSpecChangeListener mListener;
    /**
     * Row index to the distinct values offered in that row, in the order they were first met among
     * the variants.
     */
    private HashMap<Integer, List<SpecModel.AlistBean.SpecListBean>> mHashMap = new HashMap<>();
    /**
     * Row index to the value currently chosen in that row. This same map instance is handed to
     * every SpecFlowAdapter, and each one writes its row's choice into it on click.
     */
    private HashMap<Integer, SpecModel.AlistBean.SpecListBean> mSelectIds = new HashMap<>();
    /**
     * Row index to its SpecFlowAdapter. The map is shared with each row adapter so that any row
     * can refresh all rows.
     */
    private HashMap<Integer, SpecFlowAdapter> adapters = new HashMap<>();

    public SpecAdapter(Context context) {
        this.context = context;
    }

    /**
     * Builds the row adapters with nothing preselected. setListener must be called before this,
     * because the listener is copied into each row adapter here. A null or empty list leaves the
     * adapter with zero rows.
     */
    public void setData(List<SpecModel.AlistBean> list) {
        this.mSpecModels = list;
        if (mSpecModels == null || mSpecModels.size() == 0)
            return;
        int size = mSpecModels.get(0).getSpec_list().size();
        for (int i = 0; i < size; i++) {
            List<SpecModel.AlistBean.SpecListBean> specsList = new ArrayList<>();
            String id = mSpecModels.get(0).getSpec_list().get(i).getName_id();
            for (SpecModel.AlistBean specModel : list) {
                SpecModel.AlistBean.SpecListBean specsListBean = getBeanById(id, specModel.getSpec_list());
                // Duplicates are dropped by value_id. Example: variants (red,S), (red,M) and
                // (blue,S) give row 0 the values red and blue, and row 1 the values S and M.
                if (!isHadThisSpec(specsList, specsListBean)) {
                    specsList.add(specsListBean);
                }
            }
            mHashMap.put(i, specsList);
            SpecFlowAdapter specFlowAdapter = new SpecFlowAdapter(context, specsList);
            specFlowAdapter.setListener(mListener);
            // The row count lets each row adapter walk every dimension when it checks availability
            // and when it refreshes the other rows.
            specFlowAdapter.setIndexIds(size, i, mSelectIds,mSpecModels,adapters);
            adapters.put(i, specFlowAdapter);
        }
    }

    /**
     * Works like the setData above, but also seeds the shared selection and each row's highlight
     * from defaultModel, so the rows open with that variant chosen.
     */
    public void setData(List<SpecModel.AlistBean> list, SpecModel.AlistBean defaultModel) {
        this.mSpecModels = list;
        if (mSpecModels == null || mSpecModels.size() == 0)
            return;
        int size = mSpecModels.get(0).getSpec_list().size();
        for (int i = 0; i < size; i++) {
            List<SpecModel.AlistBean.SpecListBean> specsList = new ArrayList<>();
            String id = mSpecModels.get(0).getSpec_list().get(i).getName_id();
            for (SpecModel.AlistBean specModel : list) {
                SpecModel.AlistBean.SpecListBean specsListBean = getBeanById(id, specModel.getSpec_list());
                if (!isHadThisSpec(specsList, specsListBean)) {
                    specsList.add(specsListBean);
                }
            }
            mSelectIds.put(i, getDefaultSpecListBean(i, defaultModel));
            mHashMap.put(i, specsList);
            SpecFlowAdapter specFlowAdapter = new SpecFlowAdapter(context, specsList);
            specFlowAdapter.setListener(mListener);
            specFlowAdapter.setSelectedValueId(getDefaultSpecListBean(i, defaultModel).getValue_id());
            specFlowAdapter.setIndexIds(size, i, mSelectIds,mSpecModels,adapters);
            adapters.put(i, specFlowAdapter);
        }
    }

    /**
     * Finds defaultModel's value for row i by matching the dimension's name_id. If nothing
     * matches, it falls back to the entry at the same position in defaultModel's spec_list.
     */
    private SpecModel.AlistBean.SpecListBean getDefaultSpecListBean(int i, SpecModel.AlistBean defaultModel) {
        String specId = mSpecModels.get(0).getSpec_list().get(i).getName_id();
        for (SpecModel.AlistBean.SpecListBean bean : defaultModel.getSpec_list()) {
            if (specId.equals(bean.getName_id())) {
                return bean;
            }
        }
        return defaultModel.getSpec_list().get(i);
    }

    /**
     * Linear search for the entry with dimension id; returns null when the variant lacks that
     * dimension.
     */
    private SpecModel.AlistBean.SpecListBean getBeanById(String id, List<SpecModel.AlistBean.SpecListBean> list) {
        for (SpecModel.AlistBean.SpecListBean specsListBean : list) {
            if (id.equals(specsListBean.getName_id()))
                return specsListBean;
        }
        return null;
    }

    /**
     * Compares by value_id only, so two entries that share a value_id but have different display
     * text count as one value.
     */
    private boolean isHadThisSpec(List<SpecModel.AlistBean.SpecListBean> specsList, SpecModel.AlistBean.SpecListBean
            bean) {
        String id = bean.getValue_id();
        for (SpecModel.AlistBean.SpecListBean specsListBean : specsList) {
            if (specsListBean.getValue_id().equals(id)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_spec, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        // Titles come from the first variant, in the same order used to key the adapters map.
        viewHolder.tvName.setText(mSpecModels.get(0).getSpec_list().get(position).getName());
        // Re-setting and notifying the row adapter redraws its chips against the current shared
        // selection.
        viewHolder.flowTabLayout.setAdapter(adapters.get(position));
        if (adapters.get(position) != null)
            adapters.get(position).notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (mSpecModels == null || mSpecModels.size() == 0) ? 0 : mSpecModels.get(0).getSpec_list() == null ? 0 :
                mSpecModels.get
                        (0)
                .getSpec_list().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Giving every position its own view type means RecyclerView only reuses a holder for the
        // same row.
        return position;
    }

    public void setListener(OnSelectSpecChangeListener listener) {
        this.mListener = listener;
    }

    /**
     * Receives the variant that matches every row's choice, or null once any row has no choice or
     * a choice is cleared.
     */
    public interface OnSelectSpecChangeListener {
        void onSpecChange(SpecModel.AlistBean model);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        FlowTagLayout flowTabLayout;

        public MyViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            flowTabLayout = (FlowTagLayout) view.findViewById(R.id.flow_tag);
        }
    }
}
