/*
 * Registers route strings for eight activity classes of the minelib module with Routers in one
 * static map() call. Each block creates its own ExtraTypes with a null transfer map and reuses it
 * for every route of that class. Routes are a bare name, a name with a colon-prefixed segment, or
 * both.
 */
package com.github.mzule.activityrouter.router;

import java.util.Map;

public final class RouterMapping_minelib {

    public static final void map() {
        Map<String, String> transfer;
        ExtraTypes types;

        /*RegisterAct*/
        transfer = null;
        types = new ExtraTypes();
        types.setTransfer(transfer);
        Routers.map("RegisterAct",com.taltetro.zhendehuan.minelib.ui.act.user.RegisterAct.class,null,types);

        /*LoginAct*/
        transfer = null;
        types = new ExtraTypes();
        types.setTransfer(transfer);
        Routers.map("LoginAct",com.taltetro.zhendehuan.minelib.ui.act.user.LoginAct.class,null,types);
        // The key pattern uses the prefix LoginActs rather than the bare LoginAct.
        Routers.map("LoginActs/:key",com.taltetro.zhendehuan.minelib.ui.act.user.LoginAct.class,null,types);

        /*UserAgreementAct*/
        transfer = null;
        types = new ExtraTypes();
        types.setTransfer(transfer);
        Routers.map("UserAgreementAct",com.taltetro.zhendehuan.minelib.ui.act.user.UserAgreementAct.class,null,types);

        /*MyFxAct*/
        transfer = null;
        types = new ExtraTypes();
        types.setTransfer(transfer);
        Routers.map("MyFxAct",com.taltetro.zhendehuan.minelib.ui.act.my.MyFxAct.class,null,types);
        Routers.map("MyFxActs/:key",com.taltetro.zhendehuan.minelib.ui.act.my.MyFxAct.class,null,types);

        /*MyOrderAct*/
        transfer = null;
        types = new ExtraTypes();
        types.setTransfer(transfer);
        Routers.map("MyOrderAct",com.taltetro.zhendehuan.minelib.ui.act.my.MyOrderAct.class,null,types);

        /*MySaleAct*/
        transfer = null;
        types = new ExtraTypes();
        types.setTransfer(transfer);
        Routers.map("MySaleAct",com.taltetro.zhendehuan.minelib.ui.act.my.MySaleAct.class,null,types);
        // MySaleActss carries no colon segment, so it is a second plain route string for
        // MySaleAct.
        Routers.map("MySaleActss",com.taltetro.zhendehuan.minelib.ui.act.my.MySaleAct.class,null,types);

        /*MyManagerAddressAct*/
        transfer = null;
        types = new ExtraTypes();
        types.setTransfer(transfer);
        // MyManagerAddressAct is registered only with a colon-prefixed key segment, with no
        // bare-name route.
        Routers.map("MyManagerAddressAct/:key",com.taltetro.zhendehuan.minelib.ui.act.my.MyManagerAddressAct.class,null,types);

        /*MendianAct*/
        transfer = null;
        types = new ExtraTypes();
        types.setTransfer(transfer);
        Routers.map("MendianAct",com.taltetro.zhendehuan.minelib.ui.act.my.MendianAct.class,null,types);
        // The store pattern uses prefix MendianActs, unlike the bare MendianAct.
        Routers.map("MendianActs/:store",com.taltetro.zhendehuan.minelib.ui.act.my.MendianAct.class,null,types);
    }
}
