/*
 * Relays the getSaleList and deleteOrder actions as store change events with codes 1 and 2. Each
 * carries the map's "data" value, or an error flag with the error's text when "error" is set.
 */
package com.taltetro.zhendehuan.minelib.ui.stores;

import com.bs.baselib.flux.annotation.BindAction;
import com.bs.baselib.flux.dispatcher.Dispatcher;
import com.bs.baselib.flux.stores.Store;

import java.util.HashMap;

public class SaleStore extends Store {
    public SaleStore(Dispatcher dispatcher) {
        super(dispatcher);
    }

    @BindAction("getSaleList")
    public void getSaleList(HashMap<String, Object> aData) {
        if (aData.get("error") == null) {
            emitStoreChange(new StoreChangeEvent(1, aData.get("data")));
        } else {
            emitStoreChange(new StoreChangeEvent(1, true, aData.get("error").toString()));
        }
    }

    /**
     * A delete result uses code 2, so listeners must not treat every event from this store as a
     * list.
     */
    @BindAction("deleteOrder")
    public void deleteOrder(HashMap<String, Object> aData) {
        if (aData.get("error") == null) {
            emitStoreChange(new StoreChangeEvent(2, aData.get("data")));
        } else {
            emitStoreChange(new StoreChangeEvent(2, true, aData.get("error").toString()));
        }
    }


}
