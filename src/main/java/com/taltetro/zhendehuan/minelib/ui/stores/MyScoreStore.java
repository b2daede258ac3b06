/*
 * Turns three dispatcher actions (point_list, point_index and phoneLogin) into store change events
 * with codes 1, 2 and 3. Each handler reads the action's map: with no "error" entry it emits the
 * "data" value, and otherwise it emits an error event carrying the error's text.
 */
package com.taltetro.zhendehuan.minelib.ui.stores;

import com.bs.baselib.flux.annotation.BindAction;
import com.bs.baselib.flux.dispatcher.Dispatcher;
import com.bs.baselib.flux.stores.Store;

import java.util.HashMap;

public class MyScoreStore extends Store {
    public MyScoreStore(Dispatcher dispatcher) {
        super(dispatcher);
    }

    @BindAction("point_list")
    public void point_list(HashMap<String, Object> aData) {
        // Success is decided by the "error" key alone, so a map holding neither key still emits
        // code 1 with a null payload.
        if (aData.get("error") == null) {
            emitStoreChange(new StoreChangeEvent(1, aData.get("data")));
        } else {
            emitStoreChange(new StoreChangeEvent(1, true, aData.get("error").toString()));
        }
    }

    @BindAction("point_index")
    public void point_index(HashMap<String, Object> aData) {
        if (aData.get("error") == null) {
            emitStoreChange(new StoreChangeEvent(2, aData.get("data")));
        } else {
            emitStoreChange(new StoreChangeEvent(2, true, aData.get("error").toString()));
        }
    }

    @BindAction("phoneLogin")
    public void phoneLogin(HashMap<String, Object> aData) {
        if (aData.get("error") == null) {
            emitStoreChange(new StoreChangeEvent(3, aData.get("data")));
        } else {
            emitStoreChange(new StoreChangeEvent(3, true, aData.get("error").toString()));
        }
    }


}
