/*
 * Registers two shopping-cart activities with Routers, each only under a pattern with
 * colon-prefixed segments and a fresh ExtraTypes whose transfer is null.
 */
package com.github.mzule.activityrouter.router;

import java.util.Map;

public final class RouterMapping_shopingcar {

    public static final void map() {
        Map<String, String> transfer;
        ExtraTypes types;

        /*ConfirmOrderAct*/
        transfer = null;
        types = new ExtraTypes();
        types.setTransfer(transfer);
        Routers.map("ConfirmOrderAct/:model",com.taltetro.zhendehuan.shopingcar.ui.act.ConfirmOrderAct.class,null,types);

        /*PayTypeAct*/
        transfer = null;
        types = new ExtraTypes();
        types.setTransfer(transfer);
        // PayTypeAct's pattern has three colon-prefixed segments in order: ids, money, orderno.
        Routers.map("PayTypeAct/:ids/:money/:orderno",com.taltetro.zhendehuan.shopingcar.ui.act.PayTypeAct.class,null,types);
    }
}
