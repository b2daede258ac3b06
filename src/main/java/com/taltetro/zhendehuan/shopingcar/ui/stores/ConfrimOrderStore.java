/*
 * Converts dispatched payload maps for the order-confirmation screen into store-change events.
 * Each of the three bound handlers treats a null or absent "error" entry as success and emits the
 * "data" value; otherwise it emits an error event with the error's toString text. Codes 1 to 3
 * tell listeners which action produced the event.
 */
package com.taltetro.zhendehuan.shopingcar.ui.stores;

import com.bs.baselib.flux.annotation.BindAction;
import com.bs.baselib.flux.dispatcher.Dispatcher;
import com.bs.baselib.flux.stores.Store;

import java.util.HashMap;

public class ConfrimOrderStore extends Store {
    public ConfrimOrderStore(Dispatcher dispatcher) {
        super(dispatcher);
    }
    @BindAction("shopCarOrderData")
    public void  shopCarOrderData(HashMap<String,Object>data){
        if (data.get("error")==null){
            emitStoreChange(new StoreChangeEvent(1,data.get("data")));
        }else{
            emitStoreChange(new StoreChangeEvent(1,true,data.get("error").toString()));
        }
    }
    @BindAction("shopCarDel")
    public void  shopCarDel(HashMap<String,Object>data){
        if (data.get("error")==null){
            emitStoreChange(new StoreChangeEvent(2,data.get("data")));
        }else{
            emitStoreChange(new StoreChangeEvent(2,true,data.get("error").toString()));
        }
    }
    @BindAction("shopCaNum")
    public void  shopCaNum(HashMap<String,Object>data){
        if (data.get("error")==null){
            emitStoreChange(new StoreChangeEvent(3,data.get("data")));
        }else{
            emitStoreChange(new StoreChangeEvent(3,true,data.get("error").toString()));
        }
    }

}
