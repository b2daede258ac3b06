/*
 * Relays keyword search results as event 1 and cart creation results as event 2, so one listener
 * can tell them apart. Both handlers branch the same way on the map's "error" entry.
 */
package com.taltetro.zhendehuan.ui.stores;

import com.bs.baselib.flux.annotation.BindAction;
import com.bs.baselib.flux.dispatcher.Dispatcher;
import com.bs.baselib.flux.stores.Store;

import java.util.HashMap;

public class GoodsKeySearchStore extends Store {
    public GoodsKeySearchStore(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * 获取搜索数据
     */
    @BindAction("getList")
    public void getList(HashMap<String, Object> result) {
        if (result.get("error") == null) {
            emitStoreChange(new StoreChangeEvent(1, result.get("data")));
        } else {
            // On failure the event carries the error flag and the error's toString() text instead
            // of data. The result map itself must be non-null.
            emitStoreChange(new StoreChangeEvent(1, true, result.get("error").toString()));
        }
    }

    /**
     * 创建购物车
     */
    @BindAction("shopCarCreate")
    public void shopCarCreate(HashMap<String, Object> result) {
        if (result.get("error") == null) {
            emitStoreChange(new StoreChangeEvent(2, result.get("data")));
        } else {
            emitStoreChange(new StoreChangeEvent(2, true, result.get("error").toString()));
        }
    }
}
