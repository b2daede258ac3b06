/*
 * Keeps the screen's Dispatcher for subclasses to send actions through, and parses JSON replies
 * into model classes with Gson.
 */
package com.bs.baselib.flux.actions;

import com.bs.baselib.flux.dispatcher.Dispatcher;
import com.google.gson.Gson;

/**
 * Base of the action creators: each one dispatches its results through its screen's dispatcher.
 */
public class ActionsCreator {

    protected final Dispatcher dispatcher;

    public ActionsCreator(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    protected <T> T jsonToModel(String json, Class<T> cls) {
        // Builds a new Gson for each call.
        return new Gson().fromJson(json, cls);
    }
}
