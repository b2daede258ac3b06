/*
 * Sends edits to two profile fields, the name and the ID card number. Each reply's return info is
 * dispatched under the method's own name. Requests run on the io scheduler and replies on the main
 * thread; a reply that arrives after the activity stops is dropped.
 */
package com.taltetro.zhendehuan.minelib.ui.actions;

import com.bs.baselib.flux.actions.ActionsCreator;
import com.bs.baselib.flux.dispatcher.Dispatcher;
import com.peldevo.network.BaseResponse;
import com.peldevo.network.Net;
import com.peldevo.network.RxObserver;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyEditNameAction extends ActionsCreator{

    /**
     * Passes the dispatcher to ActionsCreator for the callbacks.
     */
    public MyEditNameAction(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * 修改姓名
     * @param map
     */
    public void editUanme(RxAppCompatActivity act,Map<String, String> map){
        Net.getService().editUanme(map).subscribeOn(Schedulers.io()).compose(act.<BaseResponse>bindUntilEvent
                (ActivityEvent.STOP)).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver(act,new RxObserver.RxResult<BaseResponse>() {
            @Override
            public void onResult(BaseResponse data) {
                // The type string keeps the editUanme spelling, so anything listening for this
                // action has to use that same spelling.
                dispatcher.dispatch("editUanme", "data", data.getReturnInfo());
            }
        }));
    }

    /**
     * 修改身份证号
     * @param map
     */
    public void editIdCard(RxAppCompatActivity act,Map<String, String> map){
        Net.getService().editIdCard(map).subscribeOn(Schedulers.io()).compose(act.<BaseResponse>bindUntilEvent
                (ActivityEvent.STOP)).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver(act,new RxObserver.RxResult<BaseResponse>() {
            @Override
            public void onResult(BaseResponse data) {
                dispatcher.dispatch("editIdCard", "data", data.getReturnInfo());
            }
        }));
    }

}
