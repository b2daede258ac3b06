/*
 * Converts dispatched payload maps for the payment screen into store-change events, one code per
 * action: "buyOrder" 1, "order_pay" 2, "shopCaNum" 3, "sendSms" 4 and "member_index" 5. Every
 * handler emits the "data" value when the "error" entry is null or absent. Otherwise it emits an
 * error event carrying the error's string form, so listeners branch on the code and then on the
 * error flag.
 */
package com.taltetro.zhendehuan.shopingcar.ui.stores;

import com.bs.baselib.flux.annotation.BindAction;
import com.bs.baselib.flux.dispatcher.Dispatcher;
import com.bs.baselib.flux.stores.Store;

import java.util.HashMap;

public class PayTypeStore extends Store {
    public PayTypeStore(Dispatcher dispatcher) {
        super(dispatcher);
    }
    @BindAction("buyOrder")
    public void  buyOrder(HashMap<String,Object>data){
        if (data.get("error")==null){
            emitStoreChange(new StoreChangeEvent(1,data.get("data")));
        }else{
            emitStoreChange(new StoreChangeEvent(1,true,data.get("error").toString()));
        }
    }
    @BindAction("order_pay")
    public void  order_pay(HashMap<String,Object>data){
        if (data.get("error")==null){
            emitStoreChange(new StoreChangeEvent(2,data.get("data")));
        }else{
            emitStoreChange(new StoreChangeEvent(2,true,data.get("error").toString()));
        }
    }
    /**
     * The "shopCaNum" action is also bound with code 3 in ConfrimOrderStore and ShopStore, so code
     * 3 means the same action across those stores.
     */
    @BindAction("shopCaNum")
    public void  shopCaNum(HashMap<String,Object>data){
        if (data.get("error")==null){
            emitStoreChange(new StoreChangeEvent(3,data.get("data")));
        }else{
            emitStoreChange(new StoreChangeEvent(3,true,data.get("error").toString()));
        }
    }
    @BindAction("sendSms")
    public void  sendSms(HashMap<String,Object>data){
        if (data.get("error")==null){
            emitStoreChange(new StoreChangeEvent(4,data.get("data")));
        }else{
            emitStoreChange(new StoreChangeEvent(4,true,data.get("error").toString()));
        }
    }

    @BindAction("member_index")
    public void member_index(HashMap<String, Object> objects) {
        if (objects.get("error") == null)
            emitStoreChange(new StoreChangeEvent(5, objects.get("data")));
        else
            emitStoreChange(new StoreChangeEvent(5, true, objects.get("error").toString()));
    }
}
