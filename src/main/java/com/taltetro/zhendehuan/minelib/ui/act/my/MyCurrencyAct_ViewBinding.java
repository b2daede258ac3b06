/*
 * Binds MyCurrencyAct's title bar plus a LinearLayout at ll_clear and a TextView at tv_cakth onto
 * the activity, and releases them in unbind(). The ll_clear layout gets no listener from this
 * binding, only a field reference. The target is held until the one allowed unbind().
 */
package com.taltetro.zhendehuan.minelib.ui.act.my;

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

public class MyCurrencyAct_ViewBinding<T extends MyCurrencyAct> implements Unbinder {
  protected T target;

  @UiThread
  public MyCurrencyAct_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleRightToolbar = Utils.findRequiredViewAsType(source, R.id.title_right_toolbar, "field 'titleRightToolbar'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Like every lookup here, this throws IllegalStateException if ll_clear is absent or not a
    // LinearLayout, leaving tvCakth unset.
    target.llClear = Utils.findRequiredViewAsType(source, R.id.ll_clear, "field 'llClear'", LinearLayout.class);
    target.tvCakth = Utils.findRequiredViewAsType(source, R.id.tv_cakth, "field 'tvCakth'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guard for double unbinding: target becomes null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.titleRightToolbar = null;
    target.toolbar = null;
    target.llClear = null;
    target.tvCakth = null;

    this.target = null;
  }
}
