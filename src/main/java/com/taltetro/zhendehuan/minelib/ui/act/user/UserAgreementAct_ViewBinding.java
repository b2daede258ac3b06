/*
 * Binds the title, WebViewWithProgress, toolbar and right-hand toolbar icon of the
 * UserAgreementAct layout to the activity, with no listeners. unbind clears the same four fields
 * and may be called only once.
 */
package com.taltetro.zhendehuan.minelib.ui.act.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bs.baselib.utils.webview.WebViewWithProgress;
import com.taltetro.zhendehuan.minelib.R;

public class UserAgreementAct_ViewBinding<T extends UserAgreementAct> implements Unbinder {
  /**
   * Becomes null in unbind, so a second unbind is rejected.
   */
  protected T target;

  @UiThread
  public UserAgreementAct_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Required: the constructor throws if webView is absent or is not a WebViewWithProgress.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebViewWithProgress.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleRightToolbar = Utils.findRequiredViewAsType(source, R.id.title_right_toolbar, "field 'titleRightToolbar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeated call instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.webView = null;
    target.toolbar = null;
    target.titleRightToolbar = null;

    this.target = null;
  }
}
