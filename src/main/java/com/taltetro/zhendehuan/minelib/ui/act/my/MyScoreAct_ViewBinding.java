/*
 * Binds the MyScoreAct layout: an LRecyclerView, a title, the toolbar and a right-hand toolbar
 * view. No listeners are installed. unbind clears the four fields and may be called only once.
 */
package com.taltetro.zhendehuan.minelib.ui.act.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.zhendehuan.minelib.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class MyScoreAct_ViewBinding<T extends MyScoreAct> implements Unbinder {
  /**
   * Null after unbind, so repeated unbinding is caught.
   */
  protected T target;

  @UiThread
  public MyScoreAct_ViewBinding(T target, View source) {
    this.target = target;

    // The rc_bottom view must be an LRecyclerView here, not a plain RecyclerView, or the cast
    // throws.
    target.rcBottom = Utils.findRequiredViewAsType(source, R.id.rc_bottom, "field 'rcBottom'", LRecyclerView.class);
    // On this screen title_right_toolbar is bound as a TextView, unlike the ImageView used by the
    // other layouts.
    target.titleRightToolbar = Utils.findRequiredViewAsType(source, R.id.title_right_toolbar, "field 'titleRightToolbar'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcBottom = null;
    target.titleRightToolbar = null;
    target.title = null;
    target.toolbar = null;

    this.target = null;
  }
}
