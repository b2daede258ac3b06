/*
 * Handles the forgotten-password flow: request a code, then submit the reset. Each step is one
 * network call whose return info is dispatched on the main thread. The request runs on the io
 * scheduler and is bound to the activity, so leaving the screen before a reply arrives cancels its
 * dispatch.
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

/**
 * 忘记密码接口
 */
public class MyForgetPwdAction extends ActionsCreator{

    /**
     * Passes the dispatcher up to ActionsCreator for the callbacks.
     */
    public MyForgetPwdAction(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * 忘记密码获取验证码
     * @param map
     */
    public void getForgetCode(RxAppCompatActivity act, Map<String,String> map){
        Net.getService().getForgetCode(map).subscribeOn(Schedulers.io()).compose(act.<BaseResponse>bindUntilEvent
                (ActivityEvent.STOP)).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver(act, new RxObserver.RxResult<BaseResponse>() {
            @Override
            public void onResult(BaseResponse data) {
                dispatcher.dispatch("getForgetCode","data",data.getReturnInfo());
            }
        }));
    }

    /**
     * 忘记密码修改
     * @param map
     */
    public void forgetPwd(RxAppCompatActivity act, Map<String,String> map){
        Net.getService().forgetPwd(map).subscribeOn(Schedulers.io()).compose(act.<BaseResponse>bindUntilEvent
                (ActivityEvent.STOP)).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver(act, new RxObserver.RxResult<BaseResponse>() {
            @Override
            public void onResult(BaseResponse data) {
                // Only the reset's return info goes out under "forgetPwd"; unlike login, nothing
                // is saved here.
                dispatcher.dispatch("forgetPwd","data",data.getReturnInfo());
            }
        }));
    }

}
