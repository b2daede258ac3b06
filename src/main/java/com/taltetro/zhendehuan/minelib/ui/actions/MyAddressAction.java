/*
 * Manages the user's address book. Add, list, edit, delete and set-default each send one request
 * with the caller's map as parameters. The four changing calls dispatch only the response's return
 * info, while the list call logs the content and parses it into an AddressListModel. Every call
 * runs on the io scheduler, is dropped when the activity stops, and publishes on the main thread
 * under a type equal to its method name.
 */
package com.taltetro.zhendehuan.minelib.ui.actions;

import android.util.Log;

import com.bs.baselib.flux.actions.ActionsCreator;
import com.bs.baselib.flux.dispatcher.Dispatcher;
import com.bs.baselib.model.AddressListModel;
import com.peldevo.network.BaseResponse;
import com.peldevo.network.Net;
import com.peldevo.network.RxObserver;
import com.google.gson.Gson;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyAddressAction extends ActionsCreator{

    /**
     * Gives the dispatcher to ActionsCreator; each callback below publishes through it.
     */
    public MyAddressAction(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * 添加地址
     * @param map
     */
    public void addAddress(RxAppCompatActivity act,Map<String,String> map){
        // The map goes to the service unchanged; its keys are what the request sends, and this
        // class adds none.
        Net.getService().addAddress(map).subscribeOn(Schedulers.io()).compose(act.<BaseResponse>bindUntilEvent
                (ActivityEvent.STOP)).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver(act, new RxObserver.RxResult<BaseResponse>() {
            @Override
            public void onResult(BaseResponse data) {
                // Only the return info goes out, so listeners get that rather than an address
                // object.
                dispatcher.dispatch("addAddress", "data", data.getReturnInfo());
            }
        }));
    }

    /**
     * 获取我的地址列表
     * @param map
     */
    public void addressList(RxAppCompatActivity act,Map<String,String> map){
        Net.getService().addressList(map).subscribeOn(Schedulers.io()).compose(act.<BaseResponse>bindUntilEvent
                (ActivityEvent.STOP)).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver(act,new RxObserver.RxResult<BaseResponse>() {
            @Override
            public void onResult(BaseResponse data) {
                Log.e("addressList",String.valueOf(data.getContent()));
                // The content text is parsed into AddressListModel; a reply whose content does not
                // fit that shape makes Gson throw inside onResult, after the log line above has
                // run.
                AddressListModel addressListModel = new Gson().fromJson(
                        String.valueOf(data.getContent()), AddressListModel.class);
                dispatcher.dispatch("addressList", "data", addressListModel);
            }
        }));
    }

    /**
     * 编辑我的地址
     * @param map
     */
    public void editAddress(RxAppCompatActivity act,Map<String,String> map){
        Net.getService().editAddress(map).subscribeOn(Schedulers.io()).compose(act.<BaseResponse>bindUntilEvent
                (ActivityEvent.STOP)).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver(act,new RxObserver.RxResult<BaseResponse>() {
            @Override
            public void onResult(BaseResponse data) {
                dispatcher.dispatch("editAddress", "data", data.getReturnInfo());
            }
        }));
    }

    /**
     * 删除地址
     * @param map
     */
    public void delAddress(RxAppCompatActivity act,Map<String,String> map){
        Net.getService().delAddress(map).subscribeOn(Schedulers.io()).compose(act.<BaseResponse>bindUntilEvent
                (ActivityEvent.STOP)).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver(act,new RxObserver.RxResult<BaseResponse>() {
            @Override
            public void onResult(BaseResponse data) {
                // Deletion reports the same way as editing: return info only, under "delAddress".
                dispatcher.dispatch("delAddress", "data", data.getReturnInfo());
            }
        }));
    }

    /**
     * 设置默认地址
     * @param map
     */
    public void setDefaultAddress(RxAppCompatActivity act,Map<String,String> map){
        Net.getService().setDefaultAddress(map).subscribeOn(Schedulers.io()).compose(act.<BaseResponse>bindUntilEvent
                (ActivityEvent.STOP)).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver(act,new RxObserver.RxResult<BaseResponse>() {
            @Override
            public void onResult(BaseResponse data) {
                // No list is reloaded here; fresh address data has to come from a separate
                // addressList call.
                dispatcher.dispatch("setDefaultAddress", "data", data.getReturnInfo());
            }
        }));
    }

}
