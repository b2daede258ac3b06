/*
 * Turns the results of getForgetCode and forgetPwd into change events coded 1 and 2. Each handler
 * sends the payload's data when it has no error entry. Otherwise it sends an error event with the
 * error's text and the same code.
 */
package com.taltetro.zhendehuan.minelib.ui.stores;

import com.bs.baselib.flux.annotation.BindAction;
import com.bs.baselib.flux.dispatcher.Dispatcher;
import com.bs.baselib.flux.stores.Store;

import java.util.HashMap;

public class MyForgetPwdStore extends Store{
    public MyForgetPwdStore(Dispatcher dispatcher) {
        super(dispatcher);
    }
    /**
     * Only the presence of an error entry is checked, so a payload that holds both data and an
     * error is reported as an error.
     */
    @BindAction("getForgetCode")
    public void getForgetCode(HashMap<String, Object> payload) {
        if (payload.get("error") == null) {
            Store.StoreChangeEvent Event = new Store.StoreChangeEvent(1, payload.get("data"));
            emitStoreChange(Event);
        } else {
            Store.StoreChangeEvent Event = new Store.StoreChangeEvent(1, true, payload.get("error").toString());
            emitStoreChange(Event);
        }
    }

    @BindAction("forgetPwd")
    public void forgetPwd(HashMap<String, Object> payload) {
        if (payload.get("error") == null) {
            Store.StoreChangeEvent Event = new Store.StoreChangeEvent(2, payload.get("data"));
            emitStoreChange(Event);
        } else {
            Store.StoreChangeEvent Event = new Store.StoreChangeEvent(2, true, payload.get("error").toString());
            emitStoreChange(Event);
        }
    }
}
