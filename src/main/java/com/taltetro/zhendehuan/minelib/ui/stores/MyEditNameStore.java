/*
 * Turns the results of the editUanme and editIdCard actions into change events coded 1 and 2. A
 * payload without an error entry yields an event with its data. One with an error yields an error
 * event with the error's text under the same code.
 */
package com.taltetro.zhendehuan.minelib.ui.stores;

import com.bs.baselib.flux.annotation.BindAction;
import com.bs.baselib.flux.dispatcher.Dispatcher;
import com.bs.baselib.flux.stores.Store;

import java.util.HashMap;

public class MyEditNameStore extends Store{
    public MyEditNameStore(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * The annotation name and the method name are both spelled editUanme.
     */
    @BindAction("editUanme")
    public void editUanme(HashMap<String, Object> payload) {
        if (payload.get("error") == null) {
            Store.StoreChangeEvent Event = new Store.StoreChangeEvent(1, payload.get("data"));
            emitStoreChange(Event);
        } else {
            Store.StoreChangeEvent Event = new Store.StoreChangeEvent(1, true, payload.get("error").toString());
            emitStoreChange(Event);
        }
    }
    @BindAction("editIdCard")
    public void editIdCard(HashMap<String, Object> payload) {
        if (payload.get("error") == null) {
            Store.StoreChangeEvent Event = new Store.StoreChangeEvent(2, payload.get("data"));
            emitStoreChange(Event);
        } else {
            Store.StoreChangeEvent Event = new Store.StoreChangeEvent(2, true, payload.get("error").toString());
            emitStoreChange(Event);
        }
    }
}
