/*
 * Base for stores: each holds its screen's dispatcher and one optional listener and sends change
 * events to it through emitStoreChange. When no listener is set, as after Flux.release, events are
 * silently dropped.
 */
package com.bs.baselib.flux.stores;

import com.bs.baselib.flux.dispatcher.Dispatcher;

/**
 * Base of the stores. A store turns the actions it binds into change events for the screen that owns it.
 */
public class Store {

    /**
     * Receives the store's change events (the owning screen).
     */
    public interface OnChangeListener {
        void onChange(StoreChangeEvent event);
    }

    protected final Dispatcher dispatcher;
    private OnChangeListener listener;

    public Store(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    protected void emitStoreChange(StoreChangeEvent event) {
        if (listener != null) {
            listener.onChange(event);
        }
    }

    /**
     * The code field tells listeners which change happened; one constructor carries a result
     * object, the other an error flag and message.
     */
    public static class StoreChangeEvent {
        public int code;
        public boolean error;
        public String message;
        public Object obj;

        public StoreChangeEvent(int code, Object obj) {
            this.code = code;
            this.obj = obj;
        }

        public StoreChangeEvent(int code, boolean error, String message) {
            this.code = code;
            this.error = error;
            this.message = message;
        }
    }
}
