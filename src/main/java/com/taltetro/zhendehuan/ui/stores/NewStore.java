/*
 * Relays message results: the news list is emitted as event 1 and a single message's detail as
 * event 2. Each event carries the data on success, or is flagged with an error message when the
 * result map holds an "error" entry.
 */
package com.taltetro.zhendehuan.ui.stores;

import com.bs.baselib.flux.annotation.BindAction;
import com.bs.baselib.flux.dispatcher.Dispatcher;
import com.bs.baselib.flux.stores.Store;

import java.util.HashMap;

public class NewStore extends Store {
    public NewStore(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * 获取消息
     */
    @BindAction("getNewsList")
    public void getNewsList(HashMap<String, Object> result) {
        if (result.get("error") == null) {
            emitStoreChange(new StoreChangeEvent(1, result.get("data")));
        } else {
            emitStoreChange(new StoreChangeEvent(1, true, result.get("error").toString()));
        }
    }

    /**
     * 查看消息详情
     */
    @BindAction("seeNews")
    public void seeNews(HashMap<String, Object> result) {
        // Number 2 here means message detail, while in HomeStore it means cities, so an event
        // number only has meaning within the store that emitted it.
        if (result.get("error") == null) {
            emitStoreChange(new StoreChangeEvent(2, result.get("data")));
        } else {
            emitStoreChange(new StoreChangeEvent(2, true, result.get("error").toString()));
        }
    }

}
