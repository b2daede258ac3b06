// Stands in for ActivityRouter's generated RouterInit: registers the five committed RouterMapping_* classes.
package com.github.mzule.activityrouter.router;

public final class RouterInit {

    public static void init() {
        RouterMapping_app.map();
        RouterMapping_minelib.map();
        RouterMapping_newslib.map();
        RouterMapping_shopingcar.map();
        RouterMapping_typelib.map();
    }
}
