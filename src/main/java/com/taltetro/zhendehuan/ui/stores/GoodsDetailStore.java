/*
 * Turns the goods detail screen's results into store change events. Each handler, bound by
 * @BindAction to an action name, reads its result map and emits exactly one StoreChangeEvent with
 * a fixed number: 1 for product info, 2 for cart creation, 3 for adding a favorite and 4 for
 * removing one. Listeners tell the outcomes apart only by that number, so the numbers must stay
 * distinct within this store.
 */
package com.taltetro.zhendehuan.ui.stores;

import com.bs.baselib.flux.annotation.BindAction;
import com.bs.baselib.flux.dispatcher.Dispatcher;
import com.bs.baselib.flux.stores.Store;

import java.util.HashMap;

public class GoodsDetailStore extends Store {
    public GoodsDetailStore(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * 商品详情获取
     */
    @BindAction("productInfo")
    public void productInfo(HashMap<String, Object> result) {
        // HashMap.get also returns null for an absent key, so success means no error entry at all;
        // the "data" value is passed on as is, even if it is null.
        if (result.get("error") == null) {
            emitStoreChange(new StoreChangeEvent(1, result.get("data")));
        } else {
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

    /**
     * 添加收藏
     */
    @BindAction("collectionAdd")
    public void collectionAdd(HashMap<String, Object> result) {
        if (result.get("error") == null) {
            emitStoreChange(new StoreChangeEvent(3, result.get("data")));
        } else {
            emitStoreChange(new StoreChangeEvent(3, true, result.get("error").toString()));
        }
    }

    /**
     * 删除收藏
     */
    @BindAction("collectionDelId")
    public void collectionDelId(HashMap<String, Object> result) {
        if (result.get("error") == null) {
            emitStoreChange(new StoreChangeEvent(4, result.get("data")));
        } else {
            emitStoreChange(new StoreChangeEvent(4, true, result.get("error").toString()));
        }
    }
}
