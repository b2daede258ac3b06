/*
 * Presents the sell-page items as a three-column grid in a dismissable fragment that can be shown
 * repeatedly. initView sets a transparent status bar, finds views by id, shares one list with the
 * adapter and loads data, and the close icon dismisses the fragment. postData calls the network
 * service directly on an io thread, parses the response content into SellPageModel on the main
 * thread and replaces the list. updateView only reports store errors. show resets internal
 * DialogFragment flags before adding itself with a commit that tolerates state loss.
 */
package com.taltetro.zhendehuan.newslib.ui.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bs.baselib.base.BaseFragment1;
import com.bs.baselib.flux.stores.Store;
import com.taltetro.zhendehuan.newslib.ui.actions.NewsListAction;
import com.taltetro.zhendehuan.newslib.ui.adapter.NewsBottomAdapter;
import com.taltetro.zhendehuan.newslib.ui.model.SellPageModel;
import com.taltetro.zhendehuan.newslib.ui.stores.NewsListStore;
import com.peldevo.network.BaseResponse;
import com.peldevo.network.Net;
import com.peldevo.network.RxObserver;
import com.github.jdsjlzx.interfaces.OnLRecyclerViewListener;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.tl.news.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FragmentNewstoFmt extends BaseFragment1<NewsListStore, NewsListAction> implements OnLRecyclerViewListener {

    NewsBottomAdapter adapter;
    private List<SellPageModel.ListBean> listBeen;
    private int page = 1;

    /**
     * Kept so onHiddenChanged can reapply the bar settings when the fragment is shown again.
     */
    ImmersionBar mImmersionBar;
    private RecyclerView rcBottom;
    private LinearLayout ll_no_data;
    private ImageView img_claer;

    @Override
    protected int getLayoutId() {
        return R.layout.news_frag_news;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //fragment隐藏显示监听到后，修改状态栏
        if (!hidden) {
            if (mImmersionBar != null) {
                mImmersionBar.init();
            }
        }
    }
    @Override
    public void initView(View view) {
        super.initView(view);

        mImmersionBar = ImmersionBar.with(this).transparentBar();

        mImmersionBar.init();
        // These views are found by id rather than bound, so they must exist in news_frag_news.
        img_claer=(ImageView) view.findViewById(R.id.img_claer);
        rcBottom=(RecyclerView) view.findViewById(R.id.rc_bottom);
        ll_no_data=(LinearLayout) view.findViewById(R.id.ll_no_data);
        listBeen = new ArrayList<>();
        rcBottom.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new NewsBottomAdapter(getActivity(), listBeen);
        rcBottom.setAdapter(adapter);
        postData();

        img_claer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });
    }
    @Override
    public void show(FragmentManager manager, String tag) {

        // mDismissed and mShownByMe are set to false so the fragment counts as showing again. If
        // either field cannot be found, the exception is printed and the add still goes ahead.
        try {

            //通过反射设置DialogFragment内部的状态字段
            Class<?> c = Class.forName("android.support.v4.app.DialogFragment");
            Field dismissed = c.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
            Field shownByMe = c.getDeclaredField("mShownByMe");
            shownByMe.setAccessible(true);
            shownByMe.set(this, false);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // commitAllowingStateLoss lets show run even after the host has saved its state, where a
        // plain commit would throw.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();

    }
    /**
     * 网络请求
     */
    private void postData() {
        Net.getService()
                .getSellPage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver(getActivity(),new RxObserver.RxResult<BaseResponse>() {
                    @Override
                    public void onResult(BaseResponse data) {
                        // The content is turned into a string and parsed with Gson, so its text
                        // form must be JSON that matches SellPageModel.
                        Log.e("getSellPage",String.valueOf(data.getContent()));
                        SellPageModel models = new Gson().fromJson(String.valueOf(data.getContent()), SellPageModel.class);
                            // The same list instance is cleared and refilled so the adapter sees
                            // the change; an empty result shows ll_no_data.
                            listBeen.clear();
                            listBeen.addAll(models.getList());
                            if (listBeen.size() > 0) {
                                ll_no_data.setVisibility(View.GONE);
                            } else {
                                ll_no_data.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyDataSetChanged();
                    }
                }));

    }


    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        // Data arrives through postData's observer, so store events only surface code-1 errors as
        // a toast.
        if (event.code == 1) {
            if (event.error) {
                showToast("" + event.message);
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
