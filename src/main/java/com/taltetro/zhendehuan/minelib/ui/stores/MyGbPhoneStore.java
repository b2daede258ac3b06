/*
 * Turns four phone-related action results into change events: nowPhoneCode is code 1,
 * checkNowPhone 2, checkNewPhone 3 and newPhoneCode 4. Each handler emits the payload's data when
 * it has no error entry. Otherwise it emits an error event holding the error's text under the same
 * code.
 */
package com.taltetro.zhendehuan.minelib.ui.stores;

import com.bs.baselib.flux.annotation.BindAction;
import com.bs.baselib.flux.dispatcher.Dispatcher;
import com.bs.baselib.flux.stores.Store;

import java.util.HashMap;

public class MyGbPhoneStore extends Store{
    public MyGbPhoneStore(Dispatcher dispatcher) {
        super(dispatcher);
    }
    @BindAction("nowPhoneCode")
    public void nowPhoneCode(HashMap<String, Object> payload) {
        if (payload.get("error") == null) {
            Store.StoreChangeEvent Event = new Store.StoreChangeEvent(1, payload.get("data"));
            emitStoreChange(Event);
        } else {
            Store.StoreChangeEvent Event = new Store.StoreChangeEvent(1, true, payload.get("error").toString());
            emitStoreChange(Event);
        }
    }
    /**
     * Codes 2 and 3 come from separate handlers, so a view can handle the check of the current
     * number and of the new number differently.
     */
    @BindAction("checkNowPhone")
    public void checkNowPhone(HashMap<String, Object> payload) {
        if (payload.get("error") == null) {
            Store.StoreChangeEvent Event = new Store.StoreChangeEvent(2, payload.get("data"));
            emitStoreChange(Event);
        } else {
            Store.StoreChangeEvent Event = new Store.StoreChangeEvent(2, true, payload.get("error").toString());
            emitStoreChange(Event);
        }
    }
    @BindAction("checkNewPhone")
    public void checkNewPhone(HashMap<String, Object> payload) {
        if (payload.get("error") == null) {
            Store.StoreChangeEvent Event = new Store.StoreChangeEvent(3, payload.get("data"));
            emitStoreChange(Event);
        } else {
            Store.StoreChangeEvent Event = new Store.StoreChangeEvent(3, true, payload.get("error").toString());
            emitStoreChange(Event);
        }
    }
    /**
     * Code 4 is the last used here; a handler added to this store needs a fresh code.
     */
    @BindAction("newPhoneCode")
    public void newPhoneCode(HashMap<String, Object> payload) {
        if (payload.get("error") == null) {
            Store.StoreChangeEvent Event = new Store.StoreChangeEvent(4, payload.get("data"));
            emitStoreChange(Event);
        } else {
            Store.StoreChangeEvent Event = new Store.StoreChangeEvent(4, true, payload.get("error").toString());
            emitStoreChange(Event);
        }
    }
}
