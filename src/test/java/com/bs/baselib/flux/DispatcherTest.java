/*
 * Checks three things: Dispatcher delivers an action only to stores registered on that same
 * dispatcher, HomeStore turns only the action types it knows into change events, and unregistering
 * stops delivery.
 */
package com.bs.baselib.flux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bs.baselib.flux.dispatcher.Dispatcher;
import com.bs.baselib.flux.stores.Store;
import com.taltetro.zhendehuan.ui.stores.HomeStore;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class DispatcherTest {

    /** Each screen has its own dispatcher: a store sees its own screen's actions only, under its own codes. */
    @Test
    public void storeReceivesOnlyItsOwnDispatchersActions() {
        Dispatcher mine = new Dispatcher(), other = new Dispatcher();
        List<Store.StoreChangeEvent> seen = new ArrayList<>(), seenByOther = new ArrayList<>();
        HomeStore store = new HomeStore(mine);
        store.setOnChangeListener(seen::add);
        mine.register(store);
        HomeStore otherStore = new HomeStore(other);
        otherStore.setOnChangeListener(seenByOther::add);
        other.register(otherStore);

        mine.dispatch("getCity", "data", "city");
        // The size check below expects this type to produce no event, so only the getCity dispatch
        // is counted.
        mine.dispatch("unbound", "data", "x");

        assertEquals(1, seen.size());
        assertEquals(2, seen.get(0).code);
        assertEquals("city", seen.get(0).obj);
        assertTrue(seenByOther.isEmpty());

        mine.unregister(store);
        // With the store unregistered nothing reaches it, so the count stays at one.
        mine.dispatch("syIndex", "data", "x");
        assertEquals(1, seen.size());
    }
}
