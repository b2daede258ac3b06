/*
 * Loads points data for a list screen. point_list parses its content into a MyScoreModel and
 * point_index parses its content into a MyFxModel, and each is dispatched under its method name.
 * Unlike the other actions, both methods hand the caller's LRecyclerView to RxObserver along with
 * the activity.
 */
package com.taltetro.zhendehuan.minelib.ui.actions;

import android.util.Log;

import com.bs.baselib.flux.actions.ActionsCreator;
import com.bs.baselib.flux.dispatcher.Dispatcher;
import com.taltetro.zhendehuan.minelib.ui.model.MyFxModel;
import com.taltetro.zhendehuan.minelib.ui.model.MyScoreModel;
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

public class MyScoreAction extends ActionsCreator{

    /**
     * Passes the dispatcher to ActionsCreator for the callbacks.
     */
    public MyScoreAction(Dispatcher dispatcher) {
        super(dispatcher);
    }

    public void point_list(RxAppCompatActivity act, Map<String, String> map, LRecyclerView rc) {
        // rc's refresh and load-more end with the request, failed or refused too.
        Net.getService().point_list(map).subscribeOn(Schedulers.io()).compose(act.<BaseResponse>bindUntilEvent
                (ActivityEvent.STOP)).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver(act, new RxObserver.RxResult<BaseResponse>() {
            @Override
            public void onResult(BaseResponse data) {
                Log.e("point_list", String.valueOf(data.getContent()));
                // Parsing runs on the main thread after the log, with a new Gson instance built
                // for each reply.
                MyScoreModel myScoreModel = new Gson().fromJson(String.valueOf(data.getContent()), MyScoreModel.class);
                dispatcher.dispatch("point_list", "data", myScoreModel);
            }
        }, rc));
    }

    /**
     * Follows the same flow as point_list, but for the index reply, which goes out as a MyFxModel
     * under "point_index".
     */
    public void point_index(RxAppCompatActivity act, Map<String, String> map, LRecyclerView rc) {
        // rc's refresh and load-more end with the request, failed or refused too.
        Net.getService().point_index(map).subscribeOn(Schedulers.io()).compose(act.<BaseResponse>bindUntilEvent
                (ActivityEvent.STOP)).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver(act, new RxObserver.RxResult<BaseResponse>() {
            @Override
            public void onResult(BaseResponse data) {
                Log.e("point_index", String.valueOf(data.getContent()));
                MyFxModel myFxModel = new Gson().fromJson(String.valueOf(data.getContent()), MyFxModel.class);
                dispatcher.dispatch("point_index", "data", myFxModel);
            }
        }, rc));
    }

}
