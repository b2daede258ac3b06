/*
 * Registers ProductAct under its bare name and under ProductAct/:ids with Routers, both calls
 * sharing one ExtraTypes whose transfer map is null.
 */
package com.github.mzule.activityrouter.router;

import java.util.Map;

public final class RouterMapping_newslib {

    public static final void map() {
        Map<String, String> transfer;
        ExtraTypes types;

        /*ProductAct*/
        transfer = null;
        types = new ExtraTypes();
        types.setTransfer(transfer);
        Routers.map("ProductAct",com.taltetro.zhendehuan.newslib.ui.activity.ProductAct.class,null,types);
        Routers.map("ProductAct/:ids",com.taltetro.zhendehuan.newslib.ui.activity.ProductAct.class,null,types);
    }
}
