/*
 * Shows one new-product detail page in a WebView inside a toolbar screen. initView reads the ids
 * intent extra, wires the back arrow and passes Url.NEW_PRODUCT joined with ids to initWebview.
 * initWebview installs a link client, enables scripts and DOM storage, then loads the page.
 * initView relies on the bound view fields already being set when it runs.
 */
package com.taltetro.zhendehuan.newslib.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bs.baselib.base.BaseActivity;
import com.bs.baselib.utils.webview.WebViewWithProgress;
import com.peldevo.network.Url;
import com.github.mzule.activityrouter.annotation.Router;
import com.tl.news.R;

/**
 * 新品速递详情
 */

@Router({"ProductAct", "ProductAct/:ids"})
public class ProductAct extends BaseActivity {

    @BindView(R.id.title_right_toolbar)
    ImageView titleRightToolbar;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.webView)
    WebViewWithProgress webView;

    // webViews is the inner WebView taken from the progress wrapper, and all settings and loads go
    // through it.
    WebView webViews;
    private String ids;

    @Override
    protected int getLayoutId() {
        return R.layout.act_util_webview;
    }

    @Override
    public void initView() {
        ids = getIntent().getStringExtra("ids");
        toolbar.setNavigationIcon(R.mipmap.ic_backs);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        title.setText("新品速递详情");
        webViews = webView.getWebView();
        initWebview(Url.NEW_PRODUCT + ids);
    }


    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }

    private void initWebview(String url) {
        // Returning true after loadUrl keeps every link navigation inside this WebView instead of
        // handing it to another app.
        webViews.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }
        });

        webViews.getSettings().setJavaScriptEnabled(true);
        webViews.getSettings().setDomStorageEnabled(true);
        webViews.loadUrl(url);
    }


}
