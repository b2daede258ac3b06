/*
 * Opens a web page under a toolbar. Subclasses change only page() and title(), while the choice
 * between extra "url" and page() stays in initView. A back press walks the page's history before
 * the activity leaves.
 */
package com.taltetro.zhendehuan.ui.act;

import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bs.baselib.base.BaseActivity;
import com.bs.baselib.utils.webview.WebViewWithProgress;
import com.github.mzule.activityrouter.annotation.Router;
import com.peldevo.network.Url;
import com.taltetro.zhendehuan.R;

/**
 * A web page under a title bar: extra "url", else the message detail of extra "id".
 */
@Router({"WebViewAct", "WebViewActs/:url"})
public class WebViewAct extends BaseActivity {

    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.act_util_webview;
    }

    // Used only when extra "url" is absent; this version appends extra "id" to Url.NEWS_DETAI.
    protected String page() {
        return Url.NEWS_DETAI + getIntent().getStringExtra("id");
    }

    protected String title() {
        return "消息详情";
    }

    @Override
    public void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.mipmap.ic_backs);
        // Navigation goes through onBackPressed, so the toolbar arrow also steps back through web
        // history first.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.title)).setText(title());
        webView = ((WebViewWithProgress) findViewById(R.id.webView)).getWebView();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // links open in this page
        webView.setWebViewClient(new WebViewClient());
        // A non-null extra "url" wins over page() in every subclass.
        String url = getIntent().getStringExtra("url");
        webView.loadUrl(url != null ? url : page());
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
