package com.taltetro.zhendehuan.minelib.ui.act.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltetro.zhendehuan.minelib.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

/**
 * Assigns MyFxAct's title bar, an LRecyclerView at rc_bottom and a LinearLayout at ll_all to its
 * fields, and nulls them in unbind(). The list view type comes from the jdsjlzx recyclerview
 * library, so the layout must declare that class under rc_bottom. No listeners are bound, and the
 * target is released by the one allowed unbind().
 */
public class MyFxAct_ViewBinding<T extends MyFxAct> implements Unbinder {
  protected T target;

  @UiThread
  public MyFxAct_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rcBottom = Utils.findRequiredViewAsType(source, R.id.rc_bottom, "field 'rcBottom'", LRecyclerView.class);
    // On this screen titleRightToolbar is a TextView. A layout that puts an ImageView under that
    // id makes the constructor throw IllegalStateException.
    target.titleRightToolbar = Utils.findRequiredViewAsType(source, R.id.title_right_toolbar, "field 'titleRightToolbar'", TextView.class);
    target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind(), so calling it twice reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.title = null;
    target.rcBottom = null;
    target.titleRightToolbar = null;
    target.ll_all = null;

    this.target = null;
  }
}
