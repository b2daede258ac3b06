package com.taltetro.zhendehuan.ui.actions;

import android.util.Log;

import com.bs.baselib.flux.actions.ActionsCreator;
import com.bs.baselib.flux.dispatcher.Dispatcher;
import com.taltetro.zhendehuan.ui.model.GoodlistModel;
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

public class GoodListAction extends ActionsCreator {
    public GoodListAction(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * 商品列表
     */
    public void getGoodlist(final RxAppCompatActivity context, Map<String,String> map, LRecyclerView rc){
        // The request runs on the io scheduler and the result is delivered on the main thread.
        // bindUntilEvent(STOP) ends the stream when the activity stops, so nothing is dispatched
        // after that. rc's refresh and load-more end with the request, failed or refused too.
        Net.getService().getGoodlist(map)
                .subscribeOn(Schedulers.io())
                .compose(context.<BaseResponse>bindUntilEvent(ActivityEvent.STOP))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BaseResponse>(context,new RxObserver.RxResult<BaseResponse>() {
                    @Override
                    public void onResult(BaseResponse data) {
                        Log.e("getGoodlist",String.valueOf(data.getContent()));
                        // The content is turned into text with String.valueOf and parsed as
                        // GoodlistModel, then dispatched under "getGoodlist" with key "data".
                        GoodlistModel goodlistModel = new Gson().fromJson(String.valueOf(data.getContent()),GoodlistModel.class);
                        dispatcher.dispatch("getGoodlist","data",goodlistModel);
                    }
                }, rc));
    }
}
