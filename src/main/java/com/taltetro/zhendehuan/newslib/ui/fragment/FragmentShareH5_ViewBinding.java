/*
 * Binds four views of a fragment layout into fields of a FragmentShareH5 and clears them again
 * later. The constructor looks up each view by id in the given root view and assigns it to the
 * target. A missing view or one of another type makes the lookup fail. unbind nulls the same
 * fields and drops the target, so each binding can be unbound only once.
 */
package com.taltetro.zhendehuan.newslib.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bs.baselib.R;
import com.bs.baselib.utils.webview.WebViewWithProgress;

public class FragmentShareH5_ViewBinding<T extends FragmentShareH5> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentShareH5_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.titleRightToolbar = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'titleRightToolbar'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webViews1, "field 'webView'", WebViewWithProgress.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.titleRightToolbar = null;
    target.toolbar = null;
    target.webView = null;

    this.target = null;
  }
}
