/*
 * Provides a map() entry point that registers no routes, since its body is empty.
 */
package com.github.mzule.activityrouter.router;

public final class RouterMapping_typelib {

    public static final void map() {
    }
}
