/*
 * Creates a screen's store and actions creator by reflection from the type arguments S and A of
 * its base class. Both get the same new Dispatcher, so actions dispatched by the creator reach
 * only this screen's store. The constructor wires the listener and registers the store, and
 * release undoes both; screens call it on teardown.
 */
package com.bs.baselib.base;

import com.bs.baselib.flux.dispatcher.Dispatcher;
import com.bs.baselib.flux.stores.Store;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Builds a screen's store and actions creator from the type arguments of its base class
 * (BaseActivity&lt;S, A&gt; and the fragment bases), on a dispatcher of the screen's own.
 */
class Flux {

    final Dispatcher dispatcher = new Dispatcher();
    final Store store;
    final Object actionsCreator;

    Flux(Object screen, Class<?> base, Store.OnChangeListener listener) {
        Type[] args = typeArguments(screen.getClass(), base);
        try {
            // S and A must be concrete classes with a public constructor taking a Dispatcher; a
            // missing constructor is rethrown as IllegalStateException.
            store = (Store) ((Class<?>) args[0]).getConstructor(Dispatcher.class).newInstance(dispatcher);
            actionsCreator = ((Class<?>) args[1]).getConstructor(Dispatcher.class).newInstance(dispatcher);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The listener is set before registering, so the first dispatched action can already emit
        // a change.
        store.setOnChangeListener(listener);
        dispatcher.register(store);
    }

    void release() {
        dispatcher.unregister(store);
        store.setOnChangeListener(null);
    }

    private static Type[] typeArguments(Class<?> cls, Class<?> base) {
        // Walks up from the runtime class to the class that extends base directly. For example,
        // MainActivity extends BaseActivity<MainStore, MainActions> yields [MainStore,
        // MainActions], even for a subclass of MainActivity.
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == base) {
                return ((ParameterizedType) t).getActualTypeArguments();
            }
        }
        throw new IllegalStateException(cls + " names no store and actions creator");
    }
}
