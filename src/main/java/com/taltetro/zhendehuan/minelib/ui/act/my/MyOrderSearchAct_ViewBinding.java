/*
 * Binds the MyOrderSearchAct layout: a search EditText, a toolbar container, a cancel TextView and
 * a WebViewWithProgress. No listeners are installed. unbind clears the four fields and may run
 * only once.
 */
package com.taltetro.zhendehuan.minelib.ui.act.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.zhendehuan.minelib.R;
import com.bs.baselib.utils.webview.WebViewWithProgress;

public class MyOrderSearchAct_ViewBinding<T extends MyOrderSearchAct> implements Unbinder {
  /**
   * Null after unbind. A second unbind throws because of this.
   */
  protected T target;

  @UiThread
  public MyOrderSearchAct_ViewBinding(T target, View source) {
    this.target = target;

    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    // The toolbar id here must be a RelativeLayout, not the support Toolbar used on the other
    // screens, or the cast fails.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    // Only the reference is bound. Any click handling for tvCancel has to be set by the activity
    // itself.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebViewWithProgress.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Prevents a second unbind from running on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editSearch = null;
    target.toolbar = null;
    target.tvCancel = null;
    target.webView = null;

    this.target = null;
  }
}
