/*
 * Drives the chips of one spec group and, through state kept on App.getInstance(), the stock rules
 * shared by all groups. maps holds each group's selected value id by group index, checkPos the
 * group clicked last, soldOutIds the value ids to disable, and testModelStr the JSON that
 * untouched statuses are parsed from. A chip click first updates statuses in model and maps, then
 * collectSoldOutIds rebuilds soldOutIds, and then every adapter in the shared list is refreshed so
 * each initView restyles its chips. setData and setAdapters must run before the first bind and
 * click.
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
import com.taltetro.zhendehuan.App;
import com.taltetro.zhendehuan.R;
import com.taltetro.zhendehuan.ui.model.TestModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for one spec group's option chips. Each option's status is "0" for selected, "1" for
 * selectable and "2" for disabled, and initView styles the chip from that value.
 */
public class SampleSpecFlowAdapter extends BaseListToPosAdapter<TestModel.ContentBean.AttrListBean.MoreBean> {

    private int mPosition;//为了确定是哪个一级父列表下的第几个

    private SpecAdapter.OnSelectSpecChangeListener mListener;

    private List<SampleSpecFlowAdapter> mAdapter;

    /**
     * Starts as the model given to setData, shared with the other groups' adapters. Once
     * collectSoldOutIds swaps it for a fresh parse, status changes made here no longer reach them.
     */
    private TestModel model;

    List<TestModel.ContentBean.AlistBean> tempZeroList;

    boolean isResult = false;

    public SampleSpecFlowAdapter(Context context, List<TestModel.ContentBean.AttrListBean.MoreBean> objects) {
        super(context, objects);
    }

    public void setListener(SpecAdapter.OnSelectSpecChangeListener listener) {
        mListener = listener;
    }

    /**
     * This must be set before any chip is clicked. A click refreshes every adapter in this list,
     * because a choice in one group can disable options in the other groups.
     */
    public void setAdapters(List<SampleSpecFlowAdapter> mAdapter) {
        this.mAdapter = mAdapter;
    }

    /**
     * pos is this group's index. It indexes attr_list and is also the key this adapter writes into
     * maps. zeroList is not read.
     */
    public void setData(TestModel model, int pos, List<TestModel.ContentBean.AlistBean> zeroList) {
        tempZeroList = new ArrayList<>();

        mPosition = pos;//为了确定是哪个父列表下的第几个
        this.model = model;//里面的真实数据刷新

    }

    // 根据已选规格找出库存为 0 的组合，把其规格值 id 收集到 soldOutIds
    private void collectSoldOutIds() {
        // alistList is captured before model may be replaced below, so the scan always uses the
        // combinations of the model held on entry.
        List<TestModel.ContentBean.AlistBean> alistList = model.getContent().getAlist();

        // The list is rebuilt from scratch on every call, so ids from an earlier selection never
        // linger.
        App.getInstance().soldOutIds = new ArrayList<>();

        // An empty maps means nothing is selected, so the model is reparsed from testModelStr to
        // restore the original statuses.
        if (App.getInstance().maps.size() == 0) {
            // The fresh parse is also stored in App.testModel, but only this adapter's own model
            // field is swapped.
            App.getInstance().testModel = new Gson().fromJson(App.getInstance().testModelStr, TestModel.class);
            model = App.getInstance().testModel;
        }

        // The loop runs once per maps entry and every pass takes the same branch, so with three
        // entries each matching id is added three times. initView only tests membership, so the
        // repeats change nothing there.
        for (int i = 0; i < App.getInstance().maps.size(); i++) {
            // This reads keys 0, 1 and 2 of maps directly, so it expects exactly three groups,
            // with "" stored for a group that has no selection. The branches run from most
            // specific to least, and the first match wins: all three, then pairs 0+1, 0+2 and 1+2,
            // then single groups.
            if (!"".equals(App.getInstance().maps.get(0)) && !"".equals(App.getInstance().maps.get(1)) && !"".equals(App.getInstance().maps.get(2))) {//选中三个时
                // Worked example: maps {0:"a", 1:"b", 2:"c"} adds the three ids of each
                // combination a, b, c whose stock is "0".
                for (int j = 0; j < alistList.size(); j++) {
                    // Stock is compared as the string "0". A combination counts only when every
                    // selected group's value id matches its spec_list entry at the same index.
                    if ((App.getInstance().maps.get(0).equals(alistList.get(j).getSpec_list().get(0).getValue_id()) && App.getInstance().maps.get(1).equals(alistList.get(j).getSpec_list().get(1).getValue_id()) && App.getInstance().maps.get(2).equals(alistList.get(j).getSpec_list().get(2).getValue_id())) && "0".equals(alistList.get(j).getStock())) {
                        // This adds the value ids from spec_list indices 0 to maps.size()-1, so
                        // each combination's spec_list must hold at least that many entries.
                        for (int n = 0; n < App.getInstance().maps.size(); n++) {
                            App.getInstance().soldOutIds.add(alistList.get(j).getSpec_list().get(n).getValue_id());
                        }
                    }
                }
            } else if ((!"".equals(App.getInstance().maps.get(0)) && !"".equals(App.getInstance().maps.get(1)))) {//选中2个时
                for (int j = 0; j < alistList.size(); j++) {
                    if ((App.getInstance().maps.get(0).equals(alistList.get(j).getSpec_list().get(0).getValue_id()) && App.getInstance().maps.get(1).equals(alistList.get(j).getSpec_list().get(1).getValue_id())) && "0".equals(alistList.get(j).getStock())) {
                        for (int n = 0; n < App.getInstance().maps.size(); n++) {
                            App.getInstance().soldOutIds.add(alistList.get(j).getSpec_list().get(n).getValue_id());
                        }
                    }
                }
            } else if (!"".equals(App.getInstance().maps.get(0)) && !"".equals(App.getInstance().maps.get(2))){
                for (int j = 0; j < alistList.size(); j++){
                    if ((App.getInstance().maps.get(0).equals(alistList.get(j).getSpec_list().get(0).getValue_id()) && App.getInstance().maps.get(2).equals(alistList.get(j).getSpec_list().get(2).getValue_id())) && "0".equals(alistList.get(j).getStock())) {
                        for (int n = 0; n < App.getInstance().maps.size(); n++) {
                            App.getInstance().soldOutIds.add(alistList.get(j).getSpec_list().get(n).getValue_id());
                        }
                    }
                }
            } else if (!"".equals(App.getInstance().maps.get(1)) && !"".equals(App.getInstance().maps.get(2))){
                for (int j = 0; j < alistList.size(); j++){
                    if ((App.getInstance().maps.get(1).equals(alistList.get(j).getSpec_list().get(1).getValue_id()) && App.getInstance().maps.get(2).equals(alistList.get(j).getSpec_list().get(2).getValue_id())) && "0".equals(alistList.get(j).getStock())) {
                        for (int n = 0; n < App.getInstance().maps.size(); n++) {
                            App.getInstance().soldOutIds.add(alistList.get(j).getSpec_list().get(n).getValue_id());
                        }
                    }
                }
            } else if (!"".equals(App.getInstance().maps.get(0))){//只选中第一个
                for (int j = 0; j < alistList.size(); j++) {
                    if (App.getInstance().maps.get(0).equals(alistList.get(j).getSpec_list().get(0).getValue_id()) && "0".equals(alistList.get(j).getStock())) {
                        for (int n = 0; n < App.getInstance().maps.size(); n++) {
                            App.getInstance().soldOutIds.add(alistList.get(j).getSpec_list().get(n).getValue_id());
                        }
                    }
                }
            } else if (!"".equals(App.getInstance().maps.get(1))){//只选中第二个
                for (int j = 0; j < alistList.size(); j++){
                    if (App.getInstance().maps.get(1).equals(alistList.get(j).getSpec_list().get(1).getValue_id()) && "0".equals(alistList.get(j).getStock())) {
                        for (int n = 0; n < App.getInstance().maps.size(); n++) {
                            App.getInstance().soldOutIds.add(alistList.get(j).getSpec_list().get(n).getValue_id());
                        }
                    }
                }
            } else if (!"".equals(App.getInstance().maps.get(2))){
                for (int j = 0; j < alistList.size(); j++){
                    if (App.getInstance().maps.get(2).equals(alistList.get(j).getSpec_list().get(2).getValue_id()) && "0".equals(alistList.get(j).getStock())) {
                        for (int n = 0; n < App.getInstance().maps.size(); n++) {
                            App.getInstance().soldOutIds.add(alistList.get(j).getSpec_list().get(n).getValue_id());
                        }
                    }
                }
            } else {//一个都没有
                // With no group selected, the model is reset from testModelStr in the same way as
                // the empty-maps case, and this group's chips show the reset model's options.
                App.getInstance().testModel = new Gson().fromJson(App.getInstance().testModelStr, TestModel.class);
                model = App.getInstance().testModel;
                list = model.getContent().getAttr_list().get(mPosition).getMore();
            }
        }
        Log.e("cxftags", new Gson().toJson(App.getInstance().soldOutIds));
    }

    /**
     * Called for each chip on every refresh, in this order: disable ids found in soldOutIds,
     * restore stale "2"s, style from status, then attach the click handler. The order matters
     * because each step reads the status that the one before may have written.
     */
    @Override
    public View initView(final TestModel.ContentBean.AttrListBean.MoreBean moreBean, final int pos, View convertView, ViewGroup parent) {
        SampleSpecFlowAdapter.ViewHolder holder;
        // Views are inflated once and carry their holder as a tag, so a recycled view skips the
        // lookup.
        if (convertView == null) {
            // Inflating with a null parent means the root layout params from item_spec_flow are
            // not applied.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_spec_flow, null);
            holder = new SampleSpecFlowAdapter.ViewHolder();
            holder.mTextView = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        }else{
            holder = (SampleSpecFlowAdapter.ViewHolder) convertView.getTag();
        }
        if(App.getInstance().mList != null){
            Log.e("ccccc", "...."+App.getInstance().mList.size() + "...");
            Log.e("ccccc", new Gson().toJson(App.getInstance().mList));
        }
        // An option is disabled when its id belongs to an out-of-stock combination. The group that
        // was clicked last (checkPos) is skipped, so its own options stay clickable, and so is a
        // selected option, which stays selected and can be cleared.
        if (App.getInstance().soldOutIds != null && App.getInstance().soldOutIds.size() > 0) {
            // When soldOutIds is null or empty, no chip is disabled by this pass.
            for (int i = 0; i < App.getInstance().soldOutIds.size(); i++) {
                // 其它规格组里库存为 0 的规格值置为不可选
                if (mPosition != App.getInstance().checkPos && !"0".equals(moreBean.getStatus()) && moreBean.getId().equals(App.getInstance().soldOutIds.get(i))) {
                    holder.mTextView.setEnabled(false);
                    holder.mTextView.setBackgroundResource(R.drawable.bg_spec_unselected);
                    holder.mTextView.setTextColor(ContextCompat.getColor(context, R.color.tv));
                    // The switch below styles from moreBean's status. This chip stays greyed only
                    // if moreBean is the very object at this index of model; otherwise its status
                    // "1" enables it again.
                    model.getContent().getAttr_list().get(mPosition).getMore().get(pos).setStatus("2");
                }
            }
        }
        // This runs after the disabling loop, so a chip just set to "2" there is in soldOutIds and
        // skipped; only stale "2"s are restored. A chip that is "2" in testModelStr stays
        // disabled, since that is the status copied back.
        if ("2".equals(moreBean.getStatus()) && (App.getInstance().soldOutIds == null || !App.getInstance().soldOutIds.contains(moreBean.getId()))) {
                // A previously disabled option that no out-of-stock combination of the present
                // selection holds takes its status back from a fresh parse of testModelStr.
                App.getInstance().testModel = new Gson().fromJson(App.getInstance().testModelStr, TestModel.class);
                Log.e("ccccccc", App.getInstance().testModel.getContent().getAttr_list().get(mPosition).getMore().get(pos).getStatus());
                Log.e("ccccccc", new Gson().toJson(App.getInstance().testModel));
        model.getContent().getAttr_list().get(mPosition).getMore().get(pos).setStatus(App.getInstance().testModel.getContent().getAttr_list().get(mPosition).getMore().get(pos).getStatus());
            }
            // An unrecognised status leaves the recycled view with whatever styling it had before.
            switch (moreBean.getStatus()) {
                case "0":
                    Log.e("Cxfs","00000");
                    holder.mTextView.setEnabled(true);
                    holder.mTextView.setBackgroundResource(R.drawable.bg_spec_selected);
                    holder.mTextView.setTextColor(ContextCompat.getColor(context, R.color.oragle_color));
                    break;
                case "1":
                    Log.e("Cxfs","111111");
                    holder.mTextView.setEnabled(true);
                    holder.mTextView.setBackgroundResource(R.drawable.bg_spec_unselected);
                    holder.mTextView.setTextColor(ContextCompat.getColor(context, R.color.black));
                    break;
                case "2":
                    Log.e("Cxfs","222222");
                    holder.mTextView.setEnabled(false);
                    holder.mTextView.setBackgroundResource(R.drawable.bg_spec_unselected);
                    holder.mTextView.setTextColor(ContextCompat.getColor(context, R.color.tv));
                    break;
            }
            holder.mTextView.setText(moreBean.getTitle());
            // A new listener per bind captures this chip's moreBean and pos.
            holder.mTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking a disabled chip changes no selection. It still recomputes the
                    // out-of-stock ids and refreshes the adapters.
                    App.getInstance().checkPos = mPosition;
                    if (!"2".equals(moreBean.getStatus())) {
                        // Other options in this group drop back to "1", but options already at "2"
                        // stay disabled.
                        for (int i = 0; i < model.getContent().getAttr_list().get(mPosition).getMore().size(); i++) {
                            if (pos != i && !"2".equals(model.getContent().getAttr_list().get(mPosition).getMore().get(i).getStatus())) {
                                model.getContent().getAttr_list().get(mPosition).getMore().get(i).setStatus("1");
                            }
                        }
                        // Clearing a selection stores "" for this group and sets checkPos to -1,
                        // so no group is exempt from disabling.
                        if ("0".equals(model.getContent().getAttr_list().get(mPosition).getMore().get(pos).getStatus())) {//再次点击已选中项时取消选中
                            App.getInstance().checkPos = -1;
                            App.getInstance().maps.put(mPosition, "");
                            model.getContent().getAttr_list().get(mPosition).getMore().get(pos).setStatus("1");
                        } else {
                            // Example: tapping chip "b" of group 1 while it is at "1" stores "b"
                            // under key 1, makes it "0" and makes group 1 the one exempt from
                            // disabling.
                            App.getInstance().checkPos = mPosition;
                            App.getInstance().maps.put(mPosition, moreBean.getId());
                            model.getContent().getAttr_list().get(mPosition).getMore().get(pos).setStatus("0");
                        }
                    }
                    // maps must be updated before this call, because collectSoldOutIds derives the
                    // out-of-stock ids from it.
                    collectSoldOutIds();
                    // Each notifyDataSetChanged leads back to initView for that group's chips,
                    // which is where the new soldOutIds takes effect; collectSoldOutIds styles
                    // nothing itself.
                    for (int i = 0; i < mAdapter.size(); i++) {
                        mAdapter.get(i).notifyDataSetChanged();
                    }
                }
            });
            return convertView;
        }

        /**
         * Holds the chip's TextView, found once per inflated view.
         */
        class ViewHolder {
            TextView mTextView;
        }

}
