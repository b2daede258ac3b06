/*
 * Lists the user's point records in a list that supports pull-to-refresh and load-more. A header
 * shows the point total and opens MyScoreH5 when tapped. postData sends the token, a page size of
 * 12 and the current page through the action creator, and the result comes back through the flux
 * store to updateView as an event with code 1. The page field is shared state: onRefresh resets it
 * to 1, onLoadMore derives it from the rows already shown, and updateView reads it to choose
 * between replacing and appending.
 */
package com.taltetro.zhendehuan.minelib.ui.act.my;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bs.baselib.base.BaseActivity;
import com.bs.baselib.base.SPUserInfo;
import com.bs.baselib.flux.stores.Store;
import com.taltetro.zhendehuan.minelib.R;
import com.taltetro.zhendehuan.minelib.R2;
import com.taltetro.zhendehuan.minelib.ui.actions.MyScoreAction;
import com.taltetro.zhendehuan.minelib.ui.adapter.MyScoreAdapter;
import com.taltetro.zhendehuan.minelib.ui.model.MyScoreModel;
import com.taltetro.zhendehuan.minelib.ui.stores.MyScoreStore;
import com.github.jdsjlzx.interfaces.OnLRecyclerViewListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyScoreAct extends BaseActivity<MyScoreStore, MyScoreAction> implements OnLRecyclerViewListener {

    @BindView(R2.id.rc_bottom)
    LRecyclerView rcBottom;
    /**
     * updateView changes this list in place and then notifies the adapter, so it must stay the
     * same object that initView hands to MyScoreAdapter.
     */
    List<MyScoreModel.ListBean> listBeen;
    @BindView(R2.id.title_right_toolbar)
    TextView titleRightToolbar;
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    TextView tv_all_score;
    LinearLayout ll_socre;
    MyScoreAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_score_rec;
    }

    @Override
    public void initView() {
        listBeen=new ArrayList<>();
        title.setText("我的积分");
        toolbar.setNavigationIcon(R.mipmap.ic_backs);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        rcBottom.setLayoutManager(new LinearLayoutManager(mContext));
        View headView = LayoutInflater.from(mContext).inflate(R.layout.mine_score_head, rcBottom, false);
        tv_all_score = headView.findViewById(R.id.tv_all_score);
        ll_socre = headView.findViewById(R.id.ll_socre);
        rcBottom.setFocusableInTouchMode(true);
        adapter=new MyScoreAdapter(mContext,listBeen);
        rcBottom.setAdapter(adapter);
        rcBottom.addHeaderView(headView);
        rcBottom.setOnRefreshListener(this);
        // The first load runs with page still at 1, so its response takes the replace branch in
        // updateView.
        postData();
        ll_socre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext,MyScoreH5.class));
            }
        });
    }
    private int page = 1;

    private void postData() {
        HashMap<String,String> params=new HashMap<>();
        params.put("token", SPUserInfo.getToken(mContext));
        // This page size must match the 12 used in onLoadMore, or the computed next page would
        // skip or repeat rows.
        params.put("limit","12");
        params.put("page",""+page);
        actionsCreator().point_list((RxAppCompatActivity)mContext,params,rcBottom);
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        switch (event.code){
            case 1:
                if(event.error){
                    showToast(event.message);
                }else {
                    MyScoreModel myScoreModel= (MyScoreModel) event.obj;
                    tv_all_score.setText(myScoreModel.getPoint());
                    // Page 1 means a refresh or the first load, so the list is replaced and fully
                    // redrawn. Any later page is appended, and only the new range is announced.
                    if (page == 1) {
                        rcBottom.refreshComplete();
                        listBeen.clear();
                        listBeen.addAll(myScoreModel.getList());
                        adapter.notifyDataSetChanged();
                    } else {
                        rcBottom.loadMoreComplete();
                        listBeen.addAll(myScoreModel.getList());
                        // The range starts at the old row count. For example, with 12 rows shown
                        // and 12 received, it inserts positions 12 to 23.
                        adapter.notifyItemRangeInserted(listBeen.size() - myScoreModel.getList().size(), myScoreModel.getList().size());
                    }
                }
                break;
        }
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public void onRefresh() {
        page=1;
        postData();
    }

    /**
     * Worked example of the page formula below: with 24 rows shown, (24 + 11) / 12 = 2, so page 3
     * is requested; with no rows it gives page 1.
     */
    @Override
    public void onLoadMore() {
        // the page after the rows shown (12 a page), so a page whose request failed is asked again
        page = (listBeen.size() + 11) / 12 + 1;
        postData();
    }
}
