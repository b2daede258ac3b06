/*
 * Displays a page whose address arrives as the url intent extra, under an agreement-statement
 * title, in a WebView with a progress wrapper. initView binds the back arrow and fetches the inner
 * WebView. initWebview then enables scripts and DOM storage, exposes this activity to page scripts
 * as Android on API 17 and up, and loads the address. Back presses walk the WebView history first,
 * and onDestroy detaches the clients and clears the cache.
 */
package com.taltetro.zhendehuan.newslib.ui.activity;

import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bs.baselib.base.BaseActivity;
import com.bs.baselib.utils.webview.WebViewWithProgress;
import com.tl.news.R;

public class WebViewAct extends BaseActivity {

    @BindView(R.id.title_right_toolbar)
    ImageView titleRightToolbar;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.webView)
    WebViewWithProgress webView;

    /**
     * Set in initView, and onBackPressed and onDestroy both depend on it being set.
     */
    private WebView webViews;
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.act_util_webview;
    }

    @Override
    public void initView() {
        toolbar.setNavigationIcon(R.mipmap.ic_backs);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        webViews = webView.getWebView();
        url = getIntent().getStringExtra("url");
        title.setText("协议声明");
        initWebview(url);
    }


    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }

    @SuppressLint("JavascriptInterface")
    private void initWebview(String url) {
        webViews.getSettings().setJavaScriptEnabled(true);
        webViews.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webViews.addJavascriptInterface(this, "Android");
        }
        // Remote debugging of web contents is switched on only for debuggable builds, and only
        // from API 19, where the static call exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webViews.loadUrl(url);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        webViews.setWebChromeClient(null);
        webViews.setWebViewClient(null);
        webViews.getSettings().setJavaScriptEnabled(false);
        webViews.clearCache(true);
    }

    @Override
    public void onBackPressed() {
        // While the page has history, back steps the WebView instead of leaving; only at the first
        // page does the base class handle back.
        if (webViews.canGoBack()) {
            webViews.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
