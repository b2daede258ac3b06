/*
 * Shows the sell-page list in a refreshable LRecyclerView using the flux pattern. initView sets up
 * the toolbar, an empty shared list and the adapter, then postData asks NewsListAction to fetch,
 * passing it the list view. The result comes back through updateView as a store event. A pull to
 * refresh repeats the same request, and every event stops the refresh spinner before its data is
 * used.
 */
package com.taltetro.zhendehuan.newslib.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bs.baselib.base.BaseFragment;
import com.bs.baselib.flux.stores.Store;
import com.taltetro.zhendehuan.newslib.ui.actions.NewsListAction;
import com.taltetro.zhendehuan.newslib.ui.adapter.NewsBottomAdapter;
import com.taltetro.zhendehuan.newslib.ui.model.SellPageModel;
import com.taltetro.zhendehuan.newslib.ui.stores.NewsListStore;
import com.github.jdsjlzx.interfaces.OnLRecyclerViewListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tl.news.R;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class FragmentDD extends BaseFragment<NewsListStore, NewsListAction> implements OnLRecyclerViewListener {

    NewsBottomAdapter adapter;
    private List<SellPageModel.ListBean> listBeen;
    private int page = 1;
    @BindView(R.id.img_claer)
    ImageView titleRightToolbar;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    @BindView(R.id.rc_bottom)
    LRecyclerView rcBottom;

    @BindView(R.id.tv_title)
    TextView title;

    @Override
    protected int getLayoutId() {
        return R.layout.news_frag_news;
    }


    @Override
    public void initView(View view) {
        super.initView(view);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        title.setText("典当");
        titleRightToolbar.setVisibility(View.GONE); // the layout's close icon is the swap sheet's
        // listBeen is created once and handed to the adapter; updateView refills this same
        // instance, so it must not be reassigned.
        listBeen = new ArrayList<>();
        rcBottom.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcBottom.setFocusableInTouchMode(true);

        adapter = new NewsBottomAdapter(getActivity(), listBeen);
        rcBottom.setAdapter(adapter);
        rcBottom.setOnRefreshListener(this);

        postData();
    }

    /**
     * 网络请求
     */
    private void postData() {

        // The host activity is cast to RxAppCompatActivity, so this fragment must live in one.
        actionsCreator().getSellPage((RxAppCompatActivity) getActivity(), rcBottom);
    }


    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        // Called first so the spinner stops on error and on success alike.
        rcBottom.refreshComplete();
        // Only events with code 1 are handled. For them an error shows its message as a toast;
        // otherwise obj must be a SellPageModel, the list is replaced wholesale and the
        // empty-state view toggles, so an empty result shows ll_no_data.
        if (event.code == 1) {
            if (event.error) {
                showToast("" + event.message);
            } else {
                SellPageModel models = (SellPageModel) event.obj;
                listBeen.clear();
                listBeen.addAll(models.getList());
                if (listBeen.size() > 0) {
                    ll_no_data.setVisibility(View.GONE);
                } else {
                    ll_no_data.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void onRefresh() {
        postData();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected boolean flux() {
        return true;
    }
}
