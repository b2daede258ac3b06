/*
 * Reuses WebViewAct with a fixed title and extra "link" as its page, which is used only when extra
 * "url" is absent.
 */
package com.taltetro.zhendehuan.ui.act;

/**
 * The web page a home banner links to (extra "link").
 */
public class BannerDetailH5 extends WebViewAct {

    @Override
    protected String page() {
        return getIntent().getStringExtra("link");
    }

    @Override
    protected String title() {
        return "详情";
    }
}
