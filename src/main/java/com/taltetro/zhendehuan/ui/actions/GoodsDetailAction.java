/*
 * Sends four product requests (detail, add to cart, add to collection, remove from collection) and
 * turns each reply into a dispatcher event. Every method runs its call on the io scheduler, ends
 * the stream when the given activity reaches STOP, and hands the reply to an RxObserver on the
 * main thread. Each onResult dispatches under the method's own name with the key "data":
 * productInfo parses the content into a SpecModel, while the other three pass the reply's return
 * info. The methods share only the inherited dispatcher, so they can be called in any order.
 */
package com.taltetro.zhendehuan.ui.actions;

import android.util.Log;

import com.bs.baselib.flux.actions.ActionsCreator;
import com.bs.baselib.flux.dispatcher.Dispatcher;
import com.bs.baselib.model.SpecModel;
import com.peldevo.network.BaseResponse;
import com.peldevo.network.Net;
import com.peldevo.network.RxObserver;
import com.google.gson.Gson;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodsDetailAction extends ActionsCreator {
    public GoodsDetailAction(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * 商品详情
     */
    public void productInfo(final RxAppCompatActivity context, Map<String,String> map){
        // Subscribing starts the call at once, and observeOn puts onResult on the main thread, so
        // stores get the event on the UI thread.
        Net.getService().productInfo(map)
                .subscribeOn(Schedulers.io())
                .compose(context.<BaseResponse>bindUntilEvent(ActivityEvent.STOP))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BaseResponse>(context, new RxObserver.RxResult<BaseResponse>() {
                    @Override
                    public void onResult(BaseResponse data) {
                        Log.e("login",String.valueOf(data.getContent()));
                        // The content is turned into a string and parsed again with Gson. A null
                        // content becomes "null", which Gson reads as a null SpecModel, and that
                        // null is still dispatched.
                        SpecModel specModel = new Gson().fromJson(String.valueOf(data.getContent()),SpecModel.class);
                        dispatcher.dispatch("productInfo","data",specModel);
                    }
                }));

    }

    /**
     * 添加购物车
     */
    public void shopCarCreate(final RxAppCompatActivity context, Map<String,String> map){
        Net.getService().shopCarCreate(map)
                .subscribeOn(Schedulers.io())
                .compose(context.<BaseResponse>bindUntilEvent(ActivityEvent.STOP))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BaseResponse>(context, new RxObserver.RxResult<BaseResponse>() {
                    @Override
                    public void onResult(BaseResponse data) {
                        Log.e("shopCarCreate",String.valueOf(data.getContent()));
                        // The content is only logged here. Listeners for "shopCarCreate" get
                        // getReturnInfo(), not the content.
                        dispatcher.dispatch("shopCarCreate","data", data.getReturnInfo());
                    }
                }));

    }

    /**
     * 添加收藏
     */
    public void collectionAdd(final RxAppCompatActivity context, Map<String,String> map){
        Net.getService().collectionAdd(map)
                .subscribeOn(Schedulers.io())
                .compose(context.<BaseResponse>bindUntilEvent(ActivityEvent.STOP))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BaseResponse>(context, new RxObserver.RxResult<BaseResponse>() {
                    @Override
                    public void onResult(BaseResponse data) {
                        Log.e("collectionAdd",String.valueOf(data.getContent()));
                        // The payload is the same kind as in shopCarCreate, the return info, but
                        // under the event name "collectionAdd".
                        dispatcher.dispatch("collectionAdd","data", data.getReturnInfo());
                    }
                }));

    }

    /**
     * 取消收藏
     */
    public void collectionDelId(final RxAppCompatActivity context, Map<String,String> map){
        Net.getService().collectionDelId(map)
                .subscribeOn(Schedulers.io())
                .compose(context.<BaseResponse>bindUntilEvent(ActivityEvent.STOP))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BaseResponse>(context, new RxObserver.RxResult<BaseResponse>() {
                    @Override
                    public void onResult(BaseResponse data) {
                        Log.e("collectionDelId",String.valueOf(data.getContent()));
                        // Add and delete use different event names, so a store can tell which
                        // collection change finished.
                        dispatcher.dispatch("collectionDelId","data", data.getReturnInfo());
                    }
                }));


    }
}
