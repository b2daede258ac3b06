/*
 * Finds the title bar views, iv_ali, iv_wx, iv_qb, the three ll_ rows, tv_submit, tv_order_no and
 * tv_money in the given view, and stores them in PayTypeAct's fields. It binds fields only and
 * sets no listeners, so unbind() has nothing to clear but fields.
 */
package com.taltetro.zhendehuan.shopingcar.ui.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.zhendehuan.shopingcar.R;

/**
 * Binds shop_pay_type's views to PayTypeAct's fields; unbind() clears them.
 */
public class PayTypeAct_ViewBinding<T extends PayTypeAct> implements Unbinder {
  protected T target;

  @UiThread
  public PayTypeAct_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws at once if its id is missing or the view has the wrong type, naming the
    // field, so the layout needs all thirteen views.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The id here is title_right_toolbar, while ConfirmOrderAct's layout uses titleRightToolbar
    // for a field of the same name.
    target.titleRightToolbar = Utils.findRequiredViewAsType(source, R.id.title_right_toolbar, "field 'titleRightToolbar'", TextView.class);
    target.iv_ali = Utils.findRequiredViewAsType(source, R.id.iv_ali, "field 'iv_ali'", ImageView.class);
    target.iv_wx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'iv_wx'", ImageView.class);
    target.iv_qb = Utils.findRequiredViewAsType(source, R.id.iv_qb, "field 'iv_qb'", ImageView.class);
    target.ll_alipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'll_alipay'", LinearLayout.class);
    target.ll_wxpay = Utils.findRequiredViewAsType(source, R.id.ll_wxpay, "field 'll_wxpay'", LinearLayout.class);
    target.ll_yu_e = Utils.findRequiredViewAsType(source, R.id.ll_yu_e, "field 'll_yu_e'", LinearLayout.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", LinearLayout.class);
    target.tv_order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tv_order_no'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled last, so calling unbind a second time reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.toolbar = null;
    target.titleRightToolbar = null;
    target.iv_ali = null;
    target.iv_wx = null;
    target.iv_qb = null;
    target.ll_alipay = null;
    target.ll_wxpay = null;
    target.ll_yu_e = null;
    target.tv_submit = null;
    target.ll_all = null;
    target.tv_order_no = null;
    target.tv_money = null;

    this.target = null;
  }
}
