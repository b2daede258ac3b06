/*
 * Wraps a WebView in a FrameLayout and lays a horizontal progress bar over its top edge. The
 * chrome client set in the constructor drives the bar. Callers reach the WebView through
 * getWebView, and replacing its chrome client there stops the bar updating.
 */
package com.bs.baselib.utils.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A WebView with a thin loading bar along its top. The bar follows the page's progress until a
 * caller replaces the WebChromeClient.
 */
public class WebViewWithProgress extends FrameLayout {
    private final WebView webView;

    public WebViewWithProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added after the WebView, so the FrameLayout draws it on top.
        final ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setVisibility(GONE);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (3 * getResources().getDisplayMetrics().density)));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                bar.setProgress(newProgress);
                // Shown for every update below 100 and hidden again at 100.
                bar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
    }

    public WebView getWebView() {
        return webView;
    }
}
