/*
 * Binds the MyForgetPwdAct layout. It fills nine fields: phone, code and two new-password inputs,
 * a button, toolbar views and tv_code. It sends btn_et_pwd clicks to btnEtPwd and tv_code clicks
 * to getCode. unbind clears the fields and both listeners and may run only once.
 */
package com.taltetro.zhendehuan.minelib.ui.act.user;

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

public class MyForgetPwdAct_ViewBinding<T extends MyForgetPwdAct> implements Unbinder {
  /**
   * Set to null by unbind. A second unbind sees that and throws.
   */
  protected T target;

  /**
   * Holds the btn_et_pwd view, which the activity stores as btnSave, so unbind can remove its
   * listener.
   */
  private View btnEtPwdView;

  /**
   * Kept only so unbind can detach the tv_code listener.
   */
  private View tvCodeView;

  @UiThread
  public MyForgetPwdAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'etYzm'", EditText.class);
    // The id is btn_et_pwd but the field is btnSave. The description names both the field and
    // btnEtPwd, so a failure message points to the right member.
    view = Utils.findRequiredView(source, R.id.btn_et_pwd, "field 'btnSave' and method 'btnEtPwd'");
    target.btnSave = Utils.castView(view, R.id.btn_et_pwd, "field 'btnSave'", Button.class);
    btnEtPwdView = view;
    // Debounced, so a double tap submits through btnEtPwd only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnEtPwd();
      }
    });
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    target.etNewPwd2 = Utils.findRequiredViewAsType(source, R.id.et_new_pwd2, "field 'etNewPwd2'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleRightToolbar = Utils.findRequiredViewAsType(source, R.id.title_right_toolbar, "field 'titleRightToolbar'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // tv_code is fetched after the toolbar views. If it is missing, the constructor throws with
    // the first listener already installed.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'getCode'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    // Also debounced: repeated taps before the first is handled do not call getCode again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a repeated unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhone = null;
    target.etYzm = null;
    target.btnSave = null;
    target.etNewPwd = null;
    target.etNewPwd2 = null;
    target.title = null;
    target.titleRightToolbar = null;
    target.toolbar = null;
    target.tvCode = null;

    // Both listeners capture target, so each is removed before its view reference is dropped.
    btnEtPwdView.setOnClickListener(null);
    btnEtPwdView = null;
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;

    this.target = null;
  }
}
