/*
 * Keeps a list of stores and, for each dispatched type, calls every public @BindAction method
 * whose value matches, passing the key/value pairs as one HashMap. Stores are called in
 * registration order and share the same payload map. An exception thrown by a store method stops
 * the dispatch and is rethrown to the caller.
 */
package com.bs.baselib.flux.dispatcher;

import com.bs.baselib.flux.annotation.BindAction;
import com.bs.baselib.flux.stores.Store;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Hands each action to the @BindAction methods of the stores registered with it. Every screen has its
 * own dispatcher, so a store only sees the actions of its own screen.
 */
public class Dispatcher {

    private final List<Store> stores = new ArrayList<>();

    public void register(Store store) {
        // Registering the same store twice has no effect, so each action reaches it once.
        if (!stores.contains(store)) {
            stores.add(store);
        }
    }

    public void unregister(Store store) {
        stores.remove(store);
    }

    /**
     * keyValues are key, value pairs; they reach the store methods as one HashMap.
     */
    public void dispatch(String type, Object... keyValues) {
        HashMap<String, Object> payload = new HashMap<>();
        // Reads pairs and drops an odd trailing key: dispatch("t", "a", 1, "b") gives {a=1}. Keys
        // must be Strings, or the cast throws.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            payload.put((String) keyValues[i], keyValues[i + 1]);
        }
        // Iterates over a copy so a store method may register or unregister stores during
        // dispatch.
        for (Store store : new ArrayList<>(stores)) {
            // getMethods() lists only public methods, including inherited ones, so bound methods
            // must be public.
            for (Method method : store.getClass().getMethods()) {
                BindAction bind = method.getAnnotation(BindAction.class);
                if (bind == null || !bind.value().equals(type)) {
                    continue;
                }
                try {
                    // A bound method must take exactly one parameter that accepts a HashMap, or
                    // invoke throws IllegalArgumentException.
                    method.invoke(store, payload);
                } catch (InvocationTargetException e) {
                    // Unwraps the reflection wrapper so a RuntimeException from a store reaches
                    // the caller as itself.
                    Throwable cause = e.getCause();
                    throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
