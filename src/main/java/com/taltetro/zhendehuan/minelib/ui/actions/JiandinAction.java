/*
 * Sends two requests through Net.getService() and turns each reply into a dispatcher action: the
 * submission forwards the whole BaseResponse, and the fetch parses the content into an
 * AppointMentModel. Both calls run the request on the RxJava io scheduler, stop listening once the
 * given activity reaches onStop, and handle the reply on the Android main thread inside an
 * RxObserver tied to that activity.
 */
package com.taltetro.zhendehuan.minelib.ui.actions;

import com.bs.baselib.flux.actions.ActionsCreator;
import com.bs.baselib.flux.dispatcher.Dispatcher;
import com.taltetro.zhendehuan.minelib.ui.model.AppointMentModel;
import com.peldevo.network.BaseResponse;
import com.peldevo.network.Net;
import com.peldevo.network.RxObserver;
import com.google.gson.Gson;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JiandinAction extends ActionsCreator{

    /**
     * Hands the dispatcher to ActionsCreator; the callbacks below publish through the inherited
     * dispatcher field.
     */
    public JiandinAction(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * 提交鉴定
     * @param map
     */
    public void getJianding(RxAppCompatActivity act,Map<String,String> map){
        // If the activity stops before the reply arrives, bindUntilEvent unsubscribes, onResult
        // does not run and no action is dispatched.
        Net.getService().sendJianding(map).subscribeOn(Schedulers.io()).compose(act.<BaseResponse>bindUntilEvent
                (ActivityEvent.STOP)).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver(act, new RxObserver.RxResult<BaseResponse>() {
            @Override
            public void onResult(BaseResponse data) {
                // The whole BaseResponse goes out, not just its content or return info.
                dispatcher.dispatch("sendJianding", "data", data);

            }
        }));
    }

    /**
     * 获取预约信息
     * @param map
     */
    public void getYuyue(RxAppCompatActivity act,Map<String,String> map){
        Net.getService().getYuyue(map).subscribeOn(Schedulers.io()).compose(act.<BaseResponse>bindUntilEvent
                (ActivityEvent.STOP)).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver(act, new RxObserver.RxResult<BaseResponse>() {
            @Override
            public void onResult(BaseResponse data) {
                // String.valueOf turns the content into text for Gson; a null content becomes the
                // text null, which Gson parses to a null model.
                AppointMentModel appointMentModel = new Gson().fromJson(
                        String.valueOf(data.getContent()), AppointMentModel.class);
                dispatcher.dispatch("getYuyue", "data", appointMentModel);
            }
        }));
    }

}
