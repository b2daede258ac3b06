/*
 * Shows the evaluation page for one item in a WebView. initView builds the page address from
 * Url.EVALUATE, the saved user token and the "ids" intent extra, sets up the toolbar and loads
 * that address. Back presses then walk the web history until the starting page is reached.
 */
package com.taltetro.zhendehuan.ui.act;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bs.baselib.base.BaseActivity;
import com.bs.baselib.base.SPUserInfo;
import com.bs.baselib.utils.webview.WebViewWithProgress;
import com.taltetro.zhendehuan.R;
import com.peldevo.network.Url;

public class GoodsEvaluateListAct extends BaseActivity {

    String webUrl;
    String ids;
    WebView webViews;
    @BindView(R.id.webView)
    WebViewWithProgress webView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_right_toolbar)
    ImageView titleRightToolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.act_util_webview;
    }

    @Override
    public void initView() {
        ids = getIntent().getStringExtra("ids");
        webUrl = Url.EVALUATE + SPUserInfo.getToken(mContext)+"&id="+ids;
        toolbar.setNavigationIcon(R.mipmap.ic_backs);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        title.setText("评价");
        // The inner WebView of the wrapper. initWebview and onBackPressed both use it, so it must
        // be set before initWebview runs.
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
