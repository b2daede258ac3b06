/*
 * Sends cart and order requests through Net.getService() and turns each successful reply into a
 * Dispatcher event for a store listening on the same dispatcher. Every method runs its call on the
 * RxJava io scheduler and hands the reply to onResult on the Android main thread. The subscription
 * is dropped once the given activity reaches STOP, so a reply that arrives later is never
 * dispatched. The two order methods parse the content into ConfrimOrderModel, while the count and
 * delete methods only report a fixed "success".
 */
package com.taltetro.zhendehuan.shopingcar.ui.actions;

import android.util.Log;

import com.bs.baselib.flux.actions.ActionsCreator;
import com.bs.baselib.flux.dispatcher.Dispatcher;
import com.taltetro.zhendehuan.shopingcar.ui.model.ConfrimOrderModel;
import com.peldevo.network.BaseResponse;
import com.peldevo.network.Net;
import com.peldevo.network.RxObserver;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConfrimOrderAction extends ActionsCreator {


    public ConfrimOrderAction(Dispatcher dispatcher) {
        super(dispatcher);
    }


    public void shopCarOrderData(RxAppCompatActivity context,Map<String,String> params){

        // The operator order matters: subscribeOn picks where the network call runs,
        // bindUntilEvent ties the stream to the activity, and observeOn moves onResult to the main
        // thread, where listeners may touch views.
        Net.getService().shopCarOrderData(params)
                .subscribeOn(Schedulers.io())
                .compose(context.bindUntilEvent(ActivityEvent.STOP))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver(context,new RxObserver.RxResult<BaseResponse>() {
                    @Override
                    public void onResult(BaseResponse data) {

                        Log.e("shopCarOrderData", String.valueOf(data.getContent()));

                        // String.valueOf turns the content into text first, so a null content
                        // reaches jsonToModel as the text "null" rather than as a null reference.
                        ConfrimOrderModel model = jsonToModel(String.valueOf(data.getContent()),ConfrimOrderModel.class);

                        // Dispatched with type "shopCarOrderData" and the parsed model under key
                        // "data".
                        dispatcher.dispatch("shopCarOrderData", "data", model);

                    }
                }));
    }

    public void buyOrderData(RxAppCompatActivity context,Map<String,String> params){

        Net.getService().buyOrderData(params)
                .subscribeOn(Schedulers.io())
                .compose(context.bindUntilEvent(ActivityEvent.STOP))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver(context,new RxObserver.RxResult<BaseResponse>() {
                    @Override
                    public void onResult(BaseResponse data) {

                        Log.e("buyOrderData", String.valueOf(data.getContent()));

                        ConfrimOrderModel model = jsonToModel(String.valueOf(data.getContent()),ConfrimOrderModel.class);

                        // Uses the same "shopCarOrderData" type as shopCarOrderData, so listeners
                        // cannot tell these two replies apart by type and handle both the same
                        // way.
                        dispatcher.dispatch("shopCarOrderData", "data", model);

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
                        // The reply content is only logged. Listeners get the string "success", so
                        // the new count has to be kept by the caller until this event arrives.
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
                        // As with shopCaNum, only a fixed "success" is dispatched, and the caller
                        // must know which ids it asked to delete.
                        dispatcher.dispatch("shopCarDel", "data", "success");

                    }
                }));
    }
}
