/*
 * Turns the results of two actions into change events: sendJianding emits code 1 and getYuyue code
 * 2. Each handler emits the payload's data when the payload has no error entry. Otherwise it emits
 * an error event carrying the error's text under the same code.
 */
package com.taltetro.zhendehuan.minelib.ui.stores;

import com.bs.baselib.flux.annotation.BindAction;
import com.bs.baselib.flux.dispatcher.Dispatcher;
import com.bs.baselib.flux.stores.Store;

import java.util.HashMap;

public class JiandinStore extends Store {
    public JiandinStore(Dispatcher dispatcher) {
        super(dispatcher);
    }
    /**
     * A null data entry still goes out as a success event with a null object.
     */
    @BindAction("sendJianding")
    public void sendJianding(HashMap<String, Object> payload) {
        if (payload.get("error") == null) {
            Store.StoreChangeEvent Event = new Store.StoreChangeEvent(1, payload.get("data"));
            emitStoreChange(Event);
        } else {
            Store.StoreChangeEvent Event = new Store.StoreChangeEvent(1, true, payload.get("error").toString());
            emitStoreChange(Event);
        }
    }
    @BindAction("getYuyue")
    public void getYuyue(HashMap<String, Object> payload) {
        if (payload.get("error") == null) {
            Store.StoreChangeEvent Event = new Store.StoreChangeEvent(2, payload.get("data"));
            emitStoreChange(Event);
        } else {
            Store.StoreChangeEvent Event = new Store.StoreChangeEvent(2, true, payload.get("error").toString());
            emitStoreChange(Event);
        }
    }
}
