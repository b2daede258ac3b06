// Stands in for ActivityRouter's generated RouterInit: registers the five committed RouterMapping_* classes.
package com.github.mzule.activityrouter.router;

public final class RouterInit {

    // Looked up by name so this file compiles while a mapping's activities are still missing.
    public static void init() {
        for (String module : new String[]{"app", "minelib", "newslib", "shopingcar", "typelib"}) {
            try {
                Class.forName("com.github.mzule.activityrouter.router.RouterMapping_" + module).getMethod("map").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("RouterMapping_" + module, e);
            }
        }
    }
}
