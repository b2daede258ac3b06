/*
 * Shows the rules page: a titled screen whose WebView loads Url.PROTOCOL with "4" appended, with
 * JavaScript and DOM storage turned on and every followed link kept inside the same view.
 */
package com.taltetro.zhendehuan.minelib.ui.act.my;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bs.baselib.base.BaseActivity;
import com.bs.baselib.utils.webview.WebViewWithProgress;
import com.taltetro.zhendehuan.minelib.R;
import com.taltetro.zhendehuan.minelib.R2;
import com.peldevo.network.Url;

/**
 * 活动规则
 */

public class MyFxH5 extends BaseActivity {
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.title_right_toolbar)
    ImageView titleRightToolbar;
    /**
     * The inner WebView taken from the bound wrapper in initView; it is null until then.
     */
    WebView webViews;
    @BindView(R2.id.webView)
    WebViewWithProgress webView;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_agreement;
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
        title.setText("活动规则");
        // Fetched before initWebview, which configures the view and loads the page through this
        // field.
        webViews = webView.getWebView();
        initWebview(Url.PROTOCOL + "4");

    }

    private void initWebview(String url) {
        webViews.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            // Loading the link here and returning true keeps navigation inside this WebView
            // instead of handing the link to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // The settings are applied before loadUrl, so the first page already runs with JavaScript
        // and DOM storage enabled.
        webViews.getSettings().setJavaScriptEnabled(true);
        webViews.getSettings().setDomStorageEnabled(true);
        webViews.loadUrl(url);
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }
}
