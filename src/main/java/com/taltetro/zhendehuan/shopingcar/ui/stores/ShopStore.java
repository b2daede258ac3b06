/*
 * Converts dispatched payload maps for the cart screen into store-change events: "shopCarList"
 * emits code 1, "shopCarDel" code 2 and "shopCaNum" code 3. Each handler emits the "data" value
 * when the "error" entry is null or absent. Otherwise it emits an error event with the error's
 * string form, so listeners branch on the code and then on the error flag.
 */
package com.taltetro.zhendehuan.shopingcar.ui.stores;

import com.bs.baselib.flux.annotation.BindAction;
import com.bs.baselib.flux.dispatcher.Dispatcher;
import com.bs.baselib.flux.stores.Store;

import java.util.HashMap;

public class ShopStore extends Store {
    public ShopStore(Dispatcher dispatcher) {
        super(dispatcher);
    }


    @BindAction("shopCarList")
    public void  shopCarList(HashMap<String,Object>data){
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
