/*
 * Copies eight views of MyQbAct's layout onto the activity's fields when constructed with a source
 * view, and clears them again in unbind(). The eight are two LinearLayouts with their ImageViews,
 * a submit TextView and the title bar. No click listeners are attached here, so only views and no
 * handlers are tied to the target. The binding owns the target reference until unbind(), which
 * runs once.
 */
package com.taltetro.zhendehuan.minelib.ui.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.zhendehuan.minelib.R;

public class MyQbAct_ViewBinding<T extends MyQbAct> implements Unbinder {
  protected T target;

  @UiThread
  public MyQbAct_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run top to bottom. A missing id or a view of another class throws
    // IllegalStateException naming the field, so the fields after it are never assigned.
    target.llAlipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    target.llWechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    target.ivAli = Utils.findRequiredViewAsType(source, R.id.iv_ali, "field 'ivAli'", ImageView.class);
    target.ivWeixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.titleRightToolbar = Utils.findRequiredViewAsType(source, R.id.title_right_toolbar, "field 'titleRightToolbar'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled as the last step below, so a second unbind() always lands here and throws
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llAlipay = null;
    target.llWechat = null;
    target.ivAli = null;
    target.ivWeixin = null;
    target.tvSubmit = null;
    target.titleRightToolbar = null;
    target.title = null;
    target.toolbar = null;

    this.target = null;
  }
}
