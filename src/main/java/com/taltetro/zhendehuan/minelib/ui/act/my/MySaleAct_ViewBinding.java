/*
 * Binds the MySaleAct layout: a TabLayout, a ViewPager, the toolbar, the right-hand toolbar icon
 * and the title. No listeners are installed. The activity has to connect the tabs to the pager
 * itself, since nothing here links them. unbind clears these five fields and may run only once.
 */
package com.taltetro.zhendehuan.minelib.ui.act.my;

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

import com.taltetro.zhendehuan.minelib.R;

public class MySaleAct_ViewBinding<T extends MySaleAct> implements Unbinder {
  /**
   * Cleared by unbind, which marks the binding as spent.
   */
  protected T target;

  @UiThread
  public MySaleAct_ViewBinding(T target, View source) {
    this.target = target;

    // Required: the constructor throws if tab is missing or is not a TabLayout.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    // The pager is only stored. Its adapter and its link to tab are not set here.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleRightToolbar = Utils.findRequiredViewAsType(source, R.id.title_right_toolbar, "field 'titleRightToolbar'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tab = null;
    target.viewpager = null;
    target.toolbar = null;
    target.titleRightToolbar = null;
    target.title = null;

    this.target = null;
  }
}
