/*
 * Reuses WebViewAct with its own title and a page under Url.H5_URL; an intent extra "url" still
 * overrides that page.
 */
package com.taltetro.zhendehuan.ui.act;

import com.github.mzule.activityrouter.annotation.Router;
import com.peldevo.network.Url;

/**
 * The customer-service web page.
 */
@Router({"KeFuWebViewAct", "KeFuWebViewActs/:url"})
public class KeFuWebViewAct extends WebViewAct {

    @Override
    protected String page() {
        return Url.H5_URL + "kefu.html";
    }

    @Override
    protected String title() {
        return "在线客服";
    }
}
