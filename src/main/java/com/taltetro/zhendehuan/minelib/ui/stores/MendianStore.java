/*
 * Turns the results of the address-list and province-list actions into change events coded 1 and
 * 2. When the payload has no error entry, the event carries its data. Otherwise the event is
 * flagged as an error and carries the error's text under the same code.
 */
package com.taltetro.zhendehuan.minelib.ui.stores;

import com.bs.baselib.flux.annotation.BindAction;
import com.bs.baselib.flux.dispatcher.Dispatcher;
import com.bs.baselib.flux.stores.Store;

import java.util.HashMap;

public class MendianStore extends Store {
    public MendianStore(Dispatcher dispatcher) {
        super(dispatcher);
    }
    @BindAction("getAddressList")
    public void getAddressList(HashMap<String, Object> payload) {
        if (payload.get("error") == null) {
            Store.StoreChangeEvent Event = new Store.StoreChangeEvent(1, payload.get("data"));
            emitStoreChange(Event);
        } else {
            Store.StoreChangeEvent Event = new Store.StoreChangeEvent(1, true, payload.get("error").toString());
            emitStoreChange(Event);
        }
    }
    /**
     * The error branch calls toString on the entry, so any non-null error object serves as the
     * message.
     */
    @BindAction("getAddressProvinceList")
    public void getAddressProvinceList(HashMap<String, Object> payload) {
        if (payload.get("error") == null) {
            Store.StoreChangeEvent Event = new Store.StoreChangeEvent(2, payload.get("data"));
            emitStoreChange(Event);
        } else {
            Store.StoreChangeEvent Event = new Store.StoreChangeEvent(2, true, payload.get("error").toString());
            emitStoreChange(Event);
        }
    }
}
