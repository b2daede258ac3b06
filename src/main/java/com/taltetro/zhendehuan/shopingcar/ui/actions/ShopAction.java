/*
 * Loads the cart list and sends quantity and delete requests for the cart screen, turning replies
 * into Dispatcher events. Each call runs on the io scheduler, delivers on the main thread and
 * stops listening when the activity reaches STOP. The list reply is parsed with Gson into
 * ShopCardModel, while the count and delete replies are only logged and signalled as "success".
 * The count and delete methods mirror those in ConfrimOrderAction, with the same service calls and
 * event types.
 */
package com.taltetro.zhendehuan.shopingcar.ui.actions;

import android.util.Log;

import com.bs.baselib.flux.actions.ActionsCreator;
import com.bs.baselib.flux.dispatcher.Dispatcher;
import com.taltetro.zhendehuan.shopingcar.ui.model.ShopCardModel;
import com.peldevo.network.BaseResponse;
import com.peldevo.network.Net;
import com.peldevo.network.RxObserver;
import com.google.gson.Gson;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopAction extends ActionsCreator {


    public ShopAction(Dispatcher dispatcher) {
        super(dispatcher);
    }


    public void shopCarList(RxAppCompatActivity context,Map<String,String> params){

        // The subscription is bound to the activity, not to the fragment that calls this, so a
        // reply can still arrive while the activity is running.
        Net.getService().shopCarList(params)
                .subscribeOn(Schedulers.io())
                .compose(context.bindUntilEvent(ActivityEvent.STOP))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver(context,new RxObserver.RxResult<BaseResponse>() {
                    @Override
                    public void onResult(BaseResponse data) {

                        Log.e("shopCarList", String.valueOf(data.getContent()));

                        // String.valueOf feeds Gson the content as text; the model's list is later
                        // read directly by FragmentShopCard.
                        ShopCardModel model = new Gson().fromJson(String.valueOf(data.getContent()),ShopCardModel.class);

                        dispatcher.dispatch("shopCarList", "data", model);

                    }
                }));
    }


    public void shopCaNum(RxAppCompatActivity context,Map<String,String> params){

        Net.getService().shopCaNum(params)
                .subscribeOn(Schedulers.io())
                .compose(context.bindUntilEvent(ActivityEvent.STOP))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver(context,new RxObserver.RxResult<BaseResponse>() {
                    @Override
                    public void onResult(BaseResponse data) {

                        Log.e("shopCaNum", String.valueOf(data.getContent()));
                        // The new count is not in the event; FragmentShopCard keeps it in its own
                        // fields and applies it when this event arrives.
                        dispatcher.dispatch("shopCaNum", "data", "success");

                    }
                }));
    }

    public void shopCarDel(RxAppCompatActivity context,Map<String,String> params){

        Net.getService().shopCarDel(params)
                .subscribeOn(Schedulers.io())
                .compose(context.bindUntilEvent(ActivityEvent.STOP))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver(context,new RxObserver.RxResult<BaseResponse>() {
                    @Override
                    public void onResult(BaseResponse data) {

                        Log.e("shopCarDel", String.valueOf(data.getContent()));
                        // No ids are echoed back; the receiver works out which rows went from its
                        // own selection state.
                        dispatcher.dispatch("shopCarDel", "data", "success");

                    }
                }));
    }
}
