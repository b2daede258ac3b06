/*
 * Holds four separate requests used when changing the phone number: two ask for a code and two
 * check one. Each sends the caller's map unchanged and dispatches only its return info under its
 * own method name. This class keeps no state between steps, so the screen decides the order in
 * which they run.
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

public class MyGbPhoneAction extends ActionsCreator{

    /**
     * Hands the dispatcher to ActionsCreator for the four callbacks.
     */
    public MyGbPhoneAction(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * 更换手机原手机验证码
     * @param map
     */
    public void nowPhoneCode(RxAppCompatActivity act, Map<String, String> map){
        // The subscription lasts only until the activity's onStop; a reply that arrives later is
        // not dispatched.
        Net.getService().nowPhoneCode(map).subscribeOn(Schedulers.io()).compose(act.<BaseResponse>bindUntilEvent
                (ActivityEvent.STOP)).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver(act, new RxObserver.RxResult<BaseResponse>() {
            @Override
            public void onResult(BaseResponse data) {
                dispatcher.dispatch("nowPhoneCode", "data", data.getReturnInfo());
            }
        }));
    }

    /**
     * 校验原手机验证码
     * @param map
     */
    public void checkNowPhone(RxAppCompatActivity act, Map<String, String> map){
        Net.getService().checkNowPhone(map).subscribeOn(Schedulers.io()).compose(act.<BaseResponse>bindUntilEvent
                (ActivityEvent.STOP)).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver(act, new RxObserver.RxResult<BaseResponse>() {
            @Override
            public void onResult(BaseResponse data) {
                // Dispatched as "checkNowPhone"; nothing here stops a caller from requesting
                // newPhoneCode before this check returns.
                dispatcher.dispatch("checkNowPhone", "data", data.getReturnInfo());
            }
        }));
    }

    /**
     * 更换手机校验手机号验证码
     * @param map
     */
    public void checkNewPhone(RxAppCompatActivity act, Map<String, String> map){
        Net.getService().checkNewPhone(map).subscribeOn(Schedulers.io()).compose(act.<BaseResponse>bindUntilEvent
                (ActivityEvent.STOP)).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver(act, new RxObserver.RxResult<BaseResponse>() {
            @Override
            public void onResult(BaseResponse data) {
                // Return info only; this class does not store the new number anywhere.
                dispatcher.dispatch("checkNewPhone", "data", data.getReturnInfo());
            }
        }));
    }

    /**
     * 更换手机新手机验证码
     * @param map
     */
    public void newPhoneCode(RxAppCompatActivity act, Map<String, String> map){
        Net.getService().newPhoneCode(map).subscribeOn(Schedulers.io()).compose(act.<BaseResponse>bindUntilEvent
                (ActivityEvent.STOP)).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver(act, new RxObserver.RxResult<BaseResponse>() {
            @Override
            public void onResult(BaseResponse data) {
                dispatcher.dispatch("newPhoneCode", "data", data.getReturnInfo());
            }
        }));
    }

}
