/*
 * Sends profile edits (a sex change and an avatar upload) to the network service and turns each
 * successful response into a Flux action on the dispatcher inherited from ActionsCreator. Each
 * request is subscribed on the IO scheduler, bound to the calling activity until its STOP event,
 * and observed on the main thread, so results reach the dispatcher on the UI thread. The upload
 * also writes the returned photo into SPUserInfo before dispatching, so anything that reads
 * SPUserInfo afterwards sees the new avatar.
 */
package com.taltetro.zhendehuan.minelib.ui.actions;

import com.bs.baselib.base.SPUserInfo;
import com.bs.baselib.flux.actions.ActionsCreator;
import com.bs.baselib.flux.dispatcher.Dispatcher;
import com.bs.baselib.model.PhotoBean;
import com.peldevo.network.BaseResponse;
import com.peldevo.network.Net;
import com.peldevo.network.RxObserver;
import com.google.gson.Gson;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MySettingAction extends ActionsCreator {

    public MySettingAction(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * 修改性别接口
     *
     * @param context
     */
    public void editSex(RxAppCompatActivity context, Map<String, String> params) {
        // The order of the chain matters: work runs on IO, RxLifecycle drops the subscription once
        // the activity stops, and observeOn moves the callback to the main thread before the
        // dispatch.
        Net.getService()
                .editSex(params)
                .subscribeOn(Schedulers.io())
                .compose(context.<BaseResponse>bindUntilEvent(ActivityEvent.STOP))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver(context, new RxObserver.RxResult<BaseResponse>() {
                    @Override
                    public void onResult(BaseResponse data) {
                        // Only the response's return info is passed on under "editSex"; the
                        // content is not read.
                        dispatcher.dispatch("editSex", "data", data.getReturnInfo());
                    }
                }));
    }

    /**
     * 上传用户头像
     *
     * @param context
     * @param params
     */
    public void uploadPhoto(RxAppCompatActivity context, Map<String, String> params) {
        Net.getService()
                .uploadPhoto(params)
                .subscribeOn(Schedulers.io())
                .compose(context.<BaseResponse>bindUntilEvent(ActivityEvent.STOP))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver(context, new RxObserver.RxResult<BaseResponse>() {
                    @Override
                    public void onResult(BaseResponse data) {
                        // The content is turned into a string with String.valueOf and then parsed
                        // by Gson into a PhotoBean.
                        PhotoBean bean = new Gson().fromJson(String.valueOf(data.getContent()), PhotoBean.class);
                        // The photo is stored before the dispatch so that store listeners reading
                        // SPUserInfo already get the new value.
                        SPUserInfo.setPhoto(context,bean.getPhoto());
                        dispatcher.dispatch("uploadPhoto", "data", bean);
                    }
                }));
    }
}
