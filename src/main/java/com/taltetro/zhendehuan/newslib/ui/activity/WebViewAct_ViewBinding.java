/*
 * Finds title_right_toolbar, toolbar, title and webView in the given view and stores them in
 * WebViewAct's fields. unbind() then sets them back to null.
 */
package com.taltetro.zhendehuan.newslib.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bs.baselib.utils.webview.WebViewWithProgress;
import com.tl.news.R;

/**
 * Binds act_util_webview's views to WebViewAct's fields; unbind() clears them.
 */
public class WebViewAct_ViewBinding<T extends WebViewAct> implements Unbinder {
  protected T target;

  @UiThread
  public WebViewAct_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws at once if its id is missing or the view has the wrong type, so the
    // layout must carry all four views.
    target.titleRightToolbar = Utils.findRequiredViewAsType(source, R.id.title_right_toolbar, "field 'titleRightToolbar'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebViewWithProgress.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared last in unbind, so a second call reaches this check and throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleRightToolbar = null;
    target.toolbar = null;
    target.title = null;
    target.webView = null;

    this.target = null;
  }
}
