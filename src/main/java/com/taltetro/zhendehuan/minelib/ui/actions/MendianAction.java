/*
 * Fetches store lists, either as one list or grouped by province, and publishes each parsed reply
 * on the dispatcher. Both methods log the raw content, parse it with Gson into their own model
 * type, and dispatch it under the method's own name. The request runs on the io scheduler and the
 * reply is handled on the main thread; nothing is dispatched once the activity has stopped.
 */
package com.taltetro.zhendehuan.minelib.ui.actions;

import android.util.Log;

import com.bs.baselib.flux.actions.ActionsCreator;
import com.bs.baselib.flux.dispatcher.Dispatcher;
import com.taltetro.zhendehuan.minelib.ui.model.MenDianListModel;
import com.taltetro.zhendehuan.minelib.ui.model.MenDianProvinceListModel;
import com.peldevo.network.BaseResponse;
import com.peldevo.network.Net;
import com.peldevo.network.RxObserver;
import com.google.gson.Gson;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MendianAction extends ActionsCreator{

    /**
     * Passes the dispatcher up to ActionsCreator for use in the callbacks.
     */
    public MendianAction(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * 门店列表
     * @param map
     */
    public void getAddressList(RxAppCompatActivity act, Map<String, String> map){
        Net.getService().mendianList(map).subscribeOn(Schedulers.io()).compose(act.<BaseResponse>bindUntilEvent
                (ActivityEvent.STOP)).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver(act,new RxObserver.RxResult<BaseResponse>() {
            @Override
            public void onResult(BaseResponse data) {
                // The log runs before parsing, so the raw reply shows in logcat even if Gson then
                // fails on it.
                Log.e("getAddressList", String.valueOf(data.getContent()));
                MenDianListModel menDianListModel = new Gson().fromJson(
                        String.valueOf(data.getContent()), MenDianListModel.class);
                dispatcher.dispatch("getAddressList", "data", menDianListModel);
            }
        }));
    }

    /**
     * 门店分省列表
     * @param map
     */
    public void getAddressProvinceList(RxAppCompatActivity act, Map<String, String> map){
        Net.getService().mendianProvinceList(map).subscribeOn(Schedulers.io()).compose(act.<BaseResponse>bindUntilEvent
                (ActivityEvent.STOP)).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver(act,new RxObserver.RxResult<BaseResponse>() {
            @Override
            public void onResult(BaseResponse data) {
                Log.e("getAddressList", String.valueOf(data.getContent()));
                MenDianProvinceListModel model = new Gson().fromJson(
                        String.valueOf(data.getContent()), MenDianProvinceListModel.class);
                // The type "getAddressProvinceList" differs from the flat list's "getAddressList",
                // so listeners can tell the two replies apart.
                dispatcher.dispatch("getAddressProvinceList", "data", model);
            }
        }));
    }

}
