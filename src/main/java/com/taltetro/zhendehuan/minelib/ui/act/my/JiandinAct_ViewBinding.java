/*
 * Connects JiandinAct's form views to its fields: two EditTexts for name and phone, two TextViews,
 * a Button and the title bar. unbind() releases all eight and the target. The button is only
 * stored; no click listener is set on it here, so pressing it calls nothing through this binding.
 * A binding is good for exactly one construct-then-unbind cycle.
 */
package com.taltetro.zhendehuan.minelib.ui.act.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.zhendehuan.minelib.R;

public class JiandinAct_ViewBinding<T extends JiandinAct> implements Unbinder {
  protected T target;

  @UiThread
  public JiandinAct_ViewBinding(T target, View source) {
    this.target = target;

    // Every view here is required. If edit_name or any later id is missing under source, or is a
    // different widget class, the constructor throws IllegalStateException before the rest are
    // assigned.
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMendian = Utils.findRequiredViewAsType(source, R.id.tv_mendian, "field 'tvMendian'", TextView.class);
    target.btnYuyue = Utils.findRequiredViewAsType(source, R.id.btn_yuyue, "field 'btnYuyue'", Button.class);
    target.titleRightToolbar = Utils.findRequiredViewAsType(source, R.id.title_right_toolbar, "field 'titleRightToolbar'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Second unbind() guard: once the last line has nulled target, any further call throws
    // IllegalStateException rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editName = null;
    target.editPhone = null;
    target.tvTime = null;
    target.tvMendian = null;
    target.btnYuyue = null;
    target.titleRightToolbar = null;
    target.title = null;
    target.toolbar = null;

    this.target = null;
  }
}
