/*
 * Turns the member_index action result into one change event with code 1. The event carries the
 * payload's data when no error entry is present, and the error's text, flagged as an error, when
 * one is.
 */
package com.taltetro.zhendehuan.minelib.ui.stores;

import com.bs.baselib.flux.annotation.BindAction;
import com.bs.baselib.flux.dispatcher.Dispatcher;
import com.bs.baselib.flux.stores.Store;

import java.util.HashMap;

public class MineStore extends Store {
    public MineStore(Dispatcher dispatcher) {
        super(dispatcher);
    }
    @BindAction("member_index")
    public void member_index(HashMap<String, Object> payload) {
        if (payload.get("error") == null) {
            Store.StoreChangeEvent Event = new Store.StoreChangeEvent(1, payload.get("data"));
            emitStoreChange(Event);
        } else {
            Store.StoreChangeEvent Event = new Store.StoreChangeEvent(1, true, payload.get("error").toString());
            emitStoreChange(Event);
        }
    }
}
