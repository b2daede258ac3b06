/*
 * Finds the order confirmation views in the given view and stores them in ConfirmOrderAct's
 * fields. It wires three of them to handlers: ll_check_address to toCheck, ll_juan to juanClick
 * and tv_submit to toSubmit. unbind() nulls every field, removes the three listeners and forgets
 * the target, in that order.
 */
package com.taltetro.zhendehuan.shopingcar.ui.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltetro.zhendehuan.shopingcar.R;

/**
 * Binds shop_act_confirm_order's views to ConfirmOrderAct's fields and its three click handlers;
 * unbind() undoes both.
 */
public class ConfirmOrderAct_ViewBinding<T extends ConfirmOrderAct> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are also kept here, not only in the target, so that unbind can still
   * reach them to remove their listeners.
   */
  private View view_ll_check_address;

  private View view_ll_juan;

  private View view_tv_submit;

  @UiThread
  public ConfirmOrderAct_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each clickable view: it is found as a plain View first, so the same
    // instance can be cast into the field, remembered here and given a listener.
    View view;
    // Each required lookup throws at once if its id is missing or the view has another type, with
    // a message naming the field, so a layout lacking any of these views stops binding at that
    // point.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewJuan = Utils.findRequiredViewAsType(source, R.id.recyclerViewJuan, "field 'recyclerViewJuan'", RecyclerView.class);
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", LinearLayout.class);
    target.ll_alls = Utils.findRequiredViewAsType(source, R.id.ll_alls, "field 'll_alls'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_check_address, "field 'll_check_address' and method 'toCheck'");
    // castView throws when the found view is not a LinearLayout; the string given to
    // findRequiredView names both the field and the method.
    target.ll_check_address = Utils.castView(view, R.id.ll_check_address, "field 'll_check_address'", LinearLayout.class);
    view_ll_check_address = view;
    // DebouncingOnClickListener drops further clicks on any such listener until the main thread
    // runs its next posted task, so a quick double tap calls toCheck only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCheck();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_juan, "field 'll_juan' and method 'juanClick'");
    target.ll_juan = Utils.castView(view, R.id.ll_juan, "field 'll_juan'", LinearLayout.class);
    view_ll_juan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.juanClick();
      }
    });
    // The views from here on take no clicks; they only fill fields.
    target.ll_no_address = Utils.findRequiredViewAsType(source, R.id.ll_no_address, "field 'll_no_address'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tv_counts = Utils.findRequiredViewAsType(source, R.id.tv_counts, "field 'tv_counts'", TextView.class);
    target.tv_all_price = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tv_all_price'", TextView.class);
    target.v_juan = Utils.findRequiredViewAsType(source, R.id.v_juan, "field 'v_juan'", View.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    target.tv_score_money = Utils.findRequiredViewAsType(source, R.id.tv_score_money, "field 'tv_score_money'", TextView.class);
    target.img_score = Utils.findRequiredViewAsType(source, R.id.img_score, "field 'img_score'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // titleRightToolbar is a TextView in this layout, so the activity's field must be a TextView
    // or a supertype of it.
    target.titleRightToolbar = Utils.findRequiredViewAsType(source, R.id.titleRightToolbar, "field 'titleRightToolbar'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.tv_freight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tv_freight'", TextView.class);
    target.tv_pro_price = Utils.findRequiredViewAsType(source, R.id.tv_pro_price, "field 'tv_pro_price'", TextView.class);
    // tv_submit is found as a plain View so the same view can both be cast into the field and hold
    // the submit listener; a double tap on it reaches toSubmit only once.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'toSubmit'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    view_tv_submit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, so a second call to unbind stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.recyclerViewJuan = null;
    target.ll_address = null;
    target.ll_all = null;
    target.ll_alls = null;
    target.ll_check_address = null;
    target.ll_juan = null;
    target.ll_no_address = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tv_counts = null;
    target.tv_all_price = null;
    target.v_juan = null;
    target.et_comment = null;
    target.tv_score_money = null;
    target.img_score = null;
    target.title = null;
    target.titleRightToolbar = null;
    target.toolbar = null;
    target.tv_total_price = null;
    target.tv_freight = null;
    target.tv_pro_price = null;
    target.tv_submit = null;

    // The listeners are removed so the views no longer hold handlers that call into the activity.
    view_ll_check_address.setOnClickListener(null);
    view_ll_check_address = null;
    view_ll_juan.setOnClickListener(null);
    view_ll_juan = null;
    view_tv_submit.setOnClickListener(null);
    view_tv_submit = null;

    this.target = null;
  }
}
