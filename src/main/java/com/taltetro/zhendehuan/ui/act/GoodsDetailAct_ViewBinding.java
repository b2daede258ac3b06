/*
 * Connects the goods detail activity to its layout. The constructor looks up each required view in
 * source and stores it in a field of target. For seven views it also installs a click listener
 * that calls one of target's methods. Those seven views are kept in private fields so unbind can
 * later detach their listeners. unbind clears every field it set on target, removes the listeners
 * and drops target, so the binding lives from construction to a single unbind call.
 */
package com.taltetro.zhendehuan.ui.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltetro.zhendehuan.R;
import com.taltetro.zhendehuan.widget.ObservableScrollView;
import com.taltetro.zhendehuan.widget.banner.Banner;

public class GoodsDetailAct_ViewBinding<T extends GoodsDetailAct> implements Unbinder {
  /**
   * The bound activity. It is null only after unbind, and unbind uses that to refuse a second
   * call.
   */
  protected T target;

  /**
   * Each of the seven private View fields keeps one view that received a click listener. This lets
   * unbind remove that listener even when target has no field for the view.
   */
  private View view2131297157;

  private View view2131296590;

  private View view2131296561;

  private View view2131296494;

  private View view2131297261;

  private View view2131296352;

  private View view2131296353;

  /**
   * Runs on the UI thread. Every lookup is required: if the layout lacks one of these views, the
   * ButterKnife helper throws and the later fields stay unset, so the layout and this list must
   * change together.
   */
  @UiThread
  public GoodsDetailAct_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a target field and a listener: it is looked up as a
    // plain View, cast into the typed field, then kept in a private field and given its listener.
    View view;
    target.ll_presell_time = Utils.findRequiredViewAsType(source, R.id.ll_presell_time, "field 'll_presell_time'", LinearLayout.class);
    target.tv_presell_time = Utils.findRequiredViewAsType(source, R.id.tv_presell_time, "field 'tv_presell_time'", TextView.class);
    target.bannerPager = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerPager'", Banner.class);
    target.llDots = Utils.findRequiredViewAsType(source, R.id.ll_dots, "field 'llDots'", LinearLayout.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    target.ftlTag = Utils.findRequiredViewAsType(source, R.id.ftl_tag, "field 'ftlTag'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.observable_scroll_view, "field 'mScrollView'", ObservableScrollView.class);
    target.webViews = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webViews'", WebView.class);
    target.viewTitle = Utils.findRequiredView(source, R.id.view_title, "field 'viewTitle'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.title_right_toolbar, "field 'title_right_toolbar' and method 'share'");
    // castView checks the type on its own, so the same instance ends up both in the typed target
    // field and in the private field used by unbind.
    target.title_right_toolbar = Utils.castView(view, R.id.title_right_toolbar, "field 'title_right_toolbar'", ImageView.class);
    view2131297157 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread runs the
    // re-enable step it posts after a handled click, so a quick double tap calls share once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    target.viewMain = Utils.findRequiredViewAsType(source, R.id.view_mains, "field 'viewMain'", RelativeLayout.class);
    target.mView = Utils.findRequiredView(source, R.id.bottom_view, "field 'mView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.img_collect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'img_collect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_rong, "field 'll_rong' and method 'toRong'");
    target.ll_rong = Utils.castView(view, R.id.ll_rong, "field 'll_rong'", LinearLayout.class);
    view2131296590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRong();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_evaluate, "field 'll_evaluate' and method 'evaluateClick'");
    target.ll_evaluate = Utils.castView(view, R.id.ll_evaluate, "field 'll_evaluate'", LinearLayout.class);
    view2131296561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.evaluateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_address, "field 'iv_address' and method 'toAddress'");
    target.iv_address = Utils.castView(view, R.id.iv_address, "field 'iv_address'", ImageView.class);
    view2131296494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhihuan, "field 'tv_zhihuan' and method 'toZhihuan'");
    target.tv_zhihuan = Utils.castView(view, R.id.tv_zhihuan, "field 'tv_zhihuan'", TextView.class);
    view2131297261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toZhihuan();
      }
    });
    target.llCar = Utils.findRequiredViewAsType(source, R.id.ll_car, "field 'llCar'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The add-to-cart and buy buttons have no field on target. The private fields set below are
    // the only references kept to them, so unbind can reach them.
    view = Utils.findRequiredView(source, R.id.btn_add_shopping_cart, "method 'addShopCart'");
    view2131296352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addShopCart();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "method 'buy'");
    view2131296353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_presell_time = null;
    target.tv_presell_time = null;
    target.bannerPager = null;
    target.llDots = null;
    target.rlItem = null;
    target.ftlTag = null;
    target.mScrollView = null;
    target.webViews = null;
    target.viewTitle = null;
    target.toolbar = null;
    target.title_right_toolbar = null;
    target.viewMain = null;
    target.mView = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvSale = null;
    target.tvAddress = null;
    target.tvComment = null;
    target.img_collect = null;
    target.ll_rong = null;
    target.ll_evaluate = null;
    target.iv_address = null;
    target.tv_zhihuan = null;
    target.llCar = null;
    target.recyclerView = null;

    // The anonymous listeners capture target, so detaching them stops these views from keeping the
    // activity reachable after unbind.
    view2131297157.setOnClickListener(null);
    view2131297157 = null;
    view2131296590.setOnClickListener(null);
    view2131296590 = null;
    view2131296561.setOnClickListener(null);
    view2131296561 = null;
    view2131296494.setOnClickListener(null);
    view2131296494 = null;
    view2131297261.setOnClickListener(null);
    view2131297261 = null;
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
    view2131296353.setOnClickListener(null);
    view2131296353 = null;

    // Cleared last, so a later unbind call fails the check at the top instead of touching released
    // views.
    this.target = null;
  }
}
