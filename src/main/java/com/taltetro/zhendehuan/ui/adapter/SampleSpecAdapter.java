/*
 * Builds the spec picker: one row per attr_list group, each with a title and a FlowTagLayout of
 * option chips. The constructor makes one SampleSpecFlowAdapter per group. Each one gets the
 * model, its group index and the shared list of all these adapters, so a chip click in one group
 * can refresh every group. onBindViewHolder only attaches the prebuilt adapter for its row.
 */
package com.taltetro.zhendehuan.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bs.baselib.base.FlowTagLayout;
import com.taltetro.zhendehuan.App;
import com.taltetro.zhendehuan.R;
import com.taltetro.zhendehuan.ui.model.GgModel;
import com.taltetro.zhendehuan.ui.model.TestModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per entry of the model's attr_list, titled with that entry's title.
 */
public class SampleSpecAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private OnSelectSpecChangeListener mListener;

    /**
     * One flow adapter per attr_list group, in group order; the same list object is handed to
     * every one of them.
     */
    private List<SampleSpecFlowAdapter> mAdapter = new ArrayList<>();
    TestModel model;
    List<TestModel.ContentBean.AlistBean> zeroList;

    public SampleSpecAdapter(Context context, TestModel model, List<TestModel.ContentBean.AlistBean> zeroList) {
        this.context = context;
        this.zeroList = zeroList;
        this.model = model;
        Log.e("ccccccc", new Gson().toJson(App.getInstance().testModel));
        // The adapters are built once here, so the group count is fixed at construction.
        for (int i = 0; i < model.getContent().getAttr_list().size(); i++) {
            SampleSpecFlowAdapter adapter = new SampleSpecFlowAdapter(context, model.getContent().getAttr_list().get(i).getMore());
            adapter.setData(model, i, zeroList);
            // setAdapters gets the list before this adapter is added. Because it is the same list,
            // each adapter later sees all groups, including ones added after it.
            adapter.setAdapters(mAdapter);
            mAdapter.add(adapter);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_spec, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        // Row position and group index are the same number, so row 1 shows the title and chips of
        // attr_list entry 1.
        viewHolder.tvName.setText(model.getContent().getAttr_list().get(position).getTitle());
        // mAdapter is read by row position, so it needs an entry for every attr_list index up to
        // getItemCount() - 1.
        viewHolder.flowTabLayout.setAdapter(mAdapter.get(position));
        if (mAdapter.get(position) != null)
            mAdapter.get(position).notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // This equals the group count the adapters were built from, as long as attr_list is
        // unchanged.
        return model.getContent().getAttr_list().size();
    }


    public void setListener(OnSelectSpecChangeListener listener) {
        this.mListener = listener;
    }

    public interface OnSelectSpecChangeListener {
        /**
         * Receives a list of GgModel rather than a single model, unlike SpecAdapter's listener.
         */
        void onSpecChange(List<GgModel> ggModelList);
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
