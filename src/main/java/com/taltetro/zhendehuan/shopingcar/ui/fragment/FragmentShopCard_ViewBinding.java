/*
 * Looks up every view the cart fragment uses from its inflated layout, assigns each to the
 * fragment's fields, and routes buy-button taps to checkbuy(). The constructor must run on a
 * layout that contains every id, because each lookup throws if an id is missing or its view has a
 * different class. unbind() may run only once. It clears all fields, detaches the button listener
 * and forgets the target.
 */
package com.taltetro.zhendehuan.shopingcar.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.taltetro.zhendehuan.shopingcar.R;

/**
 * Binds shop_fmt_shopcar's views to FragmentShopCard's fields and the buy button to checkbuy();
 * unbind() undoes both.
 */
public class FragmentShopCard_ViewBinding<T extends FragmentShopCard> implements Unbinder {
  /**
   * Set to null by unbind(), which is how a repeated unbind() is caught.
   */
  protected T target;

  /**
   * The button is kept here because unbind() clears target.btnBuy before it detaches the listener
   * and still needs the view at that point.
   */
  private View view_btn_buy;

  @UiThread
  public FragmentShopCard_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws at once, naming the field in its message, if the id is absent or
    // the view has another class.
    target.tvPriceFlag = Utils.findRequiredViewAsType(source, R.id.tv_price_flag, "field 'tvPriceFlag'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleRightToolbar = Utils.findRequiredViewAsType(source, R.id.title_right_toolbar, "field 'titleRightToolbar'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
    target.cbShoppingCart = Utils.findRequiredViewAsType(source, R.id.cb_shopping_cart, "field 'cbShoppingCart'", CheckBox.class);
    // Looked up as a plain View first, because it is used both for the btnBuy field and for the
    // click binding.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'checkbuy'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    view_btn_buy = view;
    // Debounced: taps that arrive before the listener is re-enabled on the main thread are
    // dropped, so one quick double tap gives one checkbuy() call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkbuy();
      }
    });
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.iv_search_right_toolbar, "field 'linearLayout'", LinearLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind() twice throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPriceFlag = null;
    target.tvTotalPrice = null;
    target.title = null;
    target.titleRightToolbar = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.cbShoppingCart = null;
    target.btnBuy = null;
    target.linearLayout = null;
    target.ll_no_data = null;

    // Removing the listener ends the anonymous class's reference to target, so after unbinding the
    // button cannot keep the fragment reachable or call checkbuy().
    view_btn_buy.setOnClickListener(null);
    view_btn_buy = null;

    this.target = null;
  }
}
