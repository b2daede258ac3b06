/*
 * Loads one set of home-page data and publishes it on the dispatcher as a MineModel. The request
 * runs on the io scheduler. If the reply arrives before the activity stops, it is logged, parsed
 * and dispatched on the main thread.
 */
package com.taltetro.zhendehuan.minelib.ui.actions;

import android.util.Log;

import com.bs.baselib.flux.actions.ActionsCreator;
import com.bs.baselib.flux.dispatcher.Dispatcher;
import com.taltetro.zhendehuan.minelib.ui.model.MineModel;
import com.peldevo.network.BaseResponse;
import com.peldevo.network.Net;
import com.peldevo.network.RxObserver;
import com.google.gson.Gson;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 首页信息接口
 */
public class MineAction extends ActionsCreator{

    /**
     * Hands the dispatcher to ActionsCreator for the callback below.
     */
    public MineAction(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * 首页数据
     * @param act
     * @param map
     */
    public void member_index(RxAppCompatActivity act, Map<String, String> map){
        Net.getService().member_index(map).subscribeOn(Schedulers.io()).compose(act.<BaseResponse>bindUntilEvent
                (ActivityEvent.STOP)).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver(act, new RxObserver.RxResult<BaseResponse>() {
            @Override
            public void onResult(BaseResponse data) {
                Log.e("member_index", String.valueOf(data.getContent()));
                // Gson maps the content text onto MineModel; a null content becomes the text null,
                // so the dispatched model is null.
                MineModel mineModel = new Gson().fromJson(
                        String.valueOf(data.getContent()), MineModel.class);
                dispatcher.dispatch("member_index", "data", mineModel);
            }
        }));
    }

}
