/*
 * Fetches the goods list for a keyword search and dispatches it as a GoodsListModel under the
 * event "getList". The call runs on the io scheduler and the reply arrives on the main thread. The
 * LRecyclerView is handed to the RxObserver along with the callback.
 */
package com.taltetro.zhendehuan.ui.actions;

import android.util.Log;

import com.bs.baselib.flux.actions.ActionsCreator;
import com.bs.baselib.flux.dispatcher.Dispatcher;
import com.taltetro.zhendehuan.ui.model.GoodsListModel;
import com.peldevo.network.BaseResponse;
import com.peldevo.network.Net;
import com.peldevo.network.RxObserver;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.Gson;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodsKeySearchAction extends ActionsCreator{
    public GoodsKeySearchAction(Dispatcher dispatcher) {
        super(dispatcher);
    }


    /**
     * 商品搜索列表
     */
    public void getList(final RxAppCompatActivity context, Map<String,String> map, LRecyclerView rc){
        // The activity passed in decides when the request is dropped: once it reaches STOP, the
        // result is never dispatched. rc's refresh and load-more end with the request, failed or
        // refused too.
        Net.getService().getList(map)
                .subscribeOn(Schedulers.io())
                .compose(context.<BaseResponse>bindUntilEvent(ActivityEvent.STOP))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BaseResponse>(context,new RxObserver.RxResult<BaseResponse>() {
                    @Override
                    public void onResult(BaseResponse data) {
                        Log.e("getList",String.valueOf(data.getContent()));
                        // Gson parses the string form of the content. A null content becomes
                        // "null" and so gives a null model.
                        GoodsListModel goodslistModle = new Gson().fromJson(String.valueOf(data.getContent()),GoodsListModel.class);
                        // Stores must listen for exactly "getList" and read the key "data" to get
                        // the model.
                        dispatcher.dispatch("getList","data",goodslistModle);
                    }
                }, rc));

    }
}
