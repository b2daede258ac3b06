/*
 * Turns the results of the editPwdCode and editPwd actions into change events coded 1 and 2. No
 * error entry means the data is sent; an error entry means an error event with its text under the
 * same code.
 */
package com.taltetro.zhendehuan.minelib.ui.stores;

import com.bs.baselib.flux.annotation.BindAction;
import com.bs.baselib.flux.dispatcher.Dispatcher;
import com.bs.baselib.flux.stores.Store;

import java.util.HashMap;

public class MyEditPwdStore extends Store{
    public MyEditPwdStore(Dispatcher dispatcher) {
        super(dispatcher);
    }
    @BindAction("editPwdCode")
    public void editPwdCode(HashMap<String, Object> payload) {
        if (payload.get("error") == null) {
            Store.StoreChangeEvent Event = new Store.StoreChangeEvent(1, payload.get("data"));
            emitStoreChange(Event);
        } else {
            Store.StoreChangeEvent Event = new Store.StoreChangeEvent(1, true, payload.get("error").toString());
            emitStoreChange(Event);
        }
    }
    /**
     * Shares code 2 between success and failure; the error flag tells them apart.
     */
    @BindAction("editPwd")
    public void editPwd(HashMap<String, Object> payload) {
        if (payload.get("error") == null) {
            Store.StoreChangeEvent Event = new Store.StoreChangeEvent(2, payload.get("data"));
            emitStoreChange(Event);
        } else {
            Store.StoreChangeEvent Event = new Store.StoreChangeEvent(2, true, payload.get("error").toString());
            emitStoreChange(Event);
        }
    }
}
