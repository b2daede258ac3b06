/*
 * Eagerly built singleton with no state; getInstance always returns the same object.
 */
package com.bs.baselib.utils;

/**
 * Process-wide singleton created at application start.
 */
public class BaseTabUtils {
    private static final BaseTabUtils INSTANCE = new BaseTabUtils();

    public static BaseTabUtils getInstance() {
        return INSTANCE;
    }
}
