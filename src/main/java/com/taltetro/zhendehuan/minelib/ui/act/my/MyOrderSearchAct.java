/*
 * Searches the user's orders by keyword and shows the results as a web page. Pressing the
 * keyboard's search action builds a find address from the saved token and the encoded keyword,
 * then loads it through initWebview. The cancel text closes the screen. Nothing loads until the
 * first search.
 */
package com.taltetro.zhendehuan.minelib.ui.act.my;

import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bs.baselib.base.BaseActivity;
import com.bs.baselib.base.SPUserInfo;
import com.bs.baselib.utils.webview.WebViewWithProgress;
import com.taltetro.zhendehuan.minelib.R;
import com.taltetro.zhendehuan.minelib.R2;

/**
 * @Description: TODO(我的订单搜索)
 */
public class MyOrderSearchAct extends BaseActivity {
    @BindView(R2.id.edit_search)
    EditText editSearch;
    @BindView(R2.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R2.id.tv_cancel)
    TextView tvCancel;
    @BindView(R2.id.webView)
    WebViewWithProgress webView;

    WebView webViews;
    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_order_search;
    }

    @Override
    public void initView() {
        webViews = webView.getWebView();
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for any other action leaves
                // the default editor behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchStr = editSearch.getText().toString();
                    // Empty text sends nothing. Uri.encode percent-encodes the keyword so spaces
                    // and non-ASCII text survive in the query, e.g. "a b" becomes "a%20b".
                    if (!"".equals(searchStr)){
                        initWebview("https://203.0.113.10/web/h5/html/#/find?token="+SPUserInfo.getToken(mContext)+"&name="+Uri.encode(searchStr));
                    }else{
                        showToast("请输入关键字");
                    }
                    return true;
                }
                return false;
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
    /**
     * Called on every search, so the client and settings are set again before each load; all links
     * then open inside the same WebView.
     */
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
    protected boolean isApplyStatusBarTranslucency(){
        return true;
    }

}
