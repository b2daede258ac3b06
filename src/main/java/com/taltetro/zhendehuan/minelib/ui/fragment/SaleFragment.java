/*
 * Shows one status's sale orders in a paged, pull-to-refresh list and lets the user delete an
 * order or open its detail screen. initData reads the status from the arguments, wires the list to
 * the adapter and requests page 1. onRefresh and onLoadMore set page and call postData, and
 * updateView receives the results, replacing the list on page 1 and appending otherwise. Each
 * change to the list field is followed by a matching adapter notification. Deletion remembers the
 * clicked row in pos and removes that row when the delete result arrives.
 */
package com.taltetro.zhendehuan.minelib.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bs.baselib.base.BaseFragment;
import com.bs.baselib.base.SPUserInfo;
import com.bs.baselib.flux.stores.Store;
import com.taltetro.zhendehuan.minelib.R;
import com.taltetro.zhendehuan.minelib.R2;
import com.taltetro.zhendehuan.minelib.ui.act.my.MySaleDetailAct;
import com.taltetro.zhendehuan.minelib.ui.actions.SaleAction;
import com.taltetro.zhendehuan.minelib.ui.adapter.SaleAdapter;
import com.taltetro.zhendehuan.minelib.ui.model.SaleListModel;
import com.taltetro.zhendehuan.minelib.ui.stores.SaleStore;
import com.peldevo.network.Loading;
import com.github.jdsjlzx.interfaces.OnLRecyclerViewListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SaleFragment extends BaseFragment<SaleStore, SaleAction> implements OnLRecyclerViewListener{


    /**
     * Sent as the status filter of every list request; read from the "type" argument and left null
     * when the fragment has no arguments.
     */
    private String status;
    private SaleAdapter adapter;

    @BindView(R2.id.recyclerView)
    LRecyclerView recyclerView;
    @BindView(R2.id.ll_no_data)
    LinearLayout ll_no_data;
    /**
     * Page of the latest list request; updateView reads it when the result arrives to choose
     * between replacing and appending.
     */
    private int page = 1;
    /**
     * Row chosen by the last click; updateView removes this index when a delete succeeds.
     */
    public int pos;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_frag_sale;
    }

    @Override
    public void initView(View view) {

    }

    /**
     * Rows on screen in order; the click handler and updateView index into it by adapter position.
     */
    List<SaleListModel.ListBean> list = new ArrayList<>();
    @Override
    public void initData() {
        Bundle extras = getArguments();
        if (extras!=null){
            status = extras.getString("type");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter = new SaleAdapter(getContext(), list));
        recyclerView.setOnRefreshListener(this);

        adapter.setOnItemClickListener(new SaleAdapter.OnItemClickListener() {
            @Override
            public void click(View v, int position) {
                pos = position;
                if (v.getId() == R.id.btn) {
                        new AlertDialog.Builder(getContext())
                                .setMessage("你确定删除该订单吗？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //删除订单接口
                                        Map<String, String> params = new HashMap<>();
                                        // Reads the row at confirm time, using the position
                                        // captured when the row was clicked.
                                        params.put("orderNo", list.get(position).getOrderNo());
                                        params.put("token", SPUserInfo.getToken(getActivity()));
                                        Loading.show(getContext(),"请稍后");
                                        actionsCreator().deleteOrder((RxAppCompatActivity) getActivity(),params);
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                       dialog.dismiss();
                                    }
                                })
                                .create()
                                .show();
                } else {

                        //跳转到 订单详情页
                        startActivity(new Intent(getContext(), MySaleDetailAct.class).putExtra("order", list.get(position).getOrderNo()));
                }
            }
        });
        // Runs after the adapter and listeners are set so the first response has a view to fill. A
        // rebuilt view (back to this tab) starts again at page 1, so its list is replaced.
        page = 1;
        postData();
    }

    private void postData() {
        Map<String, String> values = new HashMap<>();
        // Values go as strings, 12 orders a page.
        values.put("page", page + "");
        values.put("status", status);
        values.put("limit","12");
        values.put("token", SPUserInfo.getToken(getActivity()));
        actionsCreator().getSaleList((RxAppCompatActivity) getActivity(), values, recyclerView);
    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    protected void updateView(Store.StoreChangeEvent changeEvent) {
        // Ends the refresh indicator for every event, including delete results.
        recyclerView.refreshComplete();
        switch (changeEvent.code) {
            case 1://我的 销售 列表
                if (changeEvent.error) {
                    showToast(changeEvent.message + "");
                } else {
                    SaleListModel models = (SaleListModel) changeEvent.obj;
                    // Page 1 comes from initData, onRefresh or a load-more with no rows shown, and
                    // replaces the whole list; for example, an empty result shows the no-data
                    // view.
                    if (page==1) {
                        list.clear();
                        list.addAll(models.getList());
                        if (list.size() > 0) {
                            ll_no_data.setVisibility(View.GONE);
                        } else {
                            ll_no_data.setVisibility(View.VISIBLE);
                        }
                        // Full redraw, since the whole list was replaced.
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }else {
                        recyclerView.loadMoreComplete();
                        list.addAll(models.getList());
                        // The new page's rows follow the rows already listed.
                        recyclerView.getAdapter().notifyItemRangeInserted(list.size() - models.getList().size(), models.getList().size());
                    }
                }
                break;
            case 2:
                if (changeEvent.error) {
                    showToast(changeEvent.message + "");
                } else {
                    showToast("删除成功");
                    // Removes the row by the index saved at click time, then tells the adapter
                    // about that single removal.
                    list.remove(pos);
                    adapter.notifyItemRemoved(pos);
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        postData();
    }


    /**
     * Worked numbers: 24 rows shown gives (24 + 11) / 12 + 1 = 3, and 13 rows gives 25 / 12 + 1 =
     * 3. With no rows it gives 1, so that result replaces the list as a refresh would.
     */
    @Override
    public void onLoadMore() {
        // Advanced before the request so the response is handled as the next page: the page after
        // the rows shown (12 a page), so a page whose request failed is asked again.
        page = (list.size() + 11) / 12 + 1;
        postData();

    }
}
