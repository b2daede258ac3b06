/*
 * Creates a Fragment reflectively from a fully qualified class name and rethrows any failure as
 * RuntimeException.
 */
package com.bs.baselib.base;

import android.support.v4.app.Fragment;

public class FragmentRouter {
    public static Fragment getFragment(String fullClassName) {
        try {
            Class clazz = Class.forName(fullClassName);
            return (Fragment) clazz.newInstance();
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }
}
