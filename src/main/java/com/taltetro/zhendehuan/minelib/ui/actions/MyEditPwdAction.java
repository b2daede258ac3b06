/*
 * Serves the change-password screen with two requests: one asks for a verification code and one
 * submits the change. Each dispatches only the response's return info, under "editPwdCode" or
 * "editPwd", and neither reads the content.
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
 * 修改密码接口
 */
public class MyEditPwdAction extends ActionsCreator{

    /**
     * Hands the dispatcher to ActionsCreator for the callbacks.
     */
    public MyEditPwdAction(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * 修改密码获取验证码
     * @param map
     */
    public void editPwdCode(RxAppCompatActivity act, Map<String,String> map){
        // This class keeps no state between editPwdCode and editPwd, so whatever editPwd needs
        // comes only from its own map.
        Net.getService().editPwdCode(map).subscribeOn(Schedulers.io()).compose(act.<BaseResponse>bindUntilEvent
                (ActivityEvent.STOP)).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver(act, new RxObserver.RxResult<BaseResponse>() {
            @Override
            public void onResult(BaseResponse data) {
                dispatcher.dispatch("editPwdCode","data",data.getReturnInfo());
            }
        }));
    }

    /**
     * 修改密码
     * @param map
     */
    public void editPwd(RxAppCompatActivity act, Map<String,String> map){
        Net.getService().editPwd(map).subscribeOn(Schedulers.io()).compose(act.<BaseResponse>bindUntilEvent
                (ActivityEvent.STOP)).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver(act, new RxObserver.RxResult<BaseResponse>() {
            @Override
            public void onResult(BaseResponse data) {
                dispatcher.dispatch("editPwd","data",data.getReturnInfo());
            }
        }));
    }

}
