/*
 * Runs the login flow. A code request dispatches the response's return info as it is. Password or
 * phone login parses the content into a UserModel, saves it through SPUserInfo with the activity
 * as context, and then dispatches it. All three calls send the request on the io scheduler, drop
 * the subscription at the activity's onStop, and handle the reply on the main thread through an
 * RxObserver tied to the activity.
 */
package com.taltetro.zhendehuan.minelib.ui.actions;

import com.bs.baselib.base.SPUserInfo;
import com.bs.baselib.base.UserModel;
import com.bs.baselib.flux.actions.ActionsCreator;
import com.bs.baselib.flux.dispatcher.Dispatcher;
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
 * 登录接口
 */
public class LoginAction extends ActionsCreator{

    /**
     * The dispatcher goes to ActionsCreator, and the callbacks reach it through the inherited
     * field.
     */
    public LoginAction(Dispatcher dispatcher) {
        super(dispatcher);
    }

    public void getLoginCode(RxAppCompatActivity act, Map<String, String> map){
        Net.getService().getLoginCode(map).subscribeOn(Schedulers.io()).compose(act.<BaseResponse>bindUntilEvent
                (ActivityEvent.STOP)).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver(act, new RxObserver.RxResult<BaseResponse>() {
            @Override
            public void onResult(BaseResponse data) {
                // Only getReturnInfo() is forwarded here; the response content is not read.
                dispatcher.dispatch("getLoginCode","data",data.getReturnInfo());
            }
        }));
    }

    public void pwdLogin(RxAppCompatActivity act, Map<String, String> map){
        Net.getService().pwdLogin(map).subscribeOn(Schedulers.io()).compose(act.<BaseResponse>bindUntilEvent
                (ActivityEvent.STOP)).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver(act, new RxObserver.RxResult<BaseResponse>() {
            @Override
            public void onResult(BaseResponse data) {
                UserModel userModel = new Gson().fromJson(
                        String.valueOf(data.getContent()), UserModel.class);
                // Saving comes before dispatch, so whatever handles "pwdLogin" already finds the
                // new user stored; if the activity stops before the reply, neither step happens.
                SPUserInfo.save(act,userModel);
                dispatcher.dispatch("pwdLogin","data",userModel);
            }
        }));
    }

    public void phoneLogin(RxAppCompatActivity act, Map<String, String> map){
        Net.getService().phoneLogin(map).subscribeOn(Schedulers.io()).compose(act.<BaseResponse>bindUntilEvent
                (ActivityEvent.STOP)).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver(act, new RxObserver.RxResult<BaseResponse>() {
            @Override
            public void onResult(BaseResponse data) {
                UserModel userModel = new Gson().fromJson(
                        String.valueOf(data.getContent()), UserModel.class);
                // Same order as password login: store first, then dispatch under "phoneLogin".
                SPUserInfo.save(act,userModel);
                dispatcher.dispatch("phoneLogin","data",userModel);
            }
        }));
    }

}
