/*
 * Wires `LoginAct` to its layout. The constructor looks up each required view by id, stores it in
 * the activity's field, and gives five clickable views a debounced listener that calls the
 * matching handler. `unbind` reverses this: it nulls the activity fields, removes the listeners,
 * and clears `target`. A second `unbind` throws because `target` is already null.
 */
package com.taltetro.zhendehuan.minelib.ui.act.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltetro.zhendehuan.minelib.R;

public class LoginAct_ViewBinding<T extends LoginAct> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of `unbind`; a null value marks the bindings as
   * already released.
   */
  protected T target;

  /**
   * These views are kept only so that `unbind` can remove their click listeners.
   */
  private View tvCodeView;

  private View tvSubmitView;

  private View tvForgotPwdView;

  private View rlPhoneView;

  private View rlPwdView;

  @UiThread
  public LoginAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the id is missing from the inflated layout or the view
    // is not the expected type.
    target.tv_to_reg = Utils.findRequiredViewAsType(source, R.id.tv_to_reg, "field 'tv_to_reg'", TextView.class);
    target.iv_phone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'iv_phone'", ImageView.class);
    target.iv_pwd = Utils.findRequiredViewAsType(source, R.id.iv_pwd, "field 'iv_pwd'", ImageView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    // One lookup serves both the field and the click handler; `castView` then checks the type
    // separately.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'getCode'");
    target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
    tvCodeView = view;
    // `DebouncingOnClickListener` drops a second tap that arrives before the first has been
    // processed, so a double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'getSubmit'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getSubmit();
      }
    });
    target.et_tel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'et_tel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forgot_pwd, "field 'tv_forgot_pwd' and method 'getForgotPwd'");
    target.tv_forgot_pwd = Utils.castView(view, R.id.tv_forgot_pwd, "field 'tv_forgot_pwd'", TextView.class);
    tvForgotPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getForgotPwd();
      }
    });
    target.et_yzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'et_yzm'", EditText.class);
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    target.ll_pwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'll_pwd'", LinearLayout.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    // `rl_phone` and `rl_pwd` have no activity field; only the handler is bound, and the view is
    // kept for `unbind`.
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'getPhone'");
    rlPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pwd, "method 'getPwd'");
    rlPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getPwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since the view references below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_to_reg = null;
    target.iv_phone = null;
    target.iv_pwd = null;
    target.et_phone = null;
    target.et_pwd = null;
    target.tv_code = null;
    target.tv_submit = null;
    target.et_tel = null;
    target.tv_forgot_pwd = null;
    target.et_yzm = null;
    target.ll_phone = null;
    target.ll_pwd = null;
    target.imgClose = null;

    // Removing the listeners stops the anonymous classes, which capture `target`, from keeping the
    // activity reachable through its views.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvForgotPwdView.setOnClickListener(null);
    tvForgotPwdView = null;
    rlPhoneView.setOnClickListener(null);
    rlPhoneView = null;
    rlPwdView.setOnClickListener(null);
    rlPwdView = null;

    this.target = null;
  }
}
