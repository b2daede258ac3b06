/*
 * Fetches the category list and the brand list from the network service and dispatches each parsed
 * result. Each request runs on an IO thread, is unsubscribed when the activity reaches STOP, and
 * delivers on the main thread through RxObserver. Its result callback logs the response content,
 * parses the content's string form with Gson and dispatches the model. Both methods dispatch under
 * the same "typeList" action with key "data", so receivers tell the two results apart by model
 * type.
 */
package com.taltetro.zhendehuan.typelib.ui.actions;

import android.util.Log;

import com.bs.baselib.flux.actions.ActionsCreator;
import com.bs.baselib.flux.dispatcher.Dispatcher;
import com.taltetro.zhendehuan.typelib.ui.model.BrandModel;
import com.taltetro.zhendehuan.typelib.ui.model.TypeModel;
import com.peldevo.network.BaseResponse;
import com.peldevo.network.Net;
import com.peldevo.network.RxObserver;
import com.google.gson.Gson;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TypeAction extends ActionsCreator {
    public TypeAction(Dispatcher dispatcher) {
        super(dispatcher);
    }

    public void typeList(RxAppCompatActivity activity) {
        Net.getService().typeList()
                .subscribeOn(Schedulers.io())
                .compose(activity.bindUntilEvent(ActivityEvent.STOP))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver(activity, new RxObserver.RxResult<BaseResponse>() {
                    @Override
                    public void onResult(BaseResponse data) {
                        Log.e("typeList",String.valueOf(data.getContent()));
                        Gson gson= new Gson();
                        TypeModel typeModel=gson.fromJson(String.valueOf(data.getContent()), TypeModel.class);
                        // Dispatched as a TypeModel; FragmentType picks its category branch by
                        // checking instanceof on the event object.
                        dispatcher.dispatch("typeList", "data",typeModel);
                    }

                }));

    }
    public void getBrandList(RxAppCompatActivity activity) {
        Net.getService().getBrandList()
                .subscribeOn(Schedulers.io())
                .compose(activity.bindUntilEvent(ActivityEvent.STOP))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver(activity, new RxObserver.RxResult<BaseResponse>() {
                    @Override
                    public void onResult(BaseResponse data) {
                        Log.e("typeList",String.valueOf(data.getContent()));
                        Gson gson= new Gson();
                        BrandModel brandModel=gson.fromJson(String.valueOf(data.getContent()), BrandModel.class);
                        // Reuses the "typeList" action name, so anything bound to that name also
                        // receives brand results, as a BrandModel.
                        dispatcher.dispatch("typeList", "data",brandModel);
                    }

                }));

    }
}
