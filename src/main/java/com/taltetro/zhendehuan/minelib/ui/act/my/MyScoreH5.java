/*
 * Shows the points explanation page in a WebView. initView sets up the toolbar and title, takes
 * the inner WebView from the progress wrapper, and loads Url.PROTOCOL with "5" appended.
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

public class MyScoreH5 extends BaseActivity {

    @BindView(R2.id.title_right_toolbar)
    ImageView titleRightToolbar;
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;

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

        title.setText("积分说明");
        // webViews must be taken from the wrapper before initWebview runs, because initWebview
        // configures and loads the page through it.
        webViews = webView.getWebView();
        initWebview(Url.PROTOCOL+"5");

    }

    private void initWebview(String url) {
        webViews.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }

            // Every link the page opens is loaded in this same WebView rather than handed to
            // another app. Returning true stops the view from also handling the link itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // JavaScript and DOM storage are enabled before loadUrl so that the first page already
        // runs with them.
        webViews.getSettings().setJavaScriptEnabled(true);
        webViews.getSettings().setDomStorageEnabled(true);
        webViews.loadUrl(url);
    }

    @BindView(R2.id.webView)
    WebViewWithProgress webView;
    WebView webViews;

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }

}
