/*
 * Shows one sale record's details as a web page and turns some links on it into native actions.
 * onResume reads the "order" extra and builds the page URL from Url.SELL_DETAI, the stored token
 * and that order. The page therefore reloads each time the screen returns to the front, for
 * example after coming back from JiandinAct. The WebView client compares clicked links against
 * fixed addresses that embed the current order. Back first steps through the web history, and
 * onDestroy releases the WebView.
 */
package com.taltetro.zhendehuan.minelib.ui.act.my;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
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

public class MySaleDetailAct extends BaseActivity {

    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.title_right_toolbar)
    ImageView titleRightToolbar;
    @BindView(R2.id.title)
    TextView title;
    private String order;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_sale_detail;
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
        // onResume and onBackPressed both use webViews, so it must be set here before the activity
        // first resumes.
        webViews = webView.getWebView();
        title.setText("出售详情");
    }

    @BindView(R2.id.webView)
    WebViewWithProgress webView;
    private WebView webViews;

    @Override
    protected void onResume() {
        super.onResume();
        order = getIntent().getStringExtra("order");
        // The order is stored in the field before the page loads, because the link checks in
        // initWebview read it when a link is clicked.
        initWebview(Url.SELL_DETAI + SPUserInfo.getToken(mContext) + "&order=" + order);
    }

    @SuppressLint("JavascriptInterface")
    private void initWebview(String url) {
        webViews.setWebViewClient(new WebViewClient() {

            // Certain page links are handled natively instead of being loaded
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for every link stops the WebView from loading anything on its
                // own. Links that match none of these cases are loaded into the same view
                // explicitly.
                if (url.equals("http://www.store.example/contact.html")) {
                    showToast("联系客服");
                }else if(url.equals("http://www.store.example/apply.html?order"+order)){
                    // Both apply links open JiandinAct with the same order but a different "type":
                    // "1" for the plain link and "2" for the one ending in "&type=1".
                    startActivity(new Intent(MySaleDetailAct.this,JiandinAct.class).putExtra("order",order).putExtra("type","1"));
                }else if(url.equals("http://www.store.example/apply.html?order"+order+"&type=1")){
                    startActivity(new Intent(MySaleDetailAct.this,JiandinAct.class).putExtra("order",order).putExtra("type","2"));
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        webViews.getSettings().setJavaScriptEnabled(true);
        webViews.getSettings().setDomStorageEnabled(true);
        webViews.addJavascriptInterface(this, "Android");
        // Remote debugging of the page is turned on only for debuggable builds on KitKat or later,
        // the first API level that has this setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webViews.loadUrl(url);
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }

    @Override
    public void onBackPressed() {
        if (webViews.canGoBack()) {
            webViews.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webViews.setWebChromeClient(null);
        webViews.setWebViewClient(null);
        webViews.getSettings().setJavaScriptEnabled(false);
        webViews.clearCache(true);
        webViews.destroy();
    }
}
