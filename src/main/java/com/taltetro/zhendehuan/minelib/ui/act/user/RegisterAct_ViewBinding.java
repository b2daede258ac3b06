/*
 * Binds the RegisterAct layout. It fills twelve fields and installs three click routes: tvCode to
 * getCode, btnSubmit to btnRegister and llAddress to checkOnclick. The ids here are camelCase for
 * those three views and tvAddress, and snake_case for the inputs. unbind clears every field and
 * listener and may be called only once.
 */
package com.taltetro.zhendehuan.minelib.ui.act.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltetro.zhendehuan.minelib.R;

public class RegisterAct_ViewBinding<T extends RegisterAct> implements Unbinder {
  /**
   * Null after unbind, which is how a repeat call is detected.
   */
  protected T target;

  /**
   * tvCodeView, btnSubmitView and llAddressView are kept only so unbind can remove the listener
   * from each.
   */
  private View tvCodeView;

  private View btnSubmitView;

  private View llAddressView;

  @UiThread
  public RegisterAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each clickable view is fetched once as a View, cast for its field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvCode, "field 'tvCode' and method 'getCode'");
    target.tvCode = Utils.castView(view, R.id.tvCode, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'btnRegister'");
    // btnSubmit must be a TextView in this layout. The cast throws if it is a different type.
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
    // Debounced, so a fast double tap on submit calls btnRegister once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRegister();
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etPwd2 = Utils.findRequiredViewAsType(source, R.id.et_pwd2, "field 'etPwd2'", EditText.class);
    // The address row is a LinearLayout, and tapping anywhere in it runs checkOnclick.
    view = Utils.findRequiredView(source, R.id.llAddress, "field 'llAddress' and method 'checkOnclick'");
    target.llAddress = Utils.castView(view, R.id.llAddress, "field 'llAddress'", LinearLayout.class);
    llAddressView = view;
    // Same debouncing as the other two listeners, which guards against opening the address handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkOnclick();
      }
    });
    target.titleRightToolbar = Utils.findRequiredViewAsType(source, R.id.title_right_toolbar, "field 'titleRightToolbar'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // tvAgreement is only stored here. Any click behaviour for it must be set by the activity.
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here rather than dereferencing views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCode = null;
    target.tvAddress = null;
    target.btnSubmit = null;
    target.etPhone = null;
    target.et_code = null;
    target.etPwd = null;
    target.etPwd2 = null;
    target.llAddress = null;
    target.titleRightToolbar = null;
    target.title = null;
    target.toolbar = null;
    target.tvAgreement = null;

    // All three listeners hold target, so each is detached before its view reference is cleared.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;

    this.target = null;
  }
}
