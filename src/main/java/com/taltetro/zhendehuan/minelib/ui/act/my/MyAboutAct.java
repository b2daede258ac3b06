/*
 * About-us screen that shows a web page inside the WebView wrapped by WebViewWithProgress.
 * initView builds the address by appending "3" to Url.PROTOCOL and sets up the toolbar.
 * initWebview then configures the WebView and loads that address. onBackPressed steps back through
 * the WebView's history before leaving the screen.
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
import com.peldevo.network.Url;

public class MyAboutAct extends BaseActivity {
    @BindView(R.id.title_right_toolbar)
    ImageView titleRightToolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webView)
    WebViewWithProgress webView;
    String webUrl;
    /**
     * Inner WebView of the progress wrapper. It is set in initView before initWebview and is also
     * used by onBackPressed, so both depend on initView having run.
     */
    WebView webViews;

    @Override
    protected int getLayoutId() {
        return R.layout.act_util_webview;
    }

    @Override
    public void initView() {
        webUrl = Url.PROTOCOL + "3";
        toolbar.setNavigationIcon(R.mipmap.ic_backs);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        title.setText("关于我们");
        webViews = webView.getWebView();
        initWebview(webUrl);
    }

    private void initWebview(String webUrl) {
        webViews.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every followed link inside this
                // WebView.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }
        });
        webViews.getSettings().setJavaScriptEnabled(true);
        webViews.getSettings().setDomStorageEnabled(true);
        webViews.loadUrl(webUrl);
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }

    //bấm nút back
    @Override
    public void onBackPressed() {
        // Back steps through the page history until the current URL equals the start address, then
        // closes the screen. For example, after going from the start page to link A, the first
        // back returns to the start page and a second back leaves. With no history, back closes at
        // once.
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
}
