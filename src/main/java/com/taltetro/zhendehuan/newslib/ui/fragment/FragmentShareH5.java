/*
 * Loads the Url.SHARE page in a WebView and turns its share links into native screens. initView
 * sets the title, takes the inner WebView from the progress wrapper and calls initWebview.
 * initWebview installs the link handler, enables scripts and DOM storage, then loads the page.
 */
package com.taltetro.zhendehuan.newslib.ui.fragment;

import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bs.baselib.base.BaseFragment;
import com.bs.baselib.utils.Utils;
import com.bs.baselib.utils.webview.WebViewWithProgress;
import com.peldevo.network.Url;
import com.github.mzule.activityrouter.router.Routers;
import com.tl.news.R;

public class FragmentShareH5 extends BaseFragment {

    @BindView(R.id.img_return)
    ImageView titleRightToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.webViews1)
    WebViewWithProgress webView;

    WebView webViews;


    @Override
    protected int getLayoutId() {
        return R.layout.news_fmt_share;
    }

    @Override
    public void initView(View view) {

        title.setText("分享赚钱");

        webViews = webView.getWebView();

        initWebview(Url.SHARE);
    }


    private void initWebview(String url) {
        webViews.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("cccxxxfff",url);

                // 页面中的分享链接交给原生页面处理
                if (url.contains("https://www.share.com/")) {
                    if("".equals(Utils.getToken(getActivity())))
                        Routers.open(getActivity(), "jiashang://LoginActs/1");
                    else
                        Routers.open(getActivity(), "jiashang://MyFxAct/");


                } else {
                    view.loadUrl(url);
                }
                // Returning true in both branches means the WebView never navigates on its own;
                // every other link is loaded into this same view.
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
