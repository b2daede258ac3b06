/*
 * Relays the get_reg_code and register actions as store change events with codes 1 and 2. Each
 * carries the map's "data" value, or the "error" entry's text when that key holds a non-null
 * value.
 */
package com.taltetro.zhendehuan.minelib.ui.stores;

import com.bs.baselib.flux.annotation.BindAction;
import com.bs.baselib.flux.dispatcher.Dispatcher;
import com.bs.baselib.flux.stores.Store;

import java.util.HashMap;

public class RegisterStore extends Store {
    public RegisterStore(Dispatcher dispatcher) {
        super(dispatcher);
    }

    @BindAction("get_reg_code")
    public void getCode(HashMap<String, Object> aData) {
        if (aData.get("error") == null) {
            emitStoreChange(new StoreChangeEvent(1, aData.get("data")));
        } else {
            emitStoreChange(new StoreChangeEvent(1, true, aData.get("error").toString()));
        }
    }

    /**
     * The handler is named signup but is bound to "register", and it reports under code 2.
     */
    @BindAction("register")
    public void signup(HashMap<String, Object> aData) {
        if (aData.get("error") == null) {
            emitStoreChange(new StoreChangeEvent(2, aData.get("data")));
        } else {
            emitStoreChange(new StoreChangeEvent(2, true, aData.get("error").toString()));
        }
    }
}
