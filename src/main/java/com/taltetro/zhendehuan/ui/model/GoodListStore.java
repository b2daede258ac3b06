/*
 * Turns the result map of the "getGoodlist" action into a code-1 store event: on success it
 * carries the "data" value, and when the "error" key holds a value it carries that text as an
 * error.
 */
package com.taltetro.zhendehuan.ui.model;

import com.bs.baselib.flux.annotation.BindAction;
import com.bs.baselib.flux.dispatcher.Dispatcher;
import com.bs.baselib.flux.stores.Store;

import java.util.HashMap;

public class GoodListStore extends Store {
	public GoodListStore(Dispatcher dispatcher) {
		super(dispatcher);
	}

	@BindAction("getGoodlist")
	public void getGoodlist(HashMap<String, Object> data) {
		// A key whose value is null counts as success here, the same as a missing key.
		if (data.get("error") == null) {
			this.emitStoreChange(new StoreChangeEvent(1, data.get("data")));
		} else {
			this.emitStoreChange(new StoreChangeEvent(1, true, data.get("error").toString()));
		}
	}
}
