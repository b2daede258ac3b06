/*
 * Two-field message whose fields are public and non-final.
 */
package com.bs.baselib.utils;

/**
 * RxBus payload: a code and a text.
 */
public class Event {
    public int what;
    public String msg;

    public Event(int what, String msg) {
        this.what = what;
        this.msg = msg;
    }
}
