/*
 * Copies the title, right-hand toolbar icon, toolbar and WebViewWithProgress of the MyOrderAct
 * layout into the activity, with no listeners. unbind nulls the same fields and may be called once
 * only.
 */
package com.taltetro.zhendehuan.minelib.ui.act.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.zhendehuan.minelib.R;
import com.bs.baselib.utils.webview.WebViewWithProgress;

public class MyOrderAct_ViewBinding<T extends MyOrderAct> implements Unbinder {
  /**
   * Becomes null after unbind, which is what the guard there checks.
   */
  protected T target;

  @UiThread
  public MyOrderAct_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleRightToolbar = Utils.findRequiredViewAsType(source, R.id.title_right_toolbar, "field 'titleRightToolbar'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Required lookup: the constructor throws if webView is absent or not a WebViewWithProgress.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebViewWithProgress.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.titleRightToolbar = null;
    target.toolbar = null;
    target.webView = null;

    this.target = null;
  }
}
