/*
 * Turns the typeList action's result map into one store-change event with code 1, carrying either
 * the data or the error text. Categories and brands share this action and this code, so a receiver
 * must tell them apart by the type of the data object.
 */
package com.taltetro.zhendehuan.typelib.ui.stores;

import com.bs.baselib.flux.annotation.BindAction;
import com.bs.baselib.flux.dispatcher.Dispatcher;
import com.bs.baselib.flux.stores.Store;

import java.util.HashMap;

/**
 * Event code 1: the categories (TypeModel) or the brands (BrandModel), both sent as "typeList".
 */
public class TypeStore extends Store {
    public TypeStore(Dispatcher dispatcher) {
        super(dispatcher);
    }

    @BindAction("typeList")
    public void typeList(HashMap<String, Object> result) {
        // Only the presence of the "error" key decides the branch; data is passed on as it is,
        // even if null.
        if (result.get("error") == null) {
            emitStoreChange(new StoreChangeEvent(1, result.get("data")));
        } else {
            // The true flag marks the event as an error, and the error's toString() is its
            // message.
            emitStoreChange(new StoreChangeEvent(1, true, result.get("error").toString()));
        }
    }
}
