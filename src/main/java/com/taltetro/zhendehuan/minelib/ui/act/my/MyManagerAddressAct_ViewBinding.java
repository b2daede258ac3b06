/*
 * Binds the MyManagerAddressAct layout. It fills seven activity fields, including an empty-state
 * image and container and a RecyclerView, and sends tv_add clicks to addClick. unbind clears the
 * fields and the one listener and may run only once.
 */
package com.taltetro.zhendehuan.minelib.ui.act.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltetro.zhendehuan.minelib.R;

public class MyManagerAddressAct_ViewBinding<T extends MyManagerAddressAct> implements Unbinder {
  protected T target;

  /**
   * Retained only so unbind can detach the listener on tv_add.
   */
  private View tvAddView;

  @UiThread
  public MyManagerAddressAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleRightToolbar = Utils.findRequiredViewAsType(source, R.id.title_right_toolbar, "field 'titleRightToolbar'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // tvEmpty is required to be an ImageView, and the lookup throws if the view with id tv_empty
    // has another type.
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", ImageView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    // The activity gets the RecyclerView from here. Its adapter and layout manager are not set by
    // this binding.
    target.rcBottom = Utils.findRequiredViewAsType(source, R.id.rc_bottom, "field 'rcBottom'", RecyclerView.class);
    // tv_add is needed as both a field and a click target, so it is fetched once and reused for
    // both.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'addClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    // Debounced, so a quick double tap on tv_add reaches addClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.titleRightToolbar = null;
    target.toolbar = null;
    target.tvEmpty = null;
    target.ll_empty = null;
    target.rcBottom = null;
    target.tvAdd = null;

    // Removes the listener that holds the activity, then drops the view reference.
    tvAddView.setOnClickListener(null);
    tvAddView = null;

    this.target = null;
  }
}
