/*
 * Binds the MyGbNewPhoneAct layout to the activity. It looks up eight views by id, stores them in
 * the activity's fields, and routes clicks on tv_code to getCode and on btn_save to checkNewPhone.
 * unbind later reverses every step. The constructor needs the inflated layout in source, and
 * unbind may run only once after it.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltetro.zhendehuan.minelib.R;

public class MyGbNewPhoneAct_ViewBinding<T extends MyGbNewPhoneAct> implements Unbinder {
  /**
   * Kept so unbind can clear the same activity's fields. It is set to null at the end of unbind,
   * which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Held only so unbind can detach the click listener placed on this view.
   */
  private View tvCodeView;

  private View btnSaveView;

  @UiThread
  public MyGbNewPhoneAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleRightToolbar = Utils.findRequiredViewAsType(source, R.id.title_right_toolbar, "field 'titleRightToolbar'", ImageView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // tv_code is both a field and a click target, so it is fetched once as a plain View, cast for
    // the field, and kept for its listener. castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'getCode'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap runs getCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    target.etYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'etYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'checkNewPhone'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkNewPhone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.title = null;
    target.titleRightToolbar = null;
    target.tv_phone = null;
    target.etPhone = null;
    target.tvCode = null;
    target.etYzm = null;
    target.btnSave = null;

    // The anonymous listeners capture target, so they must be removed, or the views would keep the
    // activity reachable after unbind.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    this.target = null;
  }
}
