/*
 * Registers route strings for eight activity classes of the app module with Routers in one static
 * map() call. Each block builds a fresh ExtraTypes, gives it a null transfer map, then passes it
 * to one or more Routers.map calls for the same class, so all routes of one class share that
 * instance. Several classes get a bare-name route plus patterns with a colon-prefixed segment.
 */
package com.github.mzule.activityrouter.router;

import java.util.Map;

public final class RouterMapping_app {

    /**
     * map() has no guard against repeat calls, so calling it twice repeats every Routers.map call
     * below.
     */
    public static final void map() {
        Map<String, String> transfer;
        ExtraTypes types;

        /*GoodsDetailAct*/
        transfer = null;
        // A new ExtraTypes per block keeps one class's types object from being shared with another
        // class's routes.
        types = new ExtraTypes();
        types.setTransfer(transfer);
        Routers.map("GoodsDetailAct",com.taltetro.zhendehuan.ui.act.GoodsDetailAct.class,null,types);
        // Registering a second pattern with a colon-prefixed pid segment gives this class two
        // route strings, both sharing the types object built above.
        Routers.map("GoodsDetailAct/:pid",com.taltetro.zhendehuan.ui.act.GoodsDetailAct.class,null,types);

        /*KeFuWebViewAct*/
        transfer = null;
        types = new ExtraTypes();
        types.setTransfer(transfer);
        Routers.map("KeFuWebViewAct",com.taltetro.zhendehuan.ui.act.KeFuWebViewAct.class,null,types);
        // The parameterized form uses the prefix KeFuWebViewActs, with a trailing s, not the bare
        // route name.
        Routers.map("KeFuWebViewActs/:url",com.taltetro.zhendehuan.ui.act.KeFuWebViewAct.class,null,types);

        /*GoodsKeySearchAct*/
        transfer = null;
        types = new ExtraTypes();
        types.setTransfer(transfer);
        Routers.map("GoodsKeySearchAct",com.taltetro.zhendehuan.ui.act.GoodsKeySearchAct.class,null,types);
        // Four parameterized patterns follow, their prefixes differing only in the count of
        // trailing s, each with a different segment name: type, kw, brandid, otype.
        Routers.map("GoodsKeySearchActss/:type",com.taltetro.zhendehuan.ui.act.GoodsKeySearchAct.class,null,types);
        Routers.map("GoodsKeySearchActs/:kw",com.taltetro.zhendehuan.ui.act.GoodsKeySearchAct.class,null,types);
        Routers.map("GoodsKeySearchActsss/:brandid",com.taltetro.zhendehuan.ui.act.GoodsKeySearchAct.class,null,types);
        Routers.map("GoodsKeySearchActssss/:otype",com.taltetro.zhendehuan.ui.act.GoodsKeySearchAct.class,null,types);

        /*WebViewAct*/
        transfer = null;
        types = new ExtraTypes();
        types.setTransfer(transfer);
        Routers.map("WebViewAct",com.taltetro.zhendehuan.ui.act.WebViewAct.class,null,types);
        Routers.map("WebViewActs/:url",com.taltetro.zhendehuan.ui.act.WebViewAct.class,null,types);

        /*SearchGoodsAct*/
        transfer = null;
        types = new ExtraTypes();
        types.setTransfer(transfer);
        // SearchGoodsAct and ConversationListAct get only a bare-name route.
        Routers.map("SearchGoodsAct",com.taltetro.zhendehuan.ui.act.SearchGoodsAct.class,null,types);

        /*MainActivity*/
        transfer = null;
        types = new ExtraTypes();
        types.setTransfer(transfer);
        Routers.map("MainActivity",com.taltetro.zhendehuan.MainActivity.class,null,types);
        // The parameterized route for MainActivity uses the shorter prefix MainAct, not the class
        // name.
        Routers.map("MainAct/:key",com.taltetro.zhendehuan.MainActivity.class,null,types);

        /*NewsListAct*/
        transfer = null;
        types = new ExtraTypes();
        types.setTransfer(transfer);
        Routers.map("NewsListAct",com.taltetro.zhendehuan.im.NewsListAct.class,null,types);
        Routers.map("NewsListAct/:type",com.taltetro.zhendehuan.im.NewsListAct.class,null,types);

        /*ConversationListAct*/
        transfer = null;
        types = new ExtraTypes();
        types.setTransfer(transfer);
        Routers.map("ConversationListAct",com.taltetro.zhendehuan.im.ConversationListAct.class,null,types);
    }
}
