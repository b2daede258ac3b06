/*
 * One shared bus: post pushes into a subject, and each subscriber gets only posts of its type made
 * after it subscribed.
 */
package com.bs.baselib.utils;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Process-wide event bus: subscribers get the posted objects of the type they ask for.
 */
public class RxBus {
    private static final RxBus DEFAULT = new RxBus();
    /**
     * SerializedSubject lets post be called from several threads at once.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(Object o) {
        bus.onNext(o);
    }

    public <T> Observable<T> toObserverable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
