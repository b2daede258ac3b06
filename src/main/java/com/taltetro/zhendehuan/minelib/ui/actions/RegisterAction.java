/*
 * Covers the two network steps of sign-up: requesting a registration code for a phone number, then
 * submitting the registration form. Each call runs the service request on the IO scheduler, ties
 * it to the activity so it is dropped at STOP, and handles the reply on the main thread through
 * RxObserver. On success it dispatches the response's return info under an action type named after
 * the method, "get_reg_code" or "register".
 */
package com.taltetro.zhendehuan.minelib.ui.actions;

import android.util.Log;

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

public class RegisterAction extends ActionsCreator {

    public RegisterAction(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * 获取注册验证码
     *
     * @param tel
     */
    public void get_reg_code(RxAppCompatActivity context, String tel) {
        // The phone number is passed to the service unchanged; any format checks have to happen
        // before this call.
        Net.getService().get_reg_code(
                tel
        )
                .subscribeOn(Schedulers.io())
                .compose(context.<BaseResponse>bindUntilEvent(ActivityEvent.STOP))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver(context, new RxObserver.RxResult<BaseResponse>() {
                    @Override
                    public void onResult(BaseResponse data) {
                        dispatcher.dispatch("get_reg_code", "data", data.getReturnInfo());
                    }
                }));
    }

    public void register(RxAppCompatActivity context, Map<String, String> params) {
        Net.getService().register(
                params
        )
                .subscribeOn(Schedulers.io())
                .compose(context.<BaseResponse>bindUntilEvent(ActivityEvent.STOP))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver(context, new RxObserver.RxResult<BaseResponse>() {
                    @Override
                    public void onResult(BaseResponse data) {
                        // The raw content is only written to the log at error level; the dispatch
                        // below carries just the return info.
                        Log.e("register",data.getContent()+"");
                        dispatcher.dispatch("register", "data",data.getReturnInfo());
                    }
                }));
    }
}
