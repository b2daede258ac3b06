/*
 * Shows a paged goods list whose kind comes from extra "type". Every request goes through
 * postData, which sends type, page, limit and the token from SPUserInfo to the action creator,
 * passing rcBottom along. updateView handles the resulting store event. Refresh and load-more
 * differ only in the page they set first, and updateView tells them apart by reading page again.
 */
package com.taltetro.zhendehuan.ui.act;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.bs.baselib.base.BaseActivity;
import com.bs.baselib.base.SPUserInfo;
import com.bs.baselib.flux.stores.Store;
import com.github.jdsjlzx.interfaces.OnLRecyclerViewListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.taltetro.zhendehuan.R;
import com.taltetro.zhendehuan.ui.actions.GoodListAction;
import com.taltetro.zhendehuan.ui.adapter.SearchListAdapter;
import com.taltetro.zhendehuan.ui.model.GoodListStore;
import com.taltetro.zhendehuan.ui.model.GoodlistModel;
import com.taltetro.zhendehuan.ui.model.GoodsListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The hot (extra type "1") or new (type "3") goods, 12 a page.
 */
public class GoodListAct extends BaseActivity<GoodListStore, GoodListAction> implements OnLRecyclerViewListener {

    private LRecyclerView rcBottom;
    private View llNoData;
    private final List<GoodsListModel.ListBean> list = new ArrayList<>();
    private String type;
    /**
     * The 1-based page of the request in flight. It must not change before the answer arrives,
     * because updateView uses it to choose between replacing and appending rows.
     */
    private int page = 1;

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_good_list;
    }

    @Override
    public void initView() {
        type = getIntent().getStringExtra("type");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.mipmap.ic_backs);
        toolbar.setNavigationOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title)).setText("3".equals(type) ? "新品推荐" : "热门推荐");
        llNoData = findViewById(R.id.ll_no_data);
        rcBottom = (LRecyclerView) findViewById(R.id.rec_bottom);
        rcBottom.setLayoutManager(new LinearLayoutManager(this));
        rcBottom.setAdapter(new SearchListAdapter(this, list));
        rcBottom.setOnRefreshListener(this);
        postData();
    }

    private void postData() {
        showWaitDialog("请稍后...");
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("page", page + "");
        params.put("limit", "12");
        params.put("token", SPUserInfo.getToken(mContext));
        actionsCreator().getGoodlist(this, params, rcBottom);
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        // Any other event, or an error, is ignored: the rows stay as they were, and
        // refreshComplete or loadMoreComplete is not called here.
        if (event.code == 1 && !event.error) {
            if (page == 1) {
                rcBottom.refreshComplete();
                list.clear();
            } else {
                rcBottom.loadMoreComplete();
            }
            list.addAll(((GoodlistModel) event.obj).getList());
            // Shown only when no rows remain, for instance when page 1 comes back empty.
            llNoData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            rcBottom.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        postData();
    }

    /**
     * Worked numbers: with 24 rows shown, (24 + 11) / 12 + 1 asks for page 3; with 25 rows, a
     * short last page, it asks for page 4.
     */
    @Override
    public void onLoadMore() {
        // The page after the rows shown (12 a page), so a page whose request failed is asked again.
        page = (list.size() + 11) / 12 + 1;
        postData();
    }
}
