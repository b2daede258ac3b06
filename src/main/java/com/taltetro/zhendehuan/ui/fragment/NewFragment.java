/*
 * Shows a paged, pull-to-refresh list of items of one type, where the type comes from the fragment
 * arguments. initData builds the adapter over the shared list field, wires taps and refresh, then
 * requests page 1 through the action creator. Replies come back as store events to updateView: on
 * page 1 it replaces the rows, and on later pages it appends them. Tapping a row opens an order
 * detail for type "1" or a web page otherwise, and also sends a mark-read request whose code-2
 * reply flags that row as read. The page and position fields tie each request to the rows it
 * updates.
 */
package com.taltetro.zhendehuan.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bs.baselib.base.BaseFragment;
import com.bs.baselib.base.SPUserInfo;
import com.bs.baselib.flux.stores.Store;
import com.taltetro.zhendehuan.R;
import com.taltetro.zhendehuan.minelib.ui.act.my.MySaleDetailAct;
import com.taltetro.zhendehuan.ui.act.WebViewAct;
import com.taltetro.zhendehuan.ui.actions.NewAction;
import com.taltetro.zhendehuan.ui.adapter.NewsAdapter;
import com.taltetro.zhendehuan.ui.model.NewsListModel;
import com.taltetro.zhendehuan.ui.stores.NewStore;
import com.github.jdsjlzx.interfaces.OnLRecyclerViewListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewFragment extends BaseFragment<NewStore, NewAction> implements OnLRecyclerViewListener {

    @BindView(R.id.recycler_view)
    LRecyclerView recyclerView;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    private NewsAdapter adapter;
    /**
     * The one list the adapter was built over; it is cleared and refilled in place, never
     * replaced, so each notifyDataSetChanged shows the current rows.
     */
    private List<NewsListModel.ListBean> list = new ArrayList<>();
    /**
     * 1-based page for the next request; refresh resets it to 1 and load more recomputes it from
     * the row count.
     */
    private int page = 1;
    /**
     * Read once from the "type" argument; sent with every list request and decides which screen a
     * tap opens.
     */
    private String type;
    /**
     * Row last tapped, kept so the code-2 reply in updateView flags the same row that seeNew
     * reported.
     */
    private int position;

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fmt_xt_new;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
    }

    @Override
    public void initData() {
        Bundle b = getArguments();
        if (b != null) {
            type = b.getString("type");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is assigned and attached in one step; it holds the same list object, so
        // later edits to list appear after a notify.
        recyclerView.setAdapter(adapter = new NewsAdapter(getContext(), list,type));
        recyclerView.setOnRefreshListener(this);
        // The lambda's position is the tapped row; it is stored in the field first because seeNew
        // reads the field, not the parameter.
        adapter.setOnItemClickListener((view, position) -> {
            this.position = position;
            // Only the string "1" opens the order detail, keyed by the row's order number; any
            // other type opens the web view with the row's id.
            if (type.equals("1")) {
                startActivity(new Intent(getContext(), MySaleDetailAct.class).putExtra("order", list.get(position).getOrderNo()));
                seeNew();
            }else {
                startActivity(new Intent(getContext(), WebViewAct.class).putExtra("id", list.get(position).getId()));
                seeNew();
            }
        });

        // The first load uses page 1, the field's initial value.
        postData();
    }

    /**
     * Sends the tapped row's id as message_id together with the user token; the reply arrives in
     * updateView as a code-2 event.
     */
    private void seeNew() {
        Map<String, String> map = new HashMap<>();
        map.put("message_id", list.get(position).getId());
        map.put("token", SPUserInfo.getToken(getActivity()));
        actionsCreator().seeNews((RxAppCompatActivity) getActivity(), map);
    }

    private void postData() {
        Map<String, String> map = new HashMap<>();
        // page and limit go to the server as decimal strings.
        map.put("page", page + "");
        map.put("type", type);
        // The page size of 12 must match the arithmetic in onLoadMore, which derives the next page
        // from list.size() and 12.
        map.put("limit", "12");
        map.put("token", SPUserInfo.getToken(getActivity()));
        actionsCreator().getNewsList((RxAppCompatActivity) getActivity(), map, recyclerView);

    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        // This runs for every event, errors included; a failed or refused request stops the
        // indicators in the action (getNewsList).
        recyclerView.refreshComplete();
        // Code 1 is the list reply and code 2 is the mark-read reply; any other code only stops
        // the refresh indicator.
        if (event.code == 1) {
            if (event.error) {
                showToast(event.message);
            } else {
                NewsListModel models = (NewsListModel) event.obj;
                // Page 1 replaces all rows and shows the empty view when none came back; later
                // pages append, end the load-more state and leave the empty view as it was.
                if (page == 1) {
                    list.clear();
                    list.addAll(models.getList());
                    if (list.size() > 0) {
                        llNoData.setVisibility(View.GONE);
                    } else {
                        llNoData.setVisibility(View.VISIBLE);
                    }
                    recyclerView.getAdapter().notifyDataSetChanged();
                } else {
                    recyclerView.loadMoreComplete();
                    list.addAll(models.getList());
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        }else if (event.code==2){
            if (!event.error){
                // Sets the read flag to "1" on the row at the stored tap position, then redraws
                // the list.
                list.get(position).setIs_read("1");
                adapter.notifyDataSetChanged();
            }else {
                showToast("dasdsa ");
            }
        }

    }

    @Override
    public void onRefresh() {
        // Refresh always starts over from page 1, so updateView will clear the old rows.
        page = 1;
        postData();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, to the page after the rows shown, so a page whose
        // request failed is asked again. For example, page 2 with limit 12 asks the server for rows
        // 13 to 24.
        page = (list.size() + 11) / 12 + 1;
        postData();

    }
}
