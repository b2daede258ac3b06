/*
 * Emits store change events for the home page: number 1 for the home index data and 2 for the city
 * list. Each event carries either the "data" value or an error message.
 */
package com.taltetro.zhendehuan.ui.stores;

import com.bs.baselib.flux.annotation.BindAction;
import com.bs.baselib.flux.dispatcher.Dispatcher;
import com.bs.baselib.flux.stores.Store;

import java.util.HashMap;

public class HomeStore extends Store {
    public HomeStore(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * 首页数据获取
     */
    @BindAction("syIndex")
    public void syIndex(HashMap<String, Object> result) {
        if (result.get("error") == null) {
            emitStoreChange(new StoreChangeEvent(1, result.get("data")));
        } else {
            emitStoreChange(new StoreChangeEvent(1, true, result.get("error").toString()));
        }
    }

    /**
     * 获取城市
     */
    @BindAction("getCity")
    public void getCity(HashMap<String, Object> result) {
        // Only a null "error" entry counts as success; any non-null error object, whatever its
        // type, is reported through its toString() text.
        if (result.get("error") == null) {
            emitStoreChange(new StoreChangeEvent(2, result.get("data")));
        } else {
            emitStoreChange(new StoreChangeEvent(2, true, result.get("error").toString()));
        }
    }
}
