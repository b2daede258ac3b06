/*
 * Turns the result of the getSellPage action into a code 1 store change. On success the change
 * carries the data entry; when an error entry is present it carries that entry's text as an error.
 */
package com.taltetro.zhendehuan.newslib.ui.stores;

import com.bs.baselib.flux.annotation.BindAction;
import com.bs.baselib.flux.dispatcher.Dispatcher;
import com.bs.baselib.flux.stores.Store;

import java.util.HashMap;

public class NewsListStore extends Store {

    public NewsListStore(Dispatcher dispatcher) {
        super(dispatcher);
    }

    @BindAction("getSellPage")
    public void getSellPage(HashMap<String, Object> data) {
        if (data.get("error") == null) {
            emitStoreChange(new StoreChangeEvent(1, data.get("data")));
        } else {
            emitStoreChange(new StoreChangeEvent(1, true, data.get("error").toString()));
        }
    }
}
