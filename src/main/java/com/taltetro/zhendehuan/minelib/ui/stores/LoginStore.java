/*
 * Turns login-related action results into change events coded 1, 2 and 3, for the code request,
 * password login and phone login handlers. A payload without an error entry emits its data. One
 * with an error emits an error event with the error's text, keeping the same code so a view can
 * tell which call failed.
 */
package com.taltetro.zhendehuan.minelib.ui.stores;

import com.bs.baselib.flux.annotation.BindAction;
import com.bs.baselib.flux.dispatcher.Dispatcher;
import com.bs.baselib.flux.stores.Store;

import java.util.HashMap;

public class LoginStore extends Store {

    public LoginStore(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * Bound under the name getLoginCode, which differs from the method name getCode.
     */
    @BindAction("getLoginCode")
    public void getCode(HashMap<String, Object> payload) {
        if (payload.get("error") == null) {
            Store.StoreChangeEvent Event = new Store.StoreChangeEvent(1, payload.get("data"));
            emitStoreChange(Event);
        } else {
            Store.StoreChangeEvent Event = new Store.StoreChangeEvent(1, true, payload.get("error").toString());
            emitStoreChange(Event);
        }
    }

    /**
     * Success and failure share code 2, so a view checks the event's error flag before using its
     * object.
     */
    @BindAction("pwdLogin")
    public void pwdLogin(HashMap<String, Object> payload) {
        if (payload.get("error") == null) {
            Store.StoreChangeEvent Event = new Store.StoreChangeEvent(2, payload.get("data"));
            emitStoreChange(Event);
        } else {
            Store.StoreChangeEvent Event = new Store.StoreChangeEvent(2, true, payload.get("error").toString());
            emitStoreChange(Event);
        }
    }
    @BindAction("phoneLogin")
    public void phoneLogin(HashMap<String, Object> payload) {
        if (payload.get("error") == null) {
            Store.StoreChangeEvent Event = new Store.StoreChangeEvent(3, payload.get("data"));
            emitStoreChange(Event);
        } else {
            Store.StoreChangeEvent Event = new Store.StoreChangeEvent(3, true, payload.get("error").toString());
            emitStoreChange(Event);
        }
    }
}
