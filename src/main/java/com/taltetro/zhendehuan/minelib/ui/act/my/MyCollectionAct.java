/*
 * Shows the user's favourites page in an embedded WebView, loading Url.MYCOLLECTION with the saved
 * token appended. Links that contain one fixed address prefix are intercepted. Their last path
 * segment is taken as a goods id and handed to Routers to open the GoodsDetailAct route. All other
 * links load inside the same WebView. Both the toolbar arrow and the system back key walk the page
 * history until the start URL is showing, then close the screen.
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
import com.bs.baselib.base.SPUserInfo;
import com.bs.baselib.utils.webview.WebViewWithProgress;
import com.taltetro.zhendehuan.minelib.R;
import com.taltetro.zhendehuan.minelib.R2;
import com.peldevo.network.Url;
import com.github.mzule.activityrouter.router.Routers;

/**
 * 我的收藏
 */
public class MyCollectionAct extends BaseActivity {
    @BindView(R2.id.title_right_toolbar)
    ImageView titleRightToolbar;
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.webView)
    WebViewWithProgress webView;

    /**
     * The inner WebView taken from the progress wrapper; the client, settings and back handling
     * all act on it.
     */
    WebView webViews;
    /**
     * The start URL, kept so onBackPressed can tell when the user is back on the first page.
     */
    String webUrl;


    @Override
    protected int getLayoutId() {
        return R.layout.act_util_webview;
    }

    @Override
    public void initView() {
         webUrl = Url.MYCOLLECTION + SPUserInfo.getToken(mContext);
        toolbar.setNavigationIcon(R.mipmap.ic_backs);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        title.setText("收藏记录");
        webViews = webView.getWebView();
        initWebview(webUrl);
    }

    private void initWebview(String url) {
        webViews.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("http://www.baidu.com/")) {
                    // Takes everything after the last slash, e.g. a link ending in "/goods/42"
                    // yields "42", which is appended to the router path.
                    String ids = url.substring(url.lastIndexOf("/") + 1, url.length());
                    Routers.open(mContext, "jiashang://GoodsDetailAct/" + ids);
                } else {
                    view.loadUrl(url);
                }
                // Always returns true, so the WebView never navigates on its own; every link goes
                // through one of the two branches above.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }
        });
        // JavaScript and DOM storage are switched on before the first load so the page's scripts
        // can run.
        webViews.getSettings().setJavaScriptEnabled(true);
        webViews.getSettings().setDomStorageEnabled(true);
        webViews.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Even when history exists, being on the start URL closes the screen instead of going back
        // to an earlier entry.
        if (webViews.canGoBack()) {
            if (webViews.getUrl().equals(webUrl)){
                super.onBackPressed();
            }else{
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
