/*
 * Turns the results of five address actions into change events, one code each: add 1, list 2, edit
 * 3, delete 4 and set default 5. Every handler checks only whether the payload has an error entry.
 * Without one, the event carries the data; with one, it carries the error's text and the error
 * flag. Views switch on these codes, so changing a number here changes which branch a view runs.
 */
package com.taltetro.zhendehuan.minelib.ui.stores;

import com.bs.baselib.flux.annotation.BindAction;
import com.bs.baselib.flux.dispatcher.Dispatcher;
import com.bs.baselib.flux.stores.Store;

import java.util.HashMap;

public class MyAddressStore extends Store {

    public MyAddressStore(Dispatcher dispatcher) {
        super(dispatcher);
    }
    @BindAction("addAddress")
    public void addAddress(HashMap<String, Object> payload) {
        if (payload.get("error") == null) {
            Store.StoreChangeEvent Event = new Store.StoreChangeEvent(1, payload.get("data"));
            emitStoreChange(Event);
        } else {
            Store.StoreChangeEvent Event = new Store.StoreChangeEvent(1, true, payload.get("error").toString());
            emitStoreChange(Event);
        }
    }

    /**
     * The list result emits code 2 with whatever object the data entry holds; this store keeps no
     * field for it.
     */
    @BindAction("addressList")
    public void addressList(HashMap<String, Object> payload) {
        if (payload.get("error") == null) {
            Store.StoreChangeEvent Event = new Store.StoreChangeEvent(2, payload.get("data"));
            emitStoreChange(Event);
        } else {
            Store.StoreChangeEvent Event = new Store.StoreChangeEvent(2, true, payload.get("error").toString());
            emitStoreChange(Event);
        }
    }

    @BindAction("editAddress")
    public void editAddress(HashMap<String, Object> payload) {
        if (payload.get("error") == null) {
            Store.StoreChangeEvent Event = new Store.StoreChangeEvent(3, payload.get("data"));
            emitStoreChange(Event);
        } else {
            Store.StoreChangeEvent Event = new Store.StoreChangeEvent(3, true, payload.get("error").toString());
            emitStoreChange(Event);
        }
    }

    /**
     * A delete result that succeeds but holds no data still emits code 4 with a null object.
     */
    @BindAction("delAddress")
    public void delAddress(HashMap<String, Object> payload) {
        if (payload.get("error") == null) {
            Store.StoreChangeEvent Event = new Store.StoreChangeEvent(4, payload.get("data"));
            emitStoreChange(Event);
        } else {
            Store.StoreChangeEvent Event = new Store.StoreChangeEvent(4, true, payload.get("error").toString());
            emitStoreChange(Event);
        }
    }

    /**
     * Code 5 is the highest here; a new handler needs a code that no other handler in this store
     * uses.
     */
    @BindAction("setDefaultAddress")
    public void setDefaultAddress(HashMap<String, Object> payload) {
        if (payload.get("error") == null) {
            Store.StoreChangeEvent Event = new Store.StoreChangeEvent(5, payload.get("data"));
            emitStoreChange(Event);
        } else {
            Store.StoreChangeEvent Event = new Store.StoreChangeEvent(5, true, payload.get("error").toString());
            emitStoreChange(Event);
        }
    }
}
