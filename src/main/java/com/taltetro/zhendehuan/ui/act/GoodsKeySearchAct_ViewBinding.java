/*
 * Connects a GoodsKeySearchAct to its layout. Views are looked up by id into the target's fields,
 * and four of them also get a click handler that forwards to target.onClick. The clickable views
 * are also kept in this object's own fields, so unbind can detach their handlers after clearing
 * the target's fields. unbind may run once; a second call throws.
 */
package com.taltetro.zhendehuan.ui.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.taltetro.zhendehuan.R;

public class GoodsKeySearchAct_ViewBinding<T extends GoodsKeySearchAct> implements Unbinder {
  protected T target;
  /**
   * These are kept only for unbind, which needs them after the target's fields are already nulled.
   */
  private View view_ll_all;
  private View view_ll_price;
  private View view_tv_xl;
  private View view_tv_news;

  @UiThread
  public GoodsKeySearchAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // views is taken as a plain View, so a view of any type with this id fits.
    target.views = Utils.findRequiredView(source, R.id.views, "field 'views'");
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", TextView.class);
    target.viewTop = Utils.findRequiredViewAsType(source, R.id.view_top, "field 'viewTop'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    // The view is fetched once, then cast for the field and reused for the listener, so the field
    // and the handler always share one view.
    view = Utils.findRequiredView(source, R.id.tv_xl, "field 'tvXl' and method 'onClick'");
    target.tvXl = Utils.castView(view, R.id.tv_xl, "field 'tvXl'", TextView.class);
    view_tv_xl = view;
    // The listener is debounced, so rapid repeat taps do not each reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four handlers call the same onClick, which must tell them apart by the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_news, "field 'tvNews' and method 'onClick'");
    target.tvNews = Utils.castView(view, R.id.tv_news, "field 'tvNews'", TextView.class);
    view_tv_news = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'ivPrice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_price, "field 'llPrice' and method 'onClick'");
    target.llPrice = Utils.castView(view, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    view_ll_price = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.ivAll = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'ivAll'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onClick'");
    target.llAll = Utils.castView(view, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    view_ll_all = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rcBottom = Utils.findRequiredViewAsType(source, R.id.rec_bottom, "field 'rcBottom'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null target left by an earlier unbind makes a repeated call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.views = null;
    target.ll_no_data = null;
    target.tvCancel = null;
    target.editSearch = null;
    target.viewTop = null;
    target.toolbar = null;
    target.tvXl = null;
    target.tvNews = null;
    target.tvPrice = null;
    target.ivPrice = null;
    target.llPrice = null;
    target.tvAll = null;
    target.ivAll = null;
    target.llAll = null;
    target.rcBottom = null;

    // Removing the handlers drops their references to target, so the views no longer keep the
    // activity reachable.
    view_ll_all.setOnClickListener(null);
    view_ll_all = null;
    view_ll_price.setOnClickListener(null);
    view_ll_price = null;
    view_tv_xl.setOnClickListener(null);
    view_tv_xl = null;
    view_tv_news.setOnClickListener(null);
    view_tv_news = null;

    // Cleared last, so a repeated unbind hits the null check above.
    this.target = null;
  }
}
