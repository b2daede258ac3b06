/*
 * Kept at runtime because Dispatcher finds these methods by reflection and matches value with
 * equals against the dispatched type.
 */
package com.bs.baselib.flux.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a public store method that receives the payload of the action type given as value.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface BindAction {
    String value();
}
