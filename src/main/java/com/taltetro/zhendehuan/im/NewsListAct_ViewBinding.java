/*
 * Fills five fields of a NewsListAct from the source view: three title-bar views, the tab strip
 * and the view pager. unbind() sets the same five back to null and releases the target. unbind()
 * may be called once per binding; a second call throws IllegalStateException.
 */
package com.taltetro.zhendehuan.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.zhendehuan.R;

/**
 * Binds activity_news's views to NewsListAct's fields; unbind() clears them.
 */
public class NewsListAct_ViewBinding<T extends NewsListAct> implements Unbinder {
  protected T target;

  @UiThread
  public NewsListAct_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent under source or its view is not
    // of the given class. The constructor then stops at that field, and the fields after it are
    // left unset.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleRightToolbar = Utils.findRequiredViewAsType(source, R.id.title_right_toolbar, "field 'titleRightToolbar'", ImageView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.toolbar = null;
    target.titleRightToolbar = null;
    target.tab = null;
    target.viewpager = null;

    this.target = null;
  }
}
