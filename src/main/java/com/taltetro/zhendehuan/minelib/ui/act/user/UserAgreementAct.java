/*
 * Shows the user agreement page in a WebView held inside a progress wrapper. initView sets up the
 * back arrow and title, takes the inner WebView from the wrapper, and loads Url.PROTOCOL with "1"
 * appended. Links tapped on the page open in the same view.
 */
package com.taltetro.zhendehuan.minelib.ui.act.user;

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
import com.github.mzule.activityrouter.annotation.Router;
import com.peldevo.network.Url;

@Router("UserAgreementAct")
public class UserAgreementAct extends BaseActivity {
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.webView)
    WebViewWithProgress webView;
    /**
     * Inner WebView taken from the progress wrapper in initView; initWebview sets it up and loads
     * the page in it.
     */
    WebView webViews;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.title_right_toolbar)
    ImageView titleRightToolbar;

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_agreement;
    }

    @Override
    public void initView() {
        toolbar.setNavigationIcon(R.mipmap.ic_backs);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        title.setText("用户协议");
        webViews = webView.getWebView();
        initWebview(Url.PROTOCOL + "1");
    }

    private void initWebview(String url) {
        // Returning true after loadUrl keeps tapped links in this WebView. onReceivedError is
        // empty, so a failed load triggers nothing here.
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
        // JavaScript and DOM storage are switched on before loadUrl, so they already apply to the
        // first page.
        webViews.getSettings().setJavaScriptEnabled(true);
        webViews.getSettings().setDomStorageEnabled(true);
        webViews.loadUrl(url);
    }
}
