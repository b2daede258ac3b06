/*
 * Loads the home page data and the city list, each with one network call. Each reply is parsed
 * with Gson and dispatched under the method's name with the key "data". Both calls run on the io
 * scheduler, stop at the activity's STOP event and deliver on the main thread. Only syIndex takes
 * an LRecyclerView, which it hands to the RxObserver so the list's refresh follows the request;
 * getCity has no list to update.
 */
package com.taltetro.zhendehuan.ui.actions;

import android.util.Log;

import com.bs.baselib.flux.actions.ActionsCreator;
import com.bs.baselib.flux.dispatcher.Dispatcher;
import com.bs.baselib.model.CityModel;
import com.taltetro.zhendehuan.ui.model.SyModel;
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

public class HomeAction extends ActionsCreator {
    public HomeAction(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * 首页
     */
    public void syIndex(final RxAppCompatActivity context, Map<String,String> map, LRecyclerView rc){
        // A result that arrives after the activity stops is never dispatched, because the stream
        // ends at ActivityEvent.STOP. rc's pull-to-refresh ends with the request, failed or
        // refused too.
        Net.getService().syIndex(map)
                .subscribeOn(Schedulers.io())
                .compose(context.<BaseResponse>bindUntilEvent(ActivityEvent.STOP))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BaseResponse>(context, new RxObserver.RxResult<BaseResponse>() {
                    @Override
                    public void onResult(BaseResponse data) {
                        Log.e("syIndex",String.valueOf(data.getContent()));
                        // A null content is stringified to "null", so Gson returns a null SyModel
                        // and that null is dispatched.
                        SyModel syModel = new Gson().fromJson(String.valueOf(data.getContent()),SyModel.class);
                        dispatcher.dispatch("syIndex","data",syModel);
                    }
                }, rc));

    }

    /**
     * 获取城市
     */
    public void getCity(final RxAppCompatActivity context, Map<String,String> map){
        // Unlike syIndex, no list view is passed to the RxObserver here, so no refresh indicator
        // is tied to this call.
        Net.getService().getCity(map)
                .subscribeOn(Schedulers.io())
                .compose(context.<BaseResponse>bindUntilEvent(ActivityEvent.STOP))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BaseResponse>(context, new RxObserver.RxResult<BaseResponse>() {
                    @Override
                    public void onResult(BaseResponse data) {
                        Log.e("getCity",String.valueOf(data.getContent()));
                        CityModel cityModel = new Gson().fromJson(String.valueOf(data.getContent()),CityModel.class);
                        // CityModel comes from the shared base library, not from this app's model
                        // package.
                        dispatcher.dispatch("getCity","data",cityModel);
                    }
                }));

    }
}
