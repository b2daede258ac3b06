/*
 * Shows the help pages in a WebView that starts at Url.HELP_CENTER and keeps followed links inside
 * the view. Back, from either the hardware key or the toolbar, steps through the page history
 * until the start address is showing, then closes the screen.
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
 * 帮助中心
 */

public class MyHelpCenterAct extends BaseActivity {
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.title_right_toolbar)
    ImageView titleRightToolbar;
    WebView webViews;
    @BindView(R2.id.webView)
    WebViewWithProgress webView;
    /**
     * The start address, kept so that onBackPressed can tell when the first page is showing again.
     */
    String webUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.act_util_webview;
    }

    @Override
    public void initView() {
        webUrl = Url.HELP_CENTER;
        toolbar.setNavigationIcon(R.mipmap.ic_backs);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden onBackPressed, so the toolbar arrow follows the same
                // page-history rule.
                onBackPressed();
            }
        });
        title.setText("帮助中心");
        webViews = webView.getWebView();
        initWebview(webUrl);
    }

    private void initWebview(String url) {
        webViews.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webViews.getSettings().setJavaScriptEnabled(true);
        webViews.getSettings().setDomStorageEnabled(true);
        webViews.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Example: start page, then two links opened. Back goes to the first link's page, then to
        // the start page. Once the start address is showing, Back closes the screen even if older
        // history exists, and with no history at all it closes straight away.
        if (webViews.canGoBack()) {

            if (webViews.getUrl().equals(webUrl)) {
                super.onBackPressed();

            } else {
                webViews.goBack();
            }

        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }
}
