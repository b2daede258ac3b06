/*
 * Immutable pair handed to EventBus subscribers; obj is untyped, so a receiver casts it according
 * to code.
 */
package com.bs.baselib.model;

/**
 * EventBus payload: a code and the object that goes with it.
 */
public class MessageEvent {
    private final int code;
    private final Object obj;

    public MessageEvent(int code, Object obj) {
        this.code = code;
        this.obj = obj;
    }

    public int getCode() {
        return code;
    }

    public Object getObj() {
        return obj;
    }
}
